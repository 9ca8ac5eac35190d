package com.belvonix.nocd.utils

import java.io.File

class FileUtils {

    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return if (file.exists()) file.delete() else false
    }

    fun deleteFolder(file: File) {
        if (file.isDirectory) {
            // listFiles() returns null when the directory cannot be read
            for (child in file.listFiles() ?: emptyArray()) deleteFolder(child)
        }
        // This runs after the children are removed, because a non-empty directory cannot be
        // deleted.
        file.delete()
    }
}

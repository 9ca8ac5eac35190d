package com.belvonix.nocd.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * True when every permission is granted. WRITE_EXTERNAL_STORAGE counts as granted from API 29,
     * where apps write their own files without it and it can no longer be granted.
     */
    fun IsPermissionsEnabled(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            (it == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ||
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
}

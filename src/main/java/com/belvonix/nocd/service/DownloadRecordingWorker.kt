/*
 * Downloads one recording through the repository, using location details passed in as worker
 * input, then writes the bytes to a .amr file under the app's files directory and stores that file
 * path against the asset in the audio database. startWork returns a SettableFuture right away. It
 * completes that future with failure at once when any input is blank, and otherwise later from the
 * repository callback. The five input keys are the same ones GetRecordingDownloadUrlWorker writes
 * as its output.
 */
package com.belvonix.nocd.service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import com.belvonix.nocd.App
import com.belvonix.nocd.database.AudioDAO
import com.belvonix.nocd.database.DatabaseHelper
import com.belvonix.nocd.repository.AssetLocation
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.Coroutines
import com.belvonix.nocd.utils.FileUtils
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadRecordingWorker(context: Context, params: WorkerParameters): ListenableWorker(context, params) {

    /**
     * Created on first access, which only happens inside the IO coroutine after a successful
     * download, so failed runs never open the database.
     */
    private val database: AudioDAO by lazy { DatabaseHelper.getDatabase(context).audioDAO() }

    override fun startWork(): ListenableFuture<Result> {
        // WorkManager waits on this future until one of the set calls below completes it.
        val futureStartWork: SettableFuture<Result> = SettableFuture.create()

        // A missing key becomes an empty string, so the single check below covers absent and empty
        // values alike.
        val assetID = inputData.getString("AUDIO_ASSET_ID") ?: ""
        val signedURL = inputData.getString("AUDIO_SIGNED_URL") ?: ""
        val encryptionKey = inputData.getString("AUDIO_ENCRYPTION_KEY") ?: ""
        val encryptionMD5 = inputData.getString("AUDIO_ENCRYPTION_MD5") ?: ""
        val encryptionMode = inputData.getString("AUDIO_ENCRYPTION_MODE") ?: ""

        // For example, input carrying only AUDIO_ASSET_ID fails here, before any network call.
        if (assetID == "" || signedURL == "" || encryptionKey == "" || encryptionMD5 == "" || encryptionMode == ""){
            futureStartWork.set(Result.failure())
        }else{
            // A fresh repository is built on every run from the app-wide network manager and
            // monitoring objects held on App.mInstance.
            val repository = HierarchyRepositoryImpl(
                App.mInstance.mNetworkManager,
                App.mInstance.mMonitoring
            )
            val audio = AssetLocation(
                assetID = assetID,
                signedUrl = signedURL,
                encryptionKey = encryptionKey,
                encryptionMD5 = encryptionMD5,
                encryptionMode = encryptionMode
            )

            try {

                // For example, a files directory of /data/x/files gives /data/x/files/recordings/.
                val homeDirectoryPath =  applicationContext.filesDir.absolutePath + File.separator + "recordings" + File.separator
                val homeDirectory =  File(homeDirectoryPath)
                if(!homeDirectory.exists()) homeDirectory.mkdirs()

                // There is one file per asset ID. FileOutputStream truncates an existing file, so
                // downloading the same asset again overwrites the earlier recording.
                val path = homeDirectory.absolutePath + "/" + assetID + ".amr"
                repository.getAsset(audio, Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            // Save the downloaded recording, then store its local path for the asset
                            try {
                                // use closes the stream even when write throws, so the catch below
                                // can delete the file.
                                BufferedOutputStream(FileOutputStream(path)).use { bos ->
                                    bos.write(result.success.data)
                                    bos.flush()
                                }
                                // The future is set only after the database update, so success is
                                // reported only once the path is stored.
                                Coroutines.io {
                                    Timber.d("UpdateAudioPathByAssetID")
                                    database.UpdateAudioPathByAssetID(
                                        assetID,
                                        path
                                    )
                                    futureStartWork.set(Result.success())
                                }

                            }catch (ex: IOException){
                                // Deletes any partly written file so that no incomplete recording
                                // stays at the stored path.
                                val fileTwo = FileUtils()
                                fileTwo.deleteFile(path)
                                futureStartWork.set(Result.failure())
                            }

                        }
                        is RemoteResponse.Error -> {
                            // The error is only logged; the run ends in failure.
                            Timber.d("${result.error}")
                            futureStartWork.set(Result.failure())
                        }
                    }
                })

            }catch (ex: IOException){
                futureStartWork.set(Result.failure())
            }

        }
        // This can be returned while the future is still pending; the repository callback
        // completes it.
        return futureStartWork
    }

}

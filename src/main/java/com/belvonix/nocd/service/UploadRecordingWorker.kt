/*
 * Uploads a recorded audio file in the background as a WorkManager ListenableWorker whose result
 * is a future that the repository callback completes later. Six input strings describe the file
 * path and the upload target; if any is missing or empty, the work fails at once. Otherwise a
 * repository built from the App singleton's network manager and monitoring streams the file
 * through putAsset, and success returns the asset id as output data.
 */
package com.belvonix.nocd.service

import android.content.Context

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture

import com.google.common.util.concurrent.ListenableFuture
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.AssetLocation
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import timber.log.Timber

class UploadRecordingWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {
    override fun startWork(): ListenableFuture<Result> {

        // The future goes back to WorkManager right away and is completed either here, when
        // validation fails, or later in the upload callback.
        val future = SettableFuture.create<Result>()

        // Absent keys become "", so the single emptiness check below catches both missing and
        // empty values.
        val recordingFilePath = inputData.getString("AUDIO_PATH") ?: ""
        val assetId = inputData.getString("AUDIO_ASSET_ID") ?: ""
        val signedUrl = inputData.getString("AUDIO_SIGNED_URL") ?: ""
        val encryptionKey = inputData.getString("AUDIO_ENCRYPTION_KEY") ?: ""
        val encryptionMd5 = inputData.getString("AUDIO_ENCRYPTION_MD5") ?: ""
        val encryptionMode = inputData.getString("AUDIO_ENCRYPTION_MODE") ?: ""

        // All six values are required; for example, a present path with no signed URL fails
        // without touching the file.
        if (recordingFilePath.isEmpty() || assetId.isEmpty()|| signedUrl.isEmpty() || encryptionKey.isEmpty() || encryptionMd5.isEmpty() || encryptionMode.isEmpty()) {
            future.set(Result.failure())
        } else {
            val repository = HierarchyRepositoryImpl(
                App.mInstance.mNetworkManager,
                App.mInstance.mMonitoring
            )

            val location =
                AssetLocation(assetId, signedUrl, encryptionKey, encryptionMd5, encryptionMode)
            // Opening a missing path throws FileNotFoundException, an IOException, which the catch
            // below turns into a failure.
            try {
                repository.putAsset(
                    location,
                    FileInputStream(File(recordingFilePath)),
                    Callback { response ->
                        if (response is RemoteResponse.Success) {
                            Timber.d(response.success.toString())
                            // The output repeats the asset id under the same key used for input,
                            // so work chained after this can read it.
                            future.set(Result.success(createOutputData(assetId)))
                        } else if (response is RemoteResponse.Error) {
                            Timber.d(response.error.toString())
                            future.set(Result.failure())
                        }
                    }
                )
            } catch (e: IOException) {
                // Failures from opening the file or starting the upload end the work without a
                // retry.
                future.set(Result.failure())
            }
        }
        // This returns before the upload finishes; the status only settles when the future is set.
        return future
    }

    /**
     * Wraps one asset id in a Data object; the id defaults to an empty string.
     */
    fun createOutputData(
        assetID: String = "",
    ): Data {
        return Data.Builder().putString("AUDIO_ASSET_ID", assetID).build()
    }
}

/*
 * Looks up where a recording can be downloaded, given an asset ID, and returns the location fields
 * as worker output data. startWork completes its SettableFuture with failure when the ID is
 * missing. Otherwise it queries the repository with the app's access token and completes the
 * future from the callback. The output uses the same five keys that DownloadRecordingWorker reads
 * and requires to be non-empty.
 */
package com.belvonix.nocd.service

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import timber.log.Timber

class GetRecordingDownloadUrlWorker(context: Context, params: WorkerParameters): ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        val futureStartWork: SettableFuture<Result> = SettableFuture.create()

        // A missing key and an empty value are treated the same way.
        val assetID = inputData.getString("AUDIO_ASSET_ID") ?: ""

        if (assetID == ""){
            futureStartWork.set(Result.failure())
        }else{
            val repository = HierarchyRepositoryImpl(
                App.mInstance.mNetworkManager,
                App.mInstance.mMonitoring
            )
            // The access token is read from App.mInstance at the start of each run.
            repository.getRecordingLocation(App.mInstance.accessToken, assetID, Callback { result ->
                when (result) {
                    is RemoteResponse.Success -> {
                        Timber.d("${result.success}")
                        // Every output field, including the asset ID, comes from the response
                        // rather than from this worker's input.
                        futureStartWork.set(
                            Result.success(
                                createOutputData(
                                    assetID = result.success.assetID,
                                    signedUrl = result.success.signedUrl,
                                    encryptionKey = result.success.encryptionKey,
                                    encryptionMD5 = result.success.encryptionMD5,
                                    encryptionMode = result.success.encryptionMode
                                )
                            )
                        )

                    }
                    is RemoteResponse.Error -> {
                        Timber.d("${result.error}")
                        futureStartWork.set(Result.failure())
                    }
                }
            })
        }
        return futureStartWork
    }

    /**
     * The keys must stay identical to those read by DownloadRecordingWorker. Any field left at its
     * empty default makes that worker fail at its input check.
     */
    private fun createOutputData(
        assetID: String = "",
        signedUrl: String = "",
        encryptionKey:String = "",
        encryptionMD5: String = "",
        encryptionMode: String = ""
    ): Data =
        Data.Builder()
            .putString("AUDIO_ASSET_ID", assetID)
            .putString("AUDIO_SIGNED_URL", signedUrl)
            .putString("AUDIO_ENCRYPTION_KEY", encryptionKey)
            .putString("AUDIO_ENCRYPTION_MD5", encryptionMD5)
            .putString("AUDIO_ENCRYPTION_MODE", encryptionMode)
            .build()
}

/*
 * A WorkManager worker asks the server for a new recording slot and passes the returned asset id,
 * signed upload URL and encryption details on as its output data. It fails at once when the
 * "AUDIO_PATH" input is missing or empty; the path is only checked here and is not sent anywhere.
 * startWork returns a future right away, and the repository callback completes it later, so the
 * work counts as running until the network reply arrives. The output key "AUDIO_ASSET_ID" is the
 * same key that SetRecordingCompleteWorker reads as input.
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

class GetRecordingUploadUrlWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()

        val audioPath = inputData.getString("AUDIO_PATH")

        // Both a missing key (null) and "" count as no recording to upload.
        if (audioPath.isNullOrEmpty()) {
            future.set(Result.failure())
            return future
        }
        val repo =
            HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        // Each branch of this callback completes the future exactly once; an error gives
        // Result.failure(), so WorkManager does not retry this work.
        repo.makeNewRecording(App.mInstance.accessToken, Callback {
            when (it) {
                is RemoteResponse.Error -> {
                    Timber.d(it.error.toString())
                    future.set(Result.failure())
                }
                is RemoteResponse.Success -> {
                    Timber.d(it.success.toString())
                    future.set(
                        Result.success(
                            createOutputData(
                                it.success.assetID,
                                it.success.signedUrl,
                                it.success.encryptionKey,
                                it.success.encryptionMD5, it.success.encryptionMode
                            )
                        )
                    )
                }
            }
        })


        return future
    }

    /**
     * The "" defaults apply only when an argument is left out; the caller passes all five, so a
     * null field in the response is stored as null.
     */
    fun createOutputData(
        assetID: String? = "",
        signedUrl: String? = "",
        encryptionKey: String? = "",
        encryptionMD5: String? = "",
        encryptionMode: String? = ""
    ): Data {
        return Data.Builder()
            .putString("AUDIO_ASSET_ID", assetID)
            .putString("AUDIO_SIGNED_URL", signedUrl)
            .putString("AUDIO_ENCRYPTION_KEY", encryptionKey)
            .putString("AUDIO_ENCRYPTION_MD5", encryptionMD5)
            .putString("AUDIO_ENCRYPTION_MODE", encryptionMode)
            .build()
    }
}

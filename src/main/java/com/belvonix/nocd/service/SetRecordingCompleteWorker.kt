/*
 * A WorkManager worker tells the server that a recording's upload has finished, then marks the
 * matching local audio row as uploaded. It needs both "AUDIO_ASSET_ID" and "EXPOSURE_ID" as input.
 * startWork returns a future that the repository callback completes later. Success is reported
 * only after the database update has run on an IO coroutine.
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
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.Coroutines
import timber.log.Timber

class SetRecordingCompleteWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {

    /**
     * Opened through the worker's context on first use, which happens only in the success path.
     */
    val database: AudioDAO by lazy {
        DatabaseHelper.getDatabase(context).audioDAO()
    }

    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()

        val assetID = inputData.getString("AUDIO_ASSET_ID") ?: ""
        val exposureID = inputData.getString("EXPOSURE_ID") ?: ""

        // The elvis defaults turn absent keys into "", so this one check rejects both missing and
        // empty ids.
        if (assetID == "" || exposureID == "") {
            future.set(Result.failure())
            return future
        }

        Timber.d("AssetID: $assetID, ExposureID: $exposureID")

        val repo =
            HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        repo.recordingUploadComplete(App.mInstance.accessToken, assetID, exposureID, Callback {
            when (it) {
                is RemoteResponse.Error -> {
                    Timber.d(it.error.toString())
                    // A server error leaves the local row unchanged.
                    future.set(Result.failure())
                }
                is RemoteResponse.Success -> {
                    Timber.d(it.success.toString())
                    // Mark the local recording as uploaded once the server confirms
                    Coroutines.io {
                        database.UpdateAudioUploadedByExposureID(exposureID, assetID)
                        Timber.d("UpdateAudioUploadedByExposureID")
                        future.set(Result.success())
                    }
                }
            }
        })
        return future
    }
}

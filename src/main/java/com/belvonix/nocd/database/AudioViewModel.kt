/*
 * Keeps audio recordings in the local Room store in step with the server and exposes them to the
 * UI as LiveData. Reads run against the DAO on an IO thread, and their results are published on
 * the main thread. Saving marks older rows for the same exposure, inserts the new row and enqueues
 * a WorkManager chain to upload it. Deleting cancels that chain, asks the repository to remove the
 * recording, then drops the local files and rows. A recording without a local path starts a
 * download chain instead of being published.
 */
package com.belvonix.nocd.database

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.belvonix.nocd.App
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.service.DownloadRecordingWorker
import com.belvonix.nocd.service.GetRecordingDownloadUrlWorker
import com.belvonix.nocd.service.GetRecordingUploadUrlWorker
import com.belvonix.nocd.service.SetRecordingCompleteWorker
import com.belvonix.nocd.service.UploadRecordingWorker
import com.belvonix.nocd.utils.Coroutines
import com.belvonix.nocd.utils.FileUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class AudioViewModel( application: Application) : AndroidViewModel(application) {
    var audioList : LiveData<List<Audio>>
    private val database : AudioDAO
    private val mAudio = MutableLiveData<Audio>()
    private val _deleting = MutableLiveData<Boolean>()
    /**
     * Every coroutine launched through scope is a child of parentJob and runs on the main
     * dispatcher, so cancelling parentJob in onCleared stops all of them at once.
     */
    private var parentJob = Job()
    private val scope = CoroutineScope(getCoroutineContext())


    init {
        database = DatabaseHelper.getDatabase(application).audioDAO()
        audioList = database.GetAllAudio()
    }
    private val workManager = WorkManager.getInstance()

    private fun getCoroutineContext(): CoroutineContext {
        return parentJob + Dispatchers.Main
    }

    val audio: LiveData<Audio>
        get() = mAudio

    val deleting: LiveData<Boolean>
        get() = _deleting

    /**
     * Looks up the row off the main thread, then on the main thread publishes null when no row
     * exists, or the row when it has a local path. When the path is empty it starts a download by
     * asset ID and leaves audio unchanged.
     */
    fun LoadItemByID(id: String) {
        Coroutines.ioThenMainScoped(
            scope,
            {
                Timber.d("Get Audio By ID Sync")
                database.GetAudioByExposureIDSync(id)
            },
            {
                if (it == null) {
                    mAudio.value = null
                } else if (it.path != "") {
                    Timber.d(it.toString())
                    mAudio.value = it
                } else {
                    // No local file yet: fetch the recording from the server
                    downloadItem(it.assetID)
                }
            }
        )
    }


    /**
     * Order matters: older rows for this exposure are flagged before the new row is inserted, and
     * the upload is enqueued before the flagged rows' files and records are removed; if the update
     * reports zero rows, no cleanup runs.
     */
    fun SaveItem(item:Audio) {
        scope.launch(Dispatchers.IO) {
            val deleted = database.UpdateAudioDeletedByExposureID(item.exposureID)
            database.Insert(item)
            uploadItem(item)
            Timber.d("Deleted Count: $deleted")
            if (deleted > 0) {
                val deletedItems = database.GetAllDeletedAudioByExposureID(item.exposureID)
                Timber.d("Deleted Items: $deletedItems")

                for (audio in deletedItems) {
                    FileUtils().deleteFile(audio.path)
                }

                database.DeleteAllDeletedAudioByExposureID(item.exposureID)
            }
        }
    }

    /**
     * Pending upload work for this exposure is cancelled first, so a queued chain cannot upload a
     * recording that is being deleted.
     */
    fun DeleteItem(assetID:String, exposureID: String, repository: HierarchyRepositoryImpl)
    {
        cancelWork(exposureID)

        Coroutines.io {
            repository.deleteRecording(
                App.mInstance.accessToken,
                assetID,
                Callback {
                    // Local copies are removed whether or not the remote delete succeeded
                    if (it is RemoteResponse.Success) {
                        Timber.d(it.success.toString())
                        deleteItems(exposureID)
                    } else if (it is RemoteResponse.Error) {
                        Timber.d(it.error.toString())
                        deleteItems(exposureID)
                    }
                }
            )
        }
    }

    fun ClearPath(assetID: String) {
        Coroutines.io {
            database.ClearPathByAssetID(assetID)
        }
    }

    /**
     * Three workers run in sequence under one unique name, the exposure ID. With REPLACE, saving
     * the same exposure again drops any unfinished chain and starts over, and cancelWork targets
     * the same name. Every step waits for a connected network.
     */
    internal fun uploadItem(item: Audio) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(
                NetworkType.CONNECTED
            )
            .build()

        val getUploadUrlRequestBuilder = OneTimeWorkRequest.Builder(
            GetRecordingUploadUrlWorker::class.java)
        val getUploadUrlRequestData: Data = Data.Builder().putString("AUDIO_PATH", item.path).build()
        getUploadUrlRequestBuilder.setInputData(getUploadUrlRequestData).setConstraints(constraints)

        val uploadRecordingRequestBuilder = OneTimeWorkRequest.Builder(
            UploadRecordingWorker::class.java)
        // The upload step reuses the URL step's input data, so it receives AUDIO_PATH directly as
        // well as whatever the previous worker outputs.
        uploadRecordingRequestBuilder.setInputData(getUploadUrlRequestData).setConstraints(constraints)

        val setUploadCompleteRequestBuilder = OneTimeWorkRequest.Builder(
            SetRecordingCompleteWorker::class.java)
        val setUploadCompleteRequestData: Data = Data.Builder().putString("AUDIO_PATH", item.path).putString("EXPOSURE_ID", item.exposureID).build()
        setUploadCompleteRequestBuilder.setInputData(setUploadCompleteRequestData).setConstraints(constraints)

        val uploadRecordingContinuation = workManager.beginUniqueWork(item.exposureID, ExistingWorkPolicy.REPLACE, getUploadUrlRequestBuilder.build()).then(uploadRecordingRequestBuilder.build()).then(setUploadCompleteRequestBuilder.build())

        uploadRecordingContinuation.enqueue()
    }

    internal fun deleteItems(exposureID: String) {
        Coroutines.io {
            val deletedItems = database.GetAllAudioByExposureID(exposureID)
            Timber.d("Deleted Items: $deletedItems")

            for (audio in deletedItems) {
                FileUtils().deleteFile(audio.path)
            }

            database.DeleteAllAudioByExposureID(exposureID)
            // LiveData.value may only be set on the main thread, so the flag is set through scope,
            // whose dispatcher is Main; if the scope is already cancelled, the flag is never set.
            scope.launch {
                Timber.d("Deleting")
                _deleting.value = true
            }
        }
    }

    /**
     * Unlike uploads, this chain has no unique name, so repeated loads of a path-less item enqueue
     * separate downloads, and cancelWork does not stop them.
     */
    internal fun downloadItem(id: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(
                NetworkType.CONNECTED
            )
            .build()

        val getDownloadUrlRequestBuilder = OneTimeWorkRequest.Builder(
            GetRecordingDownloadUrlWorker::class.java)
        val getDownloadUrlRequestData: Data = Data.Builder().putString("AUDIO_ASSET_ID", id).build()
        getDownloadUrlRequestBuilder.setInputData(getDownloadUrlRequestData).setConstraints(constraints)

        val downloadRecordingRequestBuilder = OneTimeWorkRequest.Builder(
            DownloadRecordingWorker::class.java)
        // The download worker is given no input of its own; it receives the URL worker's output
        // data as its input through WorkManager chaining.
        downloadRecordingRequestBuilder.setConstraints(constraints)

        val downloadRecordingContinuation = workManager.beginWith(getDownloadUrlRequestBuilder.build()).then(downloadRecordingRequestBuilder.build())

        downloadRecordingContinuation.enqueue()
    }

    internal fun cancelWork(id: String) {
        workManager.cancelUniqueWork(id)
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        parentJob.cancel()
    }
}

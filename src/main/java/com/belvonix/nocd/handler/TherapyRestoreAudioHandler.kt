package com.belvonix.nocd.handler

import android.content.Context
import android.content.SharedPreferences
import com.belvonix.nocd.App
import com.belvonix.nocd.database.DatabaseHelper
import com.belvonix.nocd.model.Audio
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.Coroutines
import timber.log.Timber

/**
 * Brings the user's looptape recordings back into the local database once per login: each
 * exposure with a recording on the server and none here gets a row without a path, which
 * AudioViewModel.LoadItemByID then downloads.
 */
class TherapyRestoreAudioHandler(
    context: Context,
    private val repository: HierarchyRepositoryImpl,
    private val sharedPref: SharedPreferences
) {
    private val database = DatabaseHelper.getDatabase(context).audioDAO()

    fun handleEvent(event: String) {
        if (sharedPref.getBoolean(AUDIO_RESTORED, false)) return
        repository.getRecordings(App.mInstance.accessToken, Callback { result ->
            if (result is RemoteResponse.Success) {
                Coroutines.io {
                    for (recording in result.success.recordings) {
                        if (database.GetAudioByExposureIDSync(recording.exposureID) == null) {
                            database.Insert(Audio(assetID = recording.assetID, exposureID = recording.exposureID, uploaded = true))
                        }
                    }
                    sharedPref.edit().putBoolean(AUDIO_RESTORED, true).apply()
                }
            } else if (result is RemoteResponse.Error) {
                Timber.d("${result.error}")
            }
        })
    }

    companion object {
        const val AUDIO_RESTORED = "AUDIO_RESTORED"
    }
}

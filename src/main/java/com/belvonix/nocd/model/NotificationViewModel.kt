/*
 * Requests notifications from the community repository with the app's access token and exposes
 * them as LiveData: a list on success, or a BackendError on failure, which is also logged. The
 * repository is taken from the App instance when the view model is created, and fetch must be
 * called before either stream holds a value.
 */
package com.belvonix.nocd.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvonix.nocd.App
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

import timber.log.Timber

class NotificationViewModel(application: Application) : AndroidViewModel(application) {
    private val mList = MutableLiveData<List<Notification>>()
    private val mError = MutableLiveData<BackendError>()
    private val mCommunityRepositoryImpl : CommunityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl


    /**
     * Upcast so observers can read either stream but not set it.
     */
    fun getList() = mList as LiveData<List<Notification>>
    fun getError() = mError as LiveData<BackendError>

    fun fetch() {
        mCommunityRepositoryImpl.notifications(App.mInstance.accessToken, Callback {
            result -> when(result) {
                is RemoteResponse.Success -> mList.value = result.success
                is RemoteResponse.Error -> {
                    Timber.d("Notification Error")
                    mError.value = result.error
                }
            }
        })
    }
}

/*
 * Requests posts through the community repository's myPosts call with the app's access token. The
 * outcome is exposed as two LiveData streams, one for the post list and one for the backend error.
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

class MyPostsViewModel(application: Application) : AndroidViewModel(application) {
    private val mList = MutableLiveData<List<Post>>()
    private val mError = MutableLiveData<BackendError>()
    private val mCommunityRepositoryImpl : CommunityRepositoryImpl = App.mInstance.mCommunityRepositoryImpl


    fun getList() = mList as LiveData<List<Post>>
    fun getError() = mError as LiveData<BackendError>

    fun fetch() {
        // Success and failure go to separate streams, so an error leaves the last posted list in
        // place.
        mCommunityRepositoryImpl.myPosts(App.mInstance.accessToken, Callback {
            result -> when(result) {
                is RemoteResponse.Success -> mList.value = result.success
                is RemoteResponse.Error -> mError.value = result.error


            }

        })
    }
}

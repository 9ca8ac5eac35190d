/*
 * Fetches the user's bookmarked replies through the app-wide community repository and exposes them
 * to observers as read-only LiveData. GetRequest sends the access token and the kind "replies" to
 * myBookmarks, and replies arrive typed as Post. The callback writes either the list or the error
 * into separate holders.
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

class BookmarkRepliesViewModel(application: Application) : AndroidViewModel(application) {
    private val mList = MutableLiveData<List<Post>>()
    private val mError = MutableLiveData<BackendError>()

    private val mCommunityRepositoryImpl: CommunityRepositoryImpl =
            App.mInstance.mCommunityRepositoryImpl

    val list: LiveData<List<Post>>
        get() = mList

    val error: LiveData<BackendError>
        get() = mError


    fun GetRequest() {
        mCommunityRepositoryImpl.myBookmarks(
                App.mInstance.accessToken,
                "replies",
                Callback() { result: RemoteResponse<List<Post>> ->
                    if (result is RemoteResponse.Success) {
                        // LiveData.value may only be set on the main thread, so this callback has
                        // to be delivered there.
                        mList.value = result.success
                    } else if (result is RemoteResponse.Error) {
                        // A failure leaves list at its last value; only error changes.
                        mError.value = result.error
                    }
                }
        )
    }
}

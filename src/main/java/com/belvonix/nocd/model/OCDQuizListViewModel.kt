/*
 * Loads the user's quiz result history through the shared hierarchy repository. It exposes that
 * history, plus any backend error, as read-only LiveData. fetch starts a request with the app's
 * current access token, and the callback publishes either the list or the error.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import timber.log.Timber

class OCDQuizListViewModel(application: Application) : AndroidViewModel(application) {

  private val mRepositoryImpl: HierarchyRepositoryImpl = App.mInstance.mHierarchyRepositoryImpl
  private val mList: MutableLiveData<List<OCDQuizList>> = MutableLiveData()
  val list: LiveData<List<OCDQuizList>>
    get() = mList
  private val mError: MutableLiveData<BackendError> = MutableLiveData()
  val error: LiveData<BackendError>
    get() = mError

  fun fetch() {
    mRepositoryImpl.getOCDQuizList(App.mInstance.accessToken, Callback { response: RemoteResponse<List<OCDQuizList>> ->
      if (response is RemoteResponse.Success) {
        mList.value = response.success
      } else if (response is RemoteResponse.Error) {
        Timber.d("Notification Error")
        // A failure does not clear the list, so observers of list keep the previously published
        // value.
        mError.value = response.error
      }
    })
  }
}

/*
 * Loads progress records for one trigger from the hierarchy repository and publishes them as
 * LiveData. fetch picks one of two repository calls by its flag. On success, each returned item is
 * wrapped in a ProgressData with one slot filled and the other null, and the new list replaces
 * list. On failure, error is set instead.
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
import com.belvonix.nocd.repository.ProgressData
import com.belvonix.nocd.repository.RemoteResponse

import timber.log.Timber

class ProgressDataViewModel(application: Application) : AndroidViewModel(application) {
    private val mList = MutableLiveData<List<ProgressData>>()
    private val mError = MutableLiveData<BackendError>()

    private val mHierarchyRepositoryImpl: HierarchyRepositoryImpl = App.mInstance.mHierarchyRepositoryImpl

    val list: LiveData<List<ProgressData>> get() = mList
    val error: LiveData<BackendError> get() = mError

    /**
     * When erp is true, both triggerID and exposureID go to the ERP call; when false, exposureID
     * is ignored and only triggerID reaches the SOS call.
     */
    fun fetch(erp: Boolean, triggerID: String, exposureID: String) {
        if (erp) {
            mHierarchyRepositoryImpl.getERPProgressData(App.mInstance.accessToken, triggerID, exposureID, Callback { result ->
                if (result is RemoteResponse.Success) {
                    val list = arrayListOf<ProgressData>()
                    for (exercise in result.success.progress)
                    {
                        // The exercise goes in the first slot and the second stays null; the SOS
                        // branch below fills the opposite slot.
                        list.add(ProgressData(exercise, null))
                    }
                    mList.value = list
                } else if (result is RemoteResponse.Error) {
                    Timber.d("Progress Error")
                    // A failed fetch leaves list holding whatever it held before; only error
                    // changes.
                    mError.value = result.error
                }
            })
        } else {
            mHierarchyRepositoryImpl.getSOSProgressData(App.mInstance.accessToken, triggerID, Callback { result ->
                if (result is RemoteResponse.Success) {
                    val list = arrayListOf<ProgressData>()
                    for (episode in result.success.progress)
                    {
                        list.add(ProgressData(null, episode))
                    }
                    mList.value = list
                } else if (result is RemoteResponse.Error) {
                    Timber.d("Progress Error")
                    mError.value = result.error
                }
            })
        }
    }
}

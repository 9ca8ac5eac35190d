/*
 * Loads one exposure summary by id from the repository and exposes it as LiveData for the UI to
 * observe. GetItemRequest passes the app-wide access token and the id. Its callback publishes a
 * success through SetItem.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExposureSummaryData
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

class HierarchyExposureViewModel(application: Application, private var repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    private var mItem: LiveData<ExposureSummaryData> = MutableLiveData()

    fun GetItem(): LiveData<ExposureSummaryData> {
        return mItem
    }

    fun SetItem(item: ExposureSummaryData) {
        (mItem as MutableLiveData).value = item
    }

    fun GetItemRequest(id: String) {
        repositoryImpl.getExposureSummary(App.mInstance.accessToken, id, Callback<ExposureSummaryData> { result ->
            when {
                result is RemoteResponse.Success -> SetItem(result.success)
                // Errors are dropped, so observers keep the value they last received, or none.
                result is RemoteResponse.Error -> {}
            }
        })
    }
}

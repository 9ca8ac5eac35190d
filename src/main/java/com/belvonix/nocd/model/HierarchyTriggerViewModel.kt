/*
 * Holds one trigger summary for a screen. GetItemRequest asks the repository for the summary of
 * one id, sending the app-wide access token. On success the callback passes the result to SetItem,
 * and observers of GetItem receive it.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TriggerSummaryData

class HierarchyTriggerViewModel(
    application: Application,
    private var repositoryImpl: HierarchyRepositoryImpl
) : AndroidViewModel(application) {

    /**
     * This is created as a MutableLiveData but typed as read-only LiveData, so only SetItem can
     * write to it by casting it back. SetItem assigns value, which LiveData requires on the main
     * thread.
     */
    private var mItem: LiveData<TriggerSummaryData> = MutableLiveData()

    fun GetItem(): LiveData<TriggerSummaryData> {
        return mItem
    }

    fun SetItem(item: TriggerSummaryData) {
        (mItem as MutableLiveData).value = item
    }

    fun GetItemRequest(id: String) {
        repositoryImpl.getTriggerSummary(
            App.mInstance.accessToken,
            id,
            Callback<TriggerSummaryData> { result ->
                if (result is RemoteResponse.Success<TriggerSummaryData>) {
                    SetItem(result.success)
                } else if (result is RemoteResponse.Error) {
                }
            })
    }
}

/*
 * Builds a flat list of typed rows for a checkbox adapter from an obsession's main screen.
 * GetItemsRequest fetches the triggers from the hierarchy repository and publishes the rows
 * through SetItems to observers of GetItems. AddItem works on the list already published, so it
 * expects a successful fetch to have run first.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.adapter.ExposureCheckboxAdapter
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

class ExposureViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    private var mList: LiveData<MutableList<TherapyExposureWrapper>> = MutableLiveData()

    fun GetItems(): LiveData<MutableList<TherapyExposureWrapper>> {
        return mList
    }

    fun SetItems(items : List<TherapyExposureWrapper>) {
        (mList as MutableLiveData<List<TherapyExposureWrapper>>).value = items
    }

    fun GetItemsRequest(id: String) {
        // The list is built locally and published once after the loop, so observers see it
        // complete rather than row by row.
        val items = mutableListOf<TherapyExposureWrapper>()
        repositoryImpl.getObsessionMainScreen(
            accessToken = App.mInstance.accessToken,
            obsessionID = id,
            callback = Callback {
                    result ->
                if (result is RemoteResponse.Success) {
                    // Each trigger: header row, its exposures (or an empty row), then a button row
                    for (trigger in result.success.triggers) {
                        items += TherapyExposureWrapper(ExposureCheckboxAdapter.TYPE_TRIGGER_LABEL, "", false, trigger)
                        if (trigger.exposures.size == 0) {
                            items += TherapyExposureWrapper(ExposureCheckboxAdapter.TYPE_NO_EXPOSURES)
                        } else {
                            for (exposure in trigger.exposures) {
                                items += TherapyExposureWrapper(ExposureCheckboxAdapter.TYPE_EXPOSURE, exposure.exposureID, exposure.currentERP, exposure)
                            }
                        }
                        // For example, a trigger with two exposures yields four rows, and a
                        // trigger with none yields three.
                        items += TherapyExposureWrapper(ExposureCheckboxAdapter.TYPE_ADD, trigger.triggerID, false, trigger)
                    }
                    this.SetItems(items)
                } else if (result is RemoteResponse.Error) {

                }

            }
        )
    }

    fun AddItem(item : TherapyExposureWrapper) {
        // The cast relies on the published list coming from mutableListOf, which is an ArrayList
        // on the JVM. The same list is changed in place and then set again so observers are
        // notified.
        val list = mList.value as ArrayList<TherapyExposureWrapper>
        list.add(0, item)
        this.SetItems(list)
    }
}

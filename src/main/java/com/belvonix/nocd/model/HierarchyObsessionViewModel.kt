/*
 * Keeps the obsession list as LiveData. GetObsessions fetches it from the repository with the
 * app-wide access token. AddItem puts a new entry at the front of the current list and publishes
 * it again.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.Obsessions
import com.belvonix.nocd.repository.RemoteResponse

class HierarchyObsessionViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    private var mList: LiveData<List<Obsession>> = MutableLiveData()

    fun GetItems(): LiveData<List<Obsession>> {
        return mList
    }

    fun SetItems(items: List<Obsession>) {
        (mList as MutableLiveData).value = items
    }

    fun GetObsessions() {
        val list = arrayListOf<Obsession>()

        repositoryImpl.getObsessions(App.mInstance.accessToken, Callback<Obsessions> { result ->
            when {
                result is RemoteResponse.Success -> SetItems(result.success.obsessions)
                // An error publishes the empty list built above, so observers still receive a
                // value.
                result is RemoteResponse.Error -> SetItems(list)
            }
        })
    }

    fun AddItem(item: Obsession) {
        // Before any load the value is null and a fresh list is used. A loaded list is changed in
        // place and then set again.
        val box = mList.value as ArrayList<Obsession>? ?: arrayListOf()
        box.add(0, item)
        SetItems(box)
    }
}

/*
 * Builds a selectable list of the user's obsessions from the repository's hierarchy and exposes it
 * as LiveData. GetObsessions fetches the hierarchy and replaces the list. AddItem then inserts
 * entries at the top of that same list.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Hierarchy
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse

class ObsessionTherapyViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {
  private var mList: LiveData<List<Choice>> = MutableLiveData()

  fun GetItems(): LiveData<List<Choice>> {
    return mList
  }

  fun SetItems(items : List<Choice>) {
    (mList as MutableLiveData).value = items
  }

  fun GetObsessions() {
    val list = ArrayList<Choice>()
    repositoryImpl.getHierarchy(App.mInstance.accessToken, Callback { result: RemoteResponse<Hierarchy> ->
      if (result is RemoteResponse.Success) {
        // Obsessions are added in reverse of the order returned. Each one is wrapped as an
        // unselected Choice that carries its IDs.
        for (item in result.success.obsessions.reversed()) {
          list.add(Choice(item.obsession, false, Obsession(item.obsessionID, item.obsession, item.defaultID, item.subtypeID)))
        }
        SetItems(list)
      } else if (result is RemoteResponse.Error) {
        // On error an empty list is published, so observers still receive a value.
        SetItems(list)
      }
    })
  }

  fun AddItem(item : Choice){
    // The published list is changed in place and then set again so that observers are notified.
    var items = mList.value as ArrayList<Choice>
    items.add(0, item)
    SetItems(items)
  }

}

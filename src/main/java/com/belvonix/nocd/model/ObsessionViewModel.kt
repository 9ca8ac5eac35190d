/*
 * Holds a list of Choice items for observers. GetObsessions asks the repository for obsessions
 * using the app's access token, wraps each one in an unchecked Choice and publishes the list. On
 * an error it publishes an empty list instead. AddItem puts a new Choice at the front of the
 * current list and publishes it again.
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

class ObsessionViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    private var mList: LiveData<List<Choice>> = MutableLiveData()

    fun GetItems(): LiveData<List<Choice>> {
        return mList
    }

    fun SetItems(items: List<Choice>) {
        (mList as MutableLiveData<List<Choice>>).value = items
    }

    fun GetObsessions(){
        var list = mutableListOf<Choice>()
        repositoryImpl.getObsessions(App.mInstance.accessToken, Callback { result ->
            when(result){
                is RemoteResponse.Success -> {
                    // Reversing puts the last obsession of the response first, so a response of
                    // [a, b, c] is published as c, b, a.
                    for (obsession in result.success.obsessions.reversed()) {
                        list.add(Choice(obsession.obsession,
                            false,obsession))
                    }
                    this.SetItems(list)
                }
                is RemoteResponse.Error -> this.SetItems(list)
            }
        })
    }
    fun AddItem(item: Choice){
        var list = mList.value as ArrayList<Choice>
        list.add(0,item)
        this.SetItems(list)
    }
}

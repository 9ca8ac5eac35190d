/*
 * Holds a list of trigger choices as LiveData. It fills the list from the repository and lets
 * callers replace it or prepend one item. AddItem reads the current value and casts it to
 * ArrayList. It therefore needs an ArrayList already set, such as the one GetTriggers posts.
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

class SOSTriggerViewModel(application: Application, private var repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {
    private var mList: LiveData<List<Choice>> = MutableLiveData()

    fun GetItems(): LiveData<List<Choice>>
    {
        return mList
    }

    fun SetItems(items: List<Choice>)
    {
        (mList as MutableLiveData<List<Choice>>).value = items
    }

    fun GetTriggers(id: String) {
          val list = arrayListOf<Choice>()
          repositoryImpl.getTriggers(App.mInstance.accessToken, id, Callback { result ->
              if (result is RemoteResponse.Success) {
                  // The loop walks the triggers reversed, so the last trigger returned becomes the
                  // first choice. Each Choice gets the trigger's text field, false, and the
                  // trigger itself.
                  for (trigger in result.success.triggers.reversed()) {
                      list.add(Choice(trigger.trigger, false, trigger))
                  }
                  SetItems(list)
              } else if (result is RemoteResponse.Error) {
                  // On error the still-empty list is posted, so observers receive an empty list
                  // rather than no update.
                  SetItems(list)
              }
          })
    }

    fun AddItem(item: Choice)
    {
        val list = mList.value as ArrayList<Choice>
        // Index 0 puts the new item ahead of all fetched triggers. The same list object is then
        // posted again.
        list.add(0, item)
        SetItems(list)
    }
}

/*
 * Holds a list of Message objects in LiveData and keeps it in step with the repository.
 * GetRequestItems loads the visible messages, the text form of AddItem posts one message and
 * appends it, and the other AddItem and RemoveItem change the list locally. Each change is written
 * back through SetItems, so observers of GetItems see every update. AddItem and RemoveItem cast
 * the current value to ArrayList, so they rely on a list having been set first.
 */
package com.belvonix.nocd.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.RemoteResponse

import timber.log.Timber

class MessageViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {
    /**
     * Declared as LiveData so outside code cannot set it; SetItems casts it back to
     * MutableLiveData to write.
     */
    private var mList: LiveData<MutableList<Message>> = MutableLiveData()

    fun GetItems() : LiveData<MutableList<Message>>{
        return mList
    }

    fun SetItems(items : MutableList<Message>){
        (mList as MutableLiveData).value = items
    }


    fun GetRequestItems(id: String, id2: String){
        val list = mutableListOf<Message>()
        // On error the list is published empty, so observers still get a value. On success the
        // server messages come first, then one extra Message built from empty strings with a final
        // argument of 1.
        repositoryImpl.getVisibleMessages(App.mInstance.accessToken, id, id2 ,Callback {
            result -> when(result){
                is RemoteResponse.Success -> {
                    list.addAll(result.success.preventionMessages)
                    list.add(Message("", "", "", "","",1))

                    SetItems(list)
                }

                is RemoteResponse.Error -> {
                    SetItems(list)
                }
            }
        })
    }
    fun AddItem(id: String, id2: String, text : String){

        val list = GetItems().value as ArrayList<Message>
        // The list is read before the request is sent, and on error it is set again unchanged.
        repositoryImpl.addPreventionMessage(App.mInstance.accessToken, id, id2, text, Callback {result ->
            when(result){
                is RemoteResponse.Success -> {
                    list.add(Message("", "", "", text, "",0))

                    SetItems(list)
                }
                is RemoteResponse.Error -> {
                    SetItems(list)
                }
            }
        })

    }
    fun AddItem(item : Message){
        val list = GetItems().value as ArrayList<Message>
        // The item goes to the front, where the caller scrolls to show it.
        list.add(0, item)
        SetItems(list)
    }




    fun RemoveItem(itemID : String){

        val list = GetItems().value as ArrayList<Message>
        val i = GetItemPosition(list, itemID)
        Timber.d("$itemID")
        if (i != -1) {
            Timber.d("Removed")
            list.removeAt(i)
            SetItems(list)
        }

    }

    // Returns the last index whose message ID matches, or -1 if none does.
    internal fun GetItemPosition(list : ArrayList<Message>, id : String) : Int{
        for (j in list.size - 1 downTo 0) {
            if (list[j].messageID == id){
                return j
            }
        }
        return -1
    }

}

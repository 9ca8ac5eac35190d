/*
 * Holds a screen's hidden messages as LiveData and reports backend failures through a separate
 * error stream. GetRequestItems asks the repository for the messages of the two given ids, using
 * the app-wide access token. Its callback publishes either the message list or the error.
 * RemoveItem edits the current list in place and sets it again so observers are notified.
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
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.Messages
import com.belvonix.nocd.repository.RemoteResponse

class HiddenMessageViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {

    private val mError = MutableLiveData<BackendError>()

    /**
     * Typed as read-only LiveData for callers, but created as MutableLiveData so SetItems can cast
     * it and write.
     */
    private var mList: LiveData<List<Message>> = MutableLiveData()

    fun GetItems(): LiveData<List<Message>> {
        return mList
    }

    fun SetItems(items: List<Message>) {
        (mList as MutableLiveData).value = items
    }

    fun GetError(): LiveData<BackendError> {
        return mError
    }

    fun GetRequestItems(id: String, id2: String) {
        repositoryImpl.getHiddenMessages(App.mInstance.accessToken, id, id2, Callback<Messages> { result ->
            when {
                result is RemoteResponse.Success -> {
                    SetItems(result.success.preventionMessages)
                }
                result is RemoteResponse.Error -> {
                    mError.value = result.error
                }
            }
        })
    }

    fun RemoveItem(itemID: String) {
        // Needs a loaded value that is an ArrayList; the list is then changed in place and not
        // copied.
        val list = mList.value as ArrayList<Message>
        val pos = GetItemPosition(list, itemID)

        if(pos != -1) {
            list.removeAt(pos)
            SetItems(list)
        }
    }

    // returns the position of the item in the list, or -1 if it is not there
    internal fun GetItemPosition(list: ArrayList<Message>, id: String): Int {
        val list_size = list.size

        // Scans from the end, so duplicates resolve to the last match: ids [a, b, a] and "a" give
        // 2.
        for(i in list_size - 1 downTo 0) {
            if(list[i].messageID == id) {
                return i
            }
        }

        return -1
    }
}

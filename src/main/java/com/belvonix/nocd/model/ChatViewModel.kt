/*
 * Works like the support chat model but holds Chat items from getPremiumChat. The first page
 * replaces the list, GetPreviousItems extends itemsHolder in place, and GetNewItems copies the
 * holder and puts unseen items at the front. Every success ends in SetItems and every failure sets
 * mError.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse

/**
 * View model used by the Chat fragment to show a list of chat models defined in the model Chat class
 */
class ChatViewModel(
        application: Application,
        private var repositoryImpl: PremiumRepositoryImpl
) : AndroidViewModel(application) {

    private val mList = MutableLiveData<List<Chat>>()
    internal var itemsHolder: ArrayList<Chat> = arrayListOf<Chat>()
    internal val mError = MutableLiveData<BackendError>()
    private val mViewMore = MutableLiveData<Boolean>()

    fun GetItems():LiveData<List<Chat>>{
        return mList
    }

    fun SetItems(items:ArrayList<Chat>){
        // The holder and the published value become one object, which GetPreviousItems later
        // extends directly.
        itemsHolder = items
        mList.value = itemsHolder
    }

    fun GetError():LiveData<BackendError>{
        return mError
    }

    fun GetViewMore(): LiveData<Boolean> {
        return mViewMore
    }

    fun GetItemListRequest(){
        repositoryImpl.getPremiumChat(App.mInstance.accessToken, -1, -1,20, true, Callback<List<Chat>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Reversed before storing, so the held order is the opposite of the server's.
                    SetItems(ArrayList(result.success.reversed()) )
                }
                is RemoteResponse.Error -> result.error.let {
                    mError.value = it
                }
            }
        })
    }

    fun GetPreviousItems(maxID:Int){
        repositoryImpl.getPremiumChat(App.mInstance.accessToken, maxID, -1,20, Callback<List<Chat>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Changes the list that mList already holds, then SetItems publishes it again
                    // so observers are notified.
                    itemsHolder.addAll(result.success.reversed())
                    SetItems(itemsHolder )
                }
                is RemoteResponse.Error -> result.error.let {
                    mError.value = it
                }
            }
        })
    }

    fun GetNewItems(minID:Int){
        // Built outside the callback but filled only on success, from the holder as it is when the
        // reply arrives.
        val refreshedList = arrayListOf<Chat>()
        repositoryImpl.getPremiumChat(App.mInstance.accessToken, -1, minID, -1, true, Callback<List<Chat>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    refreshedList.addAll(itemsHolder)
                    for(newChat in result.success) {
                        // Duplicates are found through Chat.equals. Each unseen item goes to index
                        // 0, so results [a, b] end up as [b, a, then the old items].
                        if(!refreshedList.contains(newChat)) refreshedList.add(0, newChat)
                    }
                    SetItems(refreshedList )
                }
                is RemoteResponse.Error -> result.error.let {
                    mError.value = it
                }
            }
        })
    }

}

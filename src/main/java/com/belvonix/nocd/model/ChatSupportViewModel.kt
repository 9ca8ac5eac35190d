/*
 * Keeps the support chat history in itemsHolder and publishes it through mList, loading it page by
 * page from PremiumRepositoryImpl.getChatSupport. GetItemListRequest loads the first page,
 * GetPreviousItems appends further pages and GetNewItems merges newly found messages at the front.
 * Each success ends in SetItems, so itemsHolder and the observed list stay the same object, and
 * every failure goes to mError instead.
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
import timber.log.Timber

/**
 * This View Model is responsible for supporting the ChatToSupport Interface with data defined by the chat support object model
 */
class ChatSupportViewModel(
        application: Application,
        private var repositoryImpl: PremiumRepositoryImpl
) : AndroidViewModel(application) {

    private val mList = MutableLiveData<List<ChatSupport>>()
    /**
     * Holds the list last passed to SetItems; GetPreviousItems changes it in place, so observers
     * get the same list object back.
     */
    internal var itemsHolder: ArrayList<ChatSupport> = arrayListOf<ChatSupport>()
    internal val mError = MutableLiveData<BackendError>()
    private val mViewMore = MutableLiveData<Boolean>()

    fun GetItems():LiveData<List<ChatSupport>>{
        return mList
    }

    fun SetItems(items:ArrayList<ChatSupport>){
        itemsHolder = items
        // setValue must run on the main thread, and it notifies observers even when the list
        // reference has not changed.
        mList.value = itemsHolder
    }

    fun GetError():LiveData<BackendError>{
        return mError
    }

    fun GetViewMore(): LiveData<Boolean> {
        return mViewMore
    }

    fun GetItemListRequest(){
        repositoryImpl.getChatSupport(App.mInstance.accessToken, -1, -1,20, true, Callback<List<ChatSupport>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    Timber.d(result.success.toString())
                    // The page is reversed before it replaces the holder, so the stored order is
                    // the opposite of the server's.
                    SetItems(ArrayList(result.success.reversed()) )
                }
                is RemoteResponse.Error -> result.error.let {
                    mError.value = it
                }
            }
        })
    }

    fun GetPreviousItems(maxID:Int){
        repositoryImpl.getChatSupport(App.mInstance.accessToken, maxID, -1,20, Callback<List<ChatSupport>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Appending keeps the current items first, so the fetched page lands at the
                    // end of the list.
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
        // Filled only on success, from the holder as it is when the reply arrives, not when the
        // request starts.
        val refreshedList = arrayListOf<ChatSupport>()
        repositoryImpl.getChatSupport(App.mInstance.accessToken, -1, minID, -1, true, Callback<List<ChatSupport>> {
            result ->
            when (result) {
                is RemoteResponse.Success -> {
                    refreshedList.addAll(itemsHolder)
                    for(newChatSupport in result.success) {
                        // contains uses ChatSupport.equals, which compares only ids, so held
                        // messages are skipped. Each new one goes to index 0, so results [6, 7]
                        // merged into [5, 4] give [7, 6, 5, 4].
                        if(!refreshedList.contains(newChatSupport)) refreshedList.add(0, newChatSupport)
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

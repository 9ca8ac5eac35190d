/*
 * Holds a screen's post list as LiveData, which is filled by a repository page request, replaced
 * with one header item or extended one post at a time; every change goes through SetItems so
 * observers are notified.
 */
package com.belvonix.nocd.model

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse

class PostViewModel(application: Application) : AndroidViewModel(application) {

    private var mList: LiveData<List<Post>> = MutableLiveData()

    fun GetItems(): LiveData<List<Post>> {
        return mList
    }

    fun SetItems(items : List<Post>) {
        (mList as MutableLiveData<List<Post>>).value = items
    }

    fun GetPostPageRequest(id: Int) {
        // On success the fetched posts replace the list; on error only a short toast shows and the
        // list stays as it was.
        App.mInstance.mCommunityRepositoryImpl.getPostPage(App.mInstance.accessToken, id, Callback { result: RemoteResponse<List<Post>> ->
            when (result) {
                is RemoteResponse.Success -> SetItems(result.success)
                is RemoteResponse.Error -> Toast.makeText(App.mInstance.mContext, result.error.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun AddItem(item: Post) {
        // This mutates the current list in place, so it relies on the value being an ArrayList, as
        // SetHeaderItem sets it; re-setting the same instance still notifies observers.
        val temp = mList.value as ArrayList<Post>
        temp.add(item)
        SetItems(temp)
    }

    // Replaces the list with just the header item
    fun SetHeaderItem(item: Post) {
        val temp: ArrayList<Post> = ArrayList()
        temp.add(item)
        SetItems(temp)
    }
}

/*
 * Keeps the exercise message rows that the screen observes, loads them from the repository in one
 * of two layouts, and removes a row by message ID. GetRequestItems builds a list with section
 * headers, while GetMainItems builds a flat list without hidden messages. Both publish their
 * result through SetItems when the repository calls back. RemoveItem changes the current list in
 * place and publishes it again, so one of the loaders must have published a list first.
 */
package com.belvonix.nocd.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.ExerciseMessageAdapter
import com.belvonix.nocd.repository.BackendError
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExerciseMessage
import com.belvonix.nocd.repository.ExerciseMessages
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import timber.log.Timber

class ExerciseMessageViewModel(application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {
    private val mError=MutableLiveData<BackendError>()
    /**
     * Declared as read-only LiveData but backed by MutableLiveData, which SetItems casts back to
     * in order to write; it holds null until a loader publishes.
     */
    private var mList:LiveData<MutableList<ExerciseMessageWrapper>> = MutableLiveData()
    fun GetItems():LiveData<MutableList<ExerciseMessageWrapper>> {
        return mList
    }

    /**
     * Writes through value, which LiveData only allows on the main thread.
     */
    fun SetItems(items:MutableList<ExerciseMessageWrapper>){
        (mList as MutableLiveData<MutableList<ExerciseMessageWrapper>>).value=items
    }
    fun GetError():LiveData<BackendError> {
        return mError
    }

    fun GetRequestItems(id: String, context: Context) {
        var data= ArrayList<ExerciseMessageWrapper>()
        repositoryImpl.getExerciseMessages(App.mInstance.accessToken, id, Callback { exerciseMessages:RemoteResponse<ExerciseMessages> ->
            when (exerciseMessages) {
                is RemoteResponse.Success -> {
                    // Example: 2 user messages and 3 system messages give 7 rows: a header, 2
                    // TYPE_MESSAGE rows, a second header and 3 TYPE_MESSAGE_DEFAULT rows. Header
                    // rows carry only a title.
                    data.add(ExerciseMessageWrapper(ExerciseMessageAdapter.TYPE_HEADER,
                        ExerciseMessage(title = context.getString(R.string.my_messages))))
                    data.addAll(exerciseMessages.success.exerciseMessages.filter {
                        !(it.isSystemMessage)
                    }.map {
                        ExerciseMessageWrapper(ExerciseMessageAdapter.TYPE_MESSAGE, it)
                    })
                    data.add(ExerciseMessageWrapper(ExerciseMessageAdapter.TYPE_HEADER,ExerciseMessage(title = context.getString(R.string.default_messages))))
                    data.addAll(exerciseMessages.success.exerciseMessages.filter {
                        it.isSystemMessage
                    }.map {
                        ExerciseMessageWrapper(ExerciseMessageAdapter.TYPE_MESSAGE_DEFAULT,it)
                    })
                    SetItems(data)
                }
                is RemoteResponse.Error -> {
                    // Publishes the empty list so observers clear before the error is reported.
                    SetItems(data)
                    mError.value = exerciseMessages.error
                }
            }
        })

    }

    fun GetMainItems(id: String, context: Context) {
        var data= ArrayList<ExerciseMessageWrapper>()
        repositoryImpl.getExerciseMessages(App.mInstance.accessToken, id, Callback { exerciseMessages:RemoteResponse<ExerciseMessages> ->
            when (exerciseMessages) {
                is RemoteResponse.Success -> {
                    // Hidden messages are left out here, though GetRequestItems keeps them. Types
                    // 1 and 2 are plain numbers, not the adapter constants.
                    data.addAll(exerciseMessages.success.exerciseMessages.filter {
                        it.isSystemMessage && !it.hidden
                    }.map {
                        ExerciseMessageWrapper(1,it)
                    })
                    data.addAll(exerciseMessages.success.exerciseMessages.filter {
                        !(it.isSystemMessage) && !it.hidden
                    }.map { ExerciseMessageWrapper(2,it)})
                    SetItems(data)
                }
                is RemoteResponse.Error -> {
                    // The error is not passed to mError on this path.
                    SetItems(data)
                }
            }
        })

    }
    fun RemoveItem(itemID: String){
        // The cast works because both loaders publish an ArrayList; the same instance is changed
        // and then published again.
        var list:ArrayList<ExerciseMessageWrapper> = mList.value as ArrayList<ExerciseMessageWrapper>
        var parentPosition:Int= GetItemPosition(list,itemID)
        Timber.d(itemID)
        if(parentPosition!=-1){
            Timber.d("Removed")
            list.removeAt(parentPosition)
            SetItems(list)

        }

    }
    /**
     * Scans from the end, so the last match wins: for IDs a, b, a and id a it returns 2, and -1
     * when nothing matches.
     */
    internal fun GetItemPosition(list:ArrayList<ExerciseMessageWrapper>, id:String):Int{
        for(i in list.indices.reversed()){
            if(list[i].exerciseMessage.messageID==id){
                return i
            }
        }
        return -1
    }

}

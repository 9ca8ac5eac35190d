/*
 * Loads the user's compulsions through the repository and exposes them as Choice rows via
 * LiveData. GetCompulsions fetches with the app's stored access token, wraps each result in a
 * Choice, and publishes the list through SetItems, which observers of GetItems receive.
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

class CompulsionViewModel(application: Application,
                          private val repositoryImpl: HierarchyRepositoryImpl) : AndroidViewModel(application) {
    /**
     * Declared as read-only LiveData so callers cannot post values; SetItems casts it back to
     * MutableLiveData to update it.
     */
    private var mList : LiveData<List<Choice>> = MutableLiveData()

    fun GetItems(): LiveData<List<Choice>> {
        return mList
    }

    fun SetItems(items: List<Choice>) {
        (mList as MutableLiveData).value = items
    }

    fun GetCompulsions() {
        val loginPreference = App.mInstance.accessToken
        val list: MutableList<Choice> = mutableListOf()

        repositoryImpl.getCompulsions(loginPreference, Callback {
            when (it) {
                is RemoteResponse.Success -> {
                    // Order is reversed, so a response of [A, B, C] yields choices C, B, A. Each
                    // Choice starts unselected and keeps the full compulsion object as its data.
                    it.success.compulsions.reversed().forEach{ compulsion ->
                        list.add(Choice(compulsion.compulsion, false, compulsion))
                    }
                    SetItems(list)
                }
                is RemoteResponse.Error -> {
                    // On error the still-empty list is published, so observers receive an empty
                    // result instead of waiting indefinitely.
                    SetItems(list)
                }
            }
        })
    }
}

/*
 * Builds view models from the type string fixed at construction rather than from the requested
 * class: CHAT gives ChatViewModel and CHAT_SUPPORT gives ChatSupportViewModel, both sharing the
 * given application and repository, while any other type defers to NewInstanceFactory.
 */
package com.belvonix.nocd.model

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvonix.nocd.repository.PremiumRepositoryImpl

class PremiumRepositoryFactory(val type: String, val application: Application, private val repositoryImpl: PremiumRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {
    companion object {
        const val CHAT = "CHAT"
        const val CHAT_SUPPORT = "CHAT_SUPPORT"
    }
    override fun <T : ViewModel> create(modelClass: Class<T>) = (if(type == CHAT){
        ChatViewModel(this.application, repositoryImpl)
    } else if(type == CHAT_SUPPORT){
        ChatSupportViewModel(application, repositoryImpl)
    } else {
        super.create(modelClass)
    }) as T
}

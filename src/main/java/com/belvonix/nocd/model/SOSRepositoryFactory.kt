/*
 * Builds the view model that matches the type string given at construction, passing each one the
 * same application and repository. ViewModelProvider calls create, and for the listed types the
 * requested modelClass is not consulted. The caller must therefore pair type with the class it
 * asks for, or the unchecked cast fails where the result is used.
 */
package com.belvonix.nocd.model

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvonix.nocd.repository.HierarchyRepositoryImpl

class SOSRepositoryFactory(
        val type: String,
        val application: Application,
        private val repositoryImpl: HierarchyRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {
    companion object {
        const val COMPULSION = "COMPULSION"
        const val EXERCISE = "EXERCISE"
        const val HIERARCHY_OLD = "HIERARCHY_OLD"
        const val MESSAGES = "MESSAGES"
        const val OBSESSION = "OBSESSION"
        const val TRIGGER = "TRIGGER"
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
          // Any type not listed falls back to the base factory, which builds modelClass through
          // its no-argument constructor.
          return  when (type) {
              TRIGGER -> SOSTriggerViewModel(application, repositoryImpl) as T
              COMPULSION -> CompulsionViewModel(application, repositoryImpl) as T
              OBSESSION -> ObsessionViewModel(application, repositoryImpl) as T
              EXERCISE -> MessageViewModel(application, repositoryImpl) as T
              MESSAGES -> HiddenMessageViewModel(application, repositoryImpl) as T
              HIERARCHY_OLD -> HierarchyViewModelOld(application, repositoryImpl) as T
              else -> super.create(modelClass)
          }
    }
}

/*
 * Builds the view model that matches the type string fixed at construction. Each one gets the same
 * Application and repository. The ViewModelProvider calls create, and when the type is a known
 * constant the requested modelClass is ignored. The caller must therefore pair the type with the
 * class it asks for, because the unchecked cast to T fails only when the result is used.
 */
package com.belvonix.nocd.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvonix.nocd.repository.HierarchyRepositoryImpl

class HierarchyRepositoryFactory(val type: String, val application: Application, private val repositoryImpl: HierarchyRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        const val HIERARCHY = "HIERARCHY"
        const val OBSESSION = "OBSESSION"
        const val EXPOSURE_TILE = "EXPOSURE_TILE"
        const val EXPOSURE = "EXPOSURE"
        const val EXERCISE_MESSAGE = "EXERCISE_MESSAGE"
        const val HIERARCHY_EXPOSURE = "HIERARCHY_EXPOSURE"
        const val HIERARCHY_OBSESSION = "HIERARCHY_OBSESSION"
        const val HIERARCHY_TRIGGER = "HIERARCHY_TRIGGER"
    }

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        when(type) {
            EXPOSURE_TILE -> return ExerciseTileViewModel(application, repositoryImpl) as T
            EXPOSURE -> return ExposureViewModel(application, repositoryImpl) as T
            HIERARCHY -> return HierarchyViewModel(application, repositoryImpl) as T
            OBSESSION -> return ObsessionTherapyViewModel(application, repositoryImpl) as T
            EXERCISE_MESSAGE -> return ExerciseMessageViewModel(application, repositoryImpl) as T
            HIERARCHY_EXPOSURE -> return HierarchyExposureViewModel(application, repositoryImpl) as T
            HIERARCHY_OBSESSION -> return HierarchyObsessionViewModel(application, repositoryImpl) as T
            HIERARCHY_TRIGGER -> return HierarchyTriggerViewModel(application, repositoryImpl) as T
        }

        // An unknown type falls back to the default factory, which instantiates modelClass through
        // its no-argument constructor.
        return super.create(modelClass)
    }
}

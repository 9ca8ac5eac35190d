/*
 * Drives a three-step onboarding flow (subtype, obsession, compulsions) by building each step's
 * layout and choosing the next page once a step is done. Step choices are kept as JSON in
 * SharedPreferences between steps. initLayout records the current screen and connects each UI
 * component to a Therapy3Storage through StorageInterface callbacks. routeManager then reads that
 * stored state, either to navigate or, on THERAPY_3_3, to send the obsession and checked
 * compulsions to the repository. Both methods build a fresh Therapy3Storage from preferences, so
 * setters save at once by default, and changing an earlier choice clears the later ones.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.HierarchyAddCompulsionFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.databinding.LayoutToastWarningBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.CompulsionCheckboxUI
import com.belvonix.nocd.ui.InflateAddCompulsion
import com.belvonix.nocd.ui.InflateAddObsession
import com.belvonix.nocd.ui.ObsessionSelectionUI
import com.belvonix.nocd.ui.ObsessionSubtypeUI
import org.greenrobot.eventbus.EventBus

/**
 * Manages routing for scenes in OnboardingTherapy3
 */
class Therapy3RouteManager {
    /**
     * Screen keys for the main flow. They double as the stored current_screen value that
     * progress() compares against, and as the route keys handed to the UI components.
     */
    val THERAPY_3_1 = "whats_bothering_you"
    val THERAPY_3_2 = "add_details_to_obsession"
    val THERAPY_3_3 = "compulsions_creation"
    val THERAPY_3_END = "complete"

    /**
     * Detour keys that sit outside the numbered flow. initLayout never stores ADD_OBSESSION as
     * current_screen.
     */
    val ADD_OBSESSION = "ADD_OBSESSION"
    val ADD_OBSESSION_DATA = "ADD_OBSESSION_DATA"

    /**
     * The main screens in flow order. The add-obsession and add-compulsion detours are not in this
     * list.
     */
    val therapy3ScreenList =
        arrayListOf(THERAPY_3_1, THERAPY_3_2, THERAPY_3_3, THERAPY_3_END)

    /**
     * Manages view and data flows for OnboardingTherapy3
     * @param screen Should be one of the THERAPY_3_* values
     * @param viewStubFragment The view container associated
     * @param therapyRepository The repository that will be used for data operations
     * @param callback Currently unused
     */
    fun routeManager(
        screen: String,
        viewStubFragment: ViewStubFragment,
        therapyRepository: HierarchyRepositoryImpl,
        callback: String = ""
    ) {
        // Loaded fresh from preferences, so it reflects whatever the initLayout callbacks last
        // saved.
        val storage = Therapy3Storage(App.mInstance.sharedPref)
        // Each key names the step just finished, and its branch moves to the following step. For
        // example, THERAPY_3_1 leads to THERAPY_3_2.
        when (screen) {
            THERAPY_3_1 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_3_2))
            }
            THERAPY_3_2 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_3_3))
            }
            THERAPY_3_3 -> {
                // When offline, nothing is sent and storage is left untouched, so the same choices
                // can be submitted again later.
                if (App.mInstance.isConnected()) {
                    // If a step was never completed, these fields hold the empty-string defaults
                    // from Therapy3StorageFields.
                    val obsessionData = Obsession(
                        "",
                        storage.storage.obsession,
                        storage.storage.obsessionDefaultID,
                        storage.storage.subtypeID
                    )

                    // Only checked compulsions are sent, with both leading fields empty. If none is
                    // checked, an empty list is sent.
                    val selectedCompulsions = storage.storage.compulsions.filter {
                        it.selected
                    }.map { Compulsion("", "", it.text, it.defaultID) }

                    // The stored flow data is cleared only when the response is a Success. An
                    // Error posts the message and leaves storage as it was.
                    therapyRepository.addObsessionsAndCompulsions(
                        App.mInstance.accessToken,
                        obsessionData,
                        selectedCompulsions,
                        true,
                        Callback { response ->
                            when (response) {
                                is RemoteResponse.Success -> {
                                    // The shared screen list is emptied and both this flow's
                                    // storage and Therapy 4's storage are reset before the
                                    // toolbar-close event is posted.
                                    ViewStubFragment.screenList.clear()
                                    storage.reset()
                                    Therapy4RouteManager.Therapy4Storage(App.mInstance.sharedPref).reset()
                                    App.mInstance.sendScreenStart("therapy_onboarding_3_end")
                                    EventBus.getDefault()
                                        .post(ActionEvent("TOOLBAR_CLOSE"))
                                }
                                is RemoteResponse.Error -> {
                                    EventBus.getDefault()
                                        .post(ActionEvent("STATE_ERROR", response.error.message))
                                }
                            }
                        })
                } else {
                    EventBus.getDefault()
                        .post(ActionEvent("STATE_ERROR_CONNECTION"))
                }
            }
            THERAPY_3_END -> {
                // This swaps to the whole Therapy 4 route with SWITCH_PAGE instead of pushing a
                // page onto this flow.
                viewStubFragment.navigate(
                    FragmentEvent(
                        ViewStubFragment.SWITCH_PAGE,
                        viewStubFragment.ROUTE_THERAPY_4
                    )
                )
            }
            ADD_OBSESSION -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_OBSESSION))
            }
            ADD_OBSESSION_DATA -> {
                // The ADD_OBSESSION entry is taken out of the shared screen list, so the
                // add-obsession detour is dropped before moving on to the compulsions step.
                ViewStubFragment.screenList.remove(ADD_OBSESSION)
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_3_3))
            }
            HierarchyAddCompulsionFragment.ADD_COMPULSION -> {
                viewStubFragment.navigate(
                    FragmentEvent(
                        ViewStubFragment.NEXT_PAGE,
                        HierarchyAddCompulsionFragment.ADD_COMPULSION
                    )
                )
            }
            HierarchyAddCompulsionFragment.ADD_COMPULSION_DATA -> {
                // Unlike the other branches, this sends no target key, only the DATA_CALLBACK_PAGE
                // action.
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
            }
            else -> {
                // Any key not matched above leads to the error page.
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.ERROR_PAGE))
            }
        }
    }

    /**
     * Initializes the scene layout in OnboardingTherapy3
     * @param screen The scene to be initialized
     * @param activity The hosting activity
     * @param viewStubLayout The OnboardingTherapy3 view layout
     * @param view The OnboardingTherapy3 parent view
     * @param therapyRepository Data repository
     */
    fun initLayout(
        screen: String,
        activity: Activity,
        viewStubLayout: LinearLayout,
        view: View,
        therapyRepository: HierarchyRepositoryImpl
    ) {
        val appContext = activity.applicationContext
        val storage = Therapy3Storage(App.mInstance.sharedPref)

        // Detour screens are not recorded. This keeps current_screen, and therefore progress(), on
        // the main step that opened the detour.
        if (screen != ADD_OBSESSION && screen != HierarchyAddCompulsionFragment.ADD_COMPULSION) {
            storage.setScreen(screen)
        }

        when (screen) {
            THERAPY_3_1 -> {
                // This wipes every earlier choice whenever step 1 is shown. Because reset restores
                // current_screen to THERAPY_3_1, the setScreen call above makes no lasting
                // difference here.
                storage.reset()
                ObsessionSubtypeUI(activity, viewStubLayout, view,
                    ADD_OBSESSION, THERAPY_3_1, 33.0f, "1/3", object: StorageInterface {
                        override fun setSubtypeID(text: String) {
                            storage.setSubtype(text)
                        }
                    })

                //should only ever show the first time user opens treatment ocd
                if(App.mInstance.sharedPref.getBoolean("TOAST_WARNING", true)) {
                    App.mInstance.sendScreenStart("therapy_onboarding_3_ocd_disclaimer")
                    var dialog = BottomSheetDialog(activity)
                    val dialogBinding = LayoutToastWarningBinding.inflate(LayoutInflater.from(appContext))
                    dialogBinding.textToastMessage.text = appContext.getText(R.string.toast_warning_sensitive)
                    dialog.setContentView(dialogBinding.root)
                    // The sheet cannot be cancelled, so the Continue button is the only way to
                    // close it. The flag stays true, and the disclaimer keeps appearing, until
                    // that button is pressed.
                    dialog.setCancelable(false)
                    dialog.show()
                    dialogBinding.btnContinue.setOnClickListener{
                        App.mInstance.sendScreenEnd("therapy_onboarding_3_ocd_disclaimer")
                        val editor = App.mInstance.sharedPref.edit()
                        editor.putBoolean("TOAST_WARNING", false)
                        editor.apply()
                        dialog.dismiss()
                    }
                }
                App.mInstance.sendScreenStart("therapy_onboarding_3_ocd_subtype_selection")
            }
            THERAPY_3_2 -> {
                // Each step ends the analytics screen event of the step before it and starts its
                // own.
                App.mInstance.sendScreenEnd("therapy_onboarding_3_ocd_subtype_selection")
                App.mInstance.sendScreenStart("therapy_onboarding_3_select_default_obsession")
                // The subtype saved in step 1 is passed here. In the callback, obsessionID is
                // ignored, and only the text and defaultID are stored.
                ObsessionSelectionUI(appContext, viewStubLayout, view,
                    ADD_OBSESSION, THERAPY_3_2, 67.0f, "2/3", therapyRepository, storage.storage.subtypeID,
                    object: StorageInterface {
                        override fun setObsession(obsessionID: String, obsession: String, defaultID: String) {
                            storage.setObsession(obsession, defaultID)
                        }
                    })
            }
            THERAPY_3_3 -> {
                // Step 3 can be reached from step 2 or after the add-compulsion detour, so it ends
                // the screen events of both.
                App.mInstance.sendScreenEnd("therapy_onboarding_3_select_default_obsession")
                App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_compulsions")
                App.mInstance.sendScreenStart("therapy_onboarding_3_select_compulsions")
                // Built with three arguments, so unlike the submission in routeManager, no subtype
                // ID is included here.
                val obsession = Obsession(
                    "", storage.storage.obsession, storage.storage.obsessionDefaultID)
                CompulsionCheckboxUI(
                    appContext, viewStubLayout, view, therapyRepository,
                    HierarchyAddCompulsionFragment.ADD_COMPULSION, THERAPY_3_3,
                    100.0f, "3/3",
                    storage.storage.subtypeID, obsession, storage.storage.compulsions, object: StorageInterface {
                        override fun setSelectableCompulsions(items: java.util.ArrayList<TherapyCheckBox>) {
                            // Each item is copied with an empty first field, and the whole list
                            // replaces the stored one, which keeps the selected flags.
                            val compulsions = items.map{ TherapyCheckBox("", it.defaultID, it.text, it.selected) }
                            storage.setCompulsions(ArrayList(compulsions))
                        }
                    })
            }
            ADD_OBSESSION -> {
                // Both step 1 and step 2 hand ADD_OBSESSION to their UI, so the screen events of
                // both are ended.
                App.mInstance.sendScreenEnd("therapy_onboarding_3_ocd_subtype_selection")
                App.mInstance.sendScreenEnd("therapy_onboarding_3_select_default_obsession")
                App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_obsession")
                InflateAddObsession(activity, viewStubLayout, view,
                    ADD_OBSESSION_DATA, object: StorageInterface {
                        override fun setObsession(obsessionID: String, obsession: String, defaultID: String) {
                            // A custom obsession that differs from the stored one clears the saved
                            // compulsions, through the rule in setObsession.
                            storage.setObsession(obsession, defaultID)
                        }
                    })
            }
            HierarchyAddCompulsionFragment.ADD_COMPULSION -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_3_select_compulsions")
                App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_compulsions")
                InflateAddCompulsion(
                    activity, viewStubLayout, view,
                    HierarchyAddCompulsionFragment.ADD_COMPULSION_DATA, object: StorageInterface {
                        override fun setSelectableCompulsions(items: java.util.ArrayList<TherapyCheckBox>) {
                            // Each item is inserted at index 0 and saved one at a time. For
                            // example, adding [a, b] to [x] gives [b, a, x].
                            items.forEach { item ->
                                storage.addCompulsion(item)
                            }
                        }
                    })
            }
            else -> {
                // An unknown screen is treated as step 1. Storage is reset and the subtype UI is
                // built, but without the disclaimer or an analytics start.
                storage.reset()
                ObsessionSubtypeUI(activity, viewStubLayout, view,
                    ADD_OBSESSION, THERAPY_3_1, 33.0f, "1/3", object: StorageInterface {
                        override fun setSubtypeID(text: String) {
                            storage.setSubtype(text)
                        }
                    })
            }
        }
    }

    /**
     * Holds an in-memory copy of the JSON stored under STORAGE_KEY, read once at construction. Two
     * instances alive at the same time do not see each other's later changes until a new instance
     * is built.
     */
    internal class Therapy3Storage(val sharedprefs: SharedPreferences) {
        var storage: Therapy3StorageFields

        init {
            // A throwaway Therapy3RouteManager is created only to read STORAGE_KEY. When the key
            // is missing, the defaults are used. Malformed JSON makes Gson throw here.
            val existingData = sharedprefs.getString(Therapy3RouteManager().STORAGE_KEY, null)
            if (existingData != null) {
                storage = Gson().fromJson(existingData, Therapy3StorageFields::class.java)
            } else {
                storage = Therapy3StorageFields()
            }
        }

        /**
         * Passing delay as true skips the write, so a caller can batch several changes and then
         * call save() once.
         */
        fun setScreen(screen: String, delay: Boolean = false) {
            storage.current_screen = screen
            if (!delay) {
                save()
            }
        }

        fun setSubtype(subtype: String, delay: Boolean = false) {
            //if the user reverses decisions in the flow,
            //reset the subsequent data (this invalidates it)
            //only do this when there's an actual change in data
            if (storage.subtypeID != subtype) {
                storage.obsession = ""
                storage.obsessionDefaultID = ""
                storage.compulsions = ArrayList()
            }

            storage.subtypeID = subtype
            if (!delay) {
                save()
            }
        }

        fun setObsession(obsession: String, defaultID: String, delay: Boolean = false) {
            //if the user reverses decisions in the flow,
            //reset the subsequent data (this invalidates it)
            //only do this when there's an actual change in data
            if (storage.obsession != obsession || storage.obsessionDefaultID != defaultID) {
                storage.compulsions = ArrayList()
            }

            storage.obsession = obsession
            storage.obsessionDefaultID = defaultID
            if (!delay) {
                save()
            }
        }

        fun setCompulsions(compulsions: ArrayList<TherapyCheckBox>, delay: Boolean = false) {
            // The passed list itself is stored, not a copy.
            storage.compulsions = compulsions
            if (!delay) {
                save()
            }
        }

        fun addCompulsion(compulsion: TherapyCheckBox, delay: Boolean = false) {
            // Index 0 is used, so the newest compulsion comes first.
            storage.compulsions.add(0, compulsion)
            if (!delay) {
                save()
            }
        }

        internal fun progress(): String {
            // Maps the stored screen to a label. THERAPY_3_2 gives "33%", THERAPY_3_3 gives "66%",
            // and every other value, including the detours, gives an empty string.
            return if (storage.current_screen == Therapy3RouteManager().THERAPY_3_1) {
                ""
            } else if (storage.current_screen == Therapy3RouteManager().THERAPY_3_2) {
                "33%"
            } else if (storage.current_screen == Therapy3RouteManager().THERAPY_3_3) {
                "66%"
            } else if (storage.current_screen == Therapy3RouteManager().THERAPY_3_END) {
                ""
            } else {
                ""
            }
        }

        //saves results to share preferences
        internal fun save() {
            val dataEditor = sharedprefs.edit()
            // The whole fields object is written as JSON, replacing any earlier value under the
            // key.
            dataEditor.putString(Therapy3RouteManager().STORAGE_KEY, Gson().toJson(storage))
            dataEditor.apply()
        }

        internal fun reset() {
            // This restores every default, including current_screen as THERAPY_3_1, and writes it
            // at once.
            storage = Therapy3StorageFields()
            save()
        }

        /**
         * Gson uses these property names as the JSON keys, so renaming one makes the saved value
         * under it unreadable. Because every parameter has a default, keys missing from the saved
         * JSON keep these defaults.
         */
        data class Therapy3StorageFields constructor(
            var current_screen: String = Therapy3RouteManager().THERAPY_3_1,
            var subtypeID: String = "",
            var obsession: String = "",
            var obsessionDefaultID: String = "",
            var compulsions: ArrayList<TherapyCheckBox> = ArrayList(),
        )
    }

    //change these if you need to reset data
    val STORAGE_KEY = "OnboardingTherapy3"
}

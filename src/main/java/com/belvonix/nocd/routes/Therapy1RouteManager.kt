/*
 * Drives the first therapy onboarding flow, a fixed sequence of four question screens and an end
 * screen, with a side page for adding a custom reason. routeManager decides which navigation event
 * follows a finished screen. initLayout builds the screen that was reached, records it, and sends
 * analytics screen events. Therapy1Storage keeps the current screen and the chosen reasons as one
 * Gson-serialised object in SharedPreferences. Each call builds a new storage instance, which
 * reloads what the previous instance saved.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout

import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.ui.Inflate1_1
import com.belvonix.nocd.ui.Inflate1_2
import com.belvonix.nocd.ui.Inflate1_3
import com.belvonix.nocd.ui.Inflate1_4
import com.belvonix.nocd.ui.Inflate1_End
import com.belvonix.nocd.ui.InflateAddTherapyReason

class Therapy1RouteManager {

    val THERAPY_1_1 = "what_brings_you_to_therapy"
    val THERAPY_1_2 = "experience_with_ocd_therapy"
    val THERAPY_1_3 = "ocd_is_affecting_me"
    val THERAPY_1_4 = "set_plan"
    val THERAPY_1_END = "complete"
    val ADD_REASON = "ADD_REASON"
    val ADD_REASON_CALLBACK = "ADD_REASON_CALLBACK"
    val STORAGE_KEY = "OnboardingTherapy1"


    val therapy1ScreenList:ArrayList<String> = arrayListOf(
        THERAPY_1_1,
        THERAPY_1_2,
        THERAPY_1_3,
        THERAPY_1_4,
        THERAPY_1_END
    )

    /**
     * Maps the screen just completed to the next event. The four steps advance one at a time, and
     * the end screen switches to the second therapy route. callback carries the typed reason text
     * only for ADD_REASON_CALLBACK.
     */
    fun routeManager(screen: String, viewStubFragment: ViewStubFragment, callback: String = ""){
        val therapyStorage = Therapy1Storage(App.mInstance.sharedPref)
        if(screen.equals(THERAPY_1_1)) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_1_2))
            return
        }else if(screen.equals(THERAPY_1_2)) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_1_3))
            return
        }else if(screen.equals(THERAPY_1_3)) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_1_4))
            return
        }else if(screen.equals(THERAPY_1_4)) {
            // The shared screen list of ViewStubFragment is emptied before the end screen is
            // pushed.
            ViewStubFragment.screenList.clear()
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_1_END))
            return
        }else if(screen.equals(THERAPY_1_END)) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.SWITCH_PAGE, viewStubFragment.ROUTE_THERAPY_2))
            return
        }else if(screen.equals(ADD_REASON)) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_REASON))
            return
        }else if(screen.equals(ADD_REASON_CALLBACK)) {
            // The typed text becomes a checked TherapyCheckBox whose first two fields are empty.
            // It is stored first in the reasons list before the data callback page is shown.
            therapyStorage.AddReason(TherapyCheckBox("", "", callback, true))
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
            return
        }else{
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.ERROR_PAGE))
            return
        }
    }

    /**
     * Each branch closes the analytics screen of the step before it and opens its own, then builds
     * the inflater that fills viewStubLayout for that screen.
     */
    fun initLayout(screen: String, activity: Activity, viewStubLayout: LinearLayout, view: View, hierarchyRepository: HierarchyRepositoryImpl){
        val context = activity.getApplicationContext()
        val therapyStorage = Therapy1Storage(App.mInstance.sharedPref)
        // ADD_REASON is a side page, so it is not saved as the current screen and progress() keeps
        // reporting the screen that opened it.
        if(screen != ADD_REASON) {
            therapyStorage.setScreen(screen)
        }
        if(screen.equals(THERAPY_1_1)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_new_motivation")
            App.mInstance.sendScreenStart("therapy_onboarding_1_motivations")
            return Inflate1_1(context, viewStubLayout, view, hierarchyRepository, ADD_REASON, THERAPY_1_1, therapyStorage)
        }else if(screen.equals(THERAPY_1_2)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_motivations")
            App.mInstance.sendScreenStart("therapy_onboarding_1_therapy_experience")
            return Inflate1_2(context, viewStubLayout, view, hierarchyRepository, THERAPY_1_2)
        }else if(screen.equals(THERAPY_1_3)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_therapy_experience")
            App.mInstance.sendScreenStart("therapy_onboarding_1_ocd_affect")
            return Inflate1_3(context, viewStubLayout, view, hierarchyRepository, THERAPY_1_3)
        }else if(screen.equals(THERAPY_1_4)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_ocd_affect")
            App.mInstance.sendScreenStart("therapy_onboarding_1_practice_frequency")
            return Inflate1_4(context, viewStubLayout, view, hierarchyRepository, THERAPY_1_4)
        }else if(screen.equals(THERAPY_1_END)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_practice_frequency")
            App.mInstance.sendScreenStart("therapy_onboarding_1_end")
            // setScreen has already stored THERAPY_1_END above; the reset replaces it with the
            // defaults, which are THERAPY_1_1 and no reasons.
            therapyStorage.reset()
            return Inflate1_End(context, viewStubLayout, view, THERAPY_1_END)
        }else if(screen.equals(ADD_REASON)) {
            App.mInstance.sendScreenEnd("therapy_onboarding_1_motivations")
            App.mInstance.sendScreenStart("therapy_onboarding_1_new_motivation")
            return InflateAddTherapyReason(activity, viewStubLayout, view, ADD_REASON_CALLBACK)
        }else{
            // An unrecognised screen wipes the stored state and falls back to the first screen.
            therapyStorage.reset()
            return Inflate1_1(context, viewStubLayout, view, hierarchyRepository, ADD_REASON, THERAPY_1_1, therapyStorage)
        }
    }

    /**
     * Each mutator writes the whole object back at once, so storage on disk always mirrors the
     * in-memory copy after a change.
     */
    class Therapy1Storage(val sharedprefs: SharedPreferences) {

        var storage: Therapy1StorageFields

        init {
            // With nothing saved yet, defaults are used; a new Therapy1RouteManager is built here
            // only to read the key constant.
            val therapy1JSON = sharedprefs.getString(Therapy1RouteManager().STORAGE_KEY, null)
            if(therapy1JSON != null){
                storage = Gson().fromJson(therapy1JSON, Therapy1StorageFields::class.java)
            }else{
                storage = Therapy1StorageFields()
            }
        }

        /**
         * Field names form the JSON keys Gson writes, so renaming them stops older saved data from
         * loading into them.
         */
        data class Therapy1StorageFields(
            var current_screen: String = Therapy1RouteManager().THERAPY_1_1,
            var reasons: ArrayList<TherapyCheckBox> = arrayListOf()
        )

        fun setScreen(screen:String){
            storage.current_screen = screen
            save()
        }

        fun setReasons(reasons:ArrayList<TherapyCheckBox>){
            storage.reasons = reasons
            save()
        }

        fun AddReason(item: TherapyCheckBox){

            // Index 0 puts the newest custom reason at the top of the list.
            storage.reasons.add(0, item)
            save()
        }

        /**
         * Maps the stored screen to a progress label. For example, THERAPY_1_3 gives "50%", while
         * the first screen, the end screen and any unknown value give an empty string.
         */
        internal fun progress():String{

            return when (storage.current_screen) {
                Therapy1RouteManager().THERAPY_1_1 -> ""
                Therapy1RouteManager().THERAPY_1_2 -> "25%"
                Therapy1RouteManager().THERAPY_1_3 -> "50%"
                Therapy1RouteManager().THERAPY_1_4 -> "75%"
                else -> {
                    ""
                }
            }
        }

        internal fun save() {
            var editor = sharedprefs.edit()
            editor.putString(Therapy1RouteManager().STORAGE_KEY, Gson().toJson(storage))
            // apply commits the edit in memory immediately and writes to disk in the background.
            editor.apply()
        }

        /**
         * Replaces the state with defaults and persists them, so a later Therapy1Storage also
         * starts from THERAPY_1_1.
         */
        internal fun reset() {
            storage = Therapy1StorageFields()
            save()
        }
    }

}

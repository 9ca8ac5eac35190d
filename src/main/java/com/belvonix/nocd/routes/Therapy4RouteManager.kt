/*
 * Drives a six-step onboarding flow, plus an end step, that builds a trigger and exposure
 * hierarchy for one obsession and keeps the user's answers on the device between screens.
 * routeManager only decides which screen key follows a given one and hands it to the
 * ViewStubFragment. initLayout inflates the view for a key and wires callbacks that write the
 * user's choices into Therapy4Storage. Therapy4Storage holds every answer in one data object,
 * serialises it to JSON with Gson and writes it to SharedPreferences under STORAGE_KEY after each
 * change; each call builds a fresh storage instance, so values pass between steps only through
 * that saved preference. The first and end steps need a connection and draw their views only after
 * the repository call succeeds.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.HierarchyAddTriggerFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Compulsions
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.ui.InflateAddExposure
import com.belvonix.nocd.ui.InflateAddTrigger
import com.belvonix.nocd.ui.ExposureAnxietySliderUI
import com.belvonix.nocd.ui.ExposureCheckboxUI
import com.belvonix.nocd.ui.ExposureERPRadioUI
import com.belvonix.nocd.ui.HierarchyEndUI
import com.belvonix.nocd.ui.TriggerAnxietySliderUI
import com.belvonix.nocd.ui.TriggerChipUI
import com.belvonix.nocd.ui.TriggerExposureRadio
import com.belvonix.nocd.utils.selectBestExposure
import com.belvonix.nocd.utils.selectBestTrigger
import org.greenrobot.eventbus.EventBus

/**
 * The screen keys are instance properties, so code that needs one, including Therapy4Storage,
 * creates a new Therapy4RouteManager just to read it.
 */
class Therapy4RouteManager {

    /**
     * Each key names a main step and is the value routeManager receives and passes on;
     * routeManager walks them in the order 4_1 through 4_6, then END.
     */
    val THERAPY_4_1 = "what_triggers_your_obsession"
    val THERAPY_4_2 = "how_distressed_do_the_feelings_make_you"
    val THERAPY_4_3 = "this_is_your_trigger_hierarchy"
    val THERAPY_4_4 = "what_situations_involving_your_trigger_bother_you"
    val THERAPY_4_5 = "how_distress_do_the_situations_make_you"
    val THERAPY_4_6 = "select_one_to_start_your_therapy"
    val THERAPY_4_END = "complete"
    
    /**
     * Keys for the add-your-own-exposure form and for the event once it has produced an exposure;
     * both methods treat them like HierarchyAddTriggerFragment.ADD_TRIGGER and ADD_TRIGGER_DATA.
     */
    val ADD_EXPOSURE = "ADD_EXPOSURE"
    val ADD_EXPOSURE_DATA = "ADD_EXPOSURE_DATA"

    /**
     * The seven main keys in flow order, without the add screens.
     */
    val therapy4ScreenList = arrayListOf(
        THERAPY_4_1,
        THERAPY_4_2,
        THERAPY_4_3,
        THERAPY_4_4,
        THERAPY_4_5,
        THERAPY_4_6,
        THERAPY_4_END
    )

    /**
     * SharedPreferences key under which Therapy4Storage reads and writes the whole JSON state.
     */
    val STORAGE_KEY = "OnboardingTherapy4"

    /**
     * Maps the screen the user is leaving to the navigation event for the next one; it writes no
     * stored answers, so anything a screen collected is saved only through the callbacks wired in
     * initLayout.
     */
    fun routeManager(screen: String,
                     viewStubFragment: ViewStubFragment,
                     hierarchyRepository: HierarchyRepositoryImpl,
                     callback: String="")
    {
        val therapyStorage = Therapy4Storage(App.mInstance.sharedPref)

        when (screen){
            THERAPY_4_1 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_2))
            }
            THERAPY_4_2 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_3))
            }
            THERAPY_4_3 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_4))
            }
            THERAPY_4_4 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_5))
            }
            THERAPY_4_5 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_6))
            }
            THERAPY_4_6 -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_4_END))
            }
            // The end step has no successor, so it closes the page instead of naming a next key.
            THERAPY_4_END -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.CLOSE_PAGE))
            }

            // Add trigger clicked
            HierarchyAddTriggerFragment.ADD_TRIGGER -> {
                // Opening the add-trigger form is a NEXT_PAGE event whose target is the form's own
                // key, which initLayout recognises and does not store as the current screen.
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, HierarchyAddTriggerFragment.ADD_TRIGGER))
            }

            // Add trigger created
            HierarchyAddTriggerFragment.ADD_TRIGGER_DATA -> {
                // Once a trigger or exposure has been created, a DATA_CALLBACK_PAGE event is sent
                // with no target key; both data keys route the same way.
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
            }

            // Add exposure clicked
            ADD_EXPOSURE -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_EXPOSURE))
            }

            // Add exposure created
            ADD_EXPOSURE_DATA -> {
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
            }

            else -> {
                // Any unrecognised key, an empty string included, produces ERROR_PAGE rather than
                // a guessed step.
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.ERROR_PAGE))
            }
        }
    }

    /**
     * Builds the view for one screen key inside viewStubLayout, sends analytics screen end and
     * start events, and gives each UI class a StorageInterface whose overrides save that step's
     * result; methods an object does not override fall back to the interface's own bodies.
     */
    fun initLayout(
        screen: String,
        activity: Activity,
        viewStubLayout: LinearLayout,
        view: View,
        therapyRepository: HierarchyRepositoryImpl
    ) {
        val context = activity.applicationContext
        // Loads the saved state at this moment; every callback below writes through this instance,
        // and each write saves the whole object.
        val therapyStorage = Therapy4Storage(App.mInstance.sharedPref)

        // The add screens sit on top of a main step, so skipping them keeps current_screen, and
        // thus progress(), on the step they were opened from. Example: opening ADD_EXPOSURE from
        // 4_4 leaves current_screen at THERAPY_4_4 and progress() at "60%".
        if (screen != HierarchyAddTriggerFragment.ADD_TRIGGER && screen != ADD_EXPOSURE) {
            therapyStorage.setScreen(screen)
        }

        when (screen) {

            ADD_EXPOSURE -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_exposures")
                App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_exposure")

                // A new exposure goes to index 0, so [A, B] becomes [N, A, B].
                val nestedCallback = object: StorageInterface {
                    override fun setExposure(items: SelectableExposure) {
                        therapyStorage.AddExposureStart(items)
                    }
                }

                // ADD_EXPOSURE_DATA is the key given to the form; routeManager routes that key to
                // DATA_CALLBACK_PAGE.
                InflateAddExposure(activity, viewStubLayout, view, ADD_EXPOSURE_DATA, nestedCallback)
            }

            HierarchyAddTriggerFragment.ADD_TRIGGER -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_triggers")
                App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_trigger")

                // As with exposures, a trigger added from this form is prepended through
                // AddTriggerStart.
                val nestedCallback = object: StorageInterface {
                    override fun setTrigger(item: SelectableTrigger) {
                        therapyStorage.AddTriggerStart(item)
                    }
                }

                InflateAddTrigger(activity, viewStubLayout, view, HierarchyAddTriggerFragment.ADD_TRIGGER_DATA, nestedCallback)
            }

            THERAPY_4_1 -> {
                App.mInstance.sendScreenStart("therapy_onboarding_4_select_triggers")

                // Offline, no request is sent and only STATE_ERROR_CONNECTION is posted, so no
                // view is inflated for this step.
                if (App.mInstance.isConnected()) {

                    // The chip view is built inside the callback, after the obsession is stored,
                    // because its subtitle and obsession ID come from storage.obsession; if the
                    // returned obsession differs from the saved one, setObsession first clears
                    // triggers, exposures and selection, so the chips start from an empty list.
                    val apiCallback: Callback<Obsession> = Callback { result ->
                        if (result is RemoteResponse.Success) {
                            // Update storage with newest obsession
                            therapyStorage.setObsession(result.success)

                            // A trigger passed to setTrigger here is appended, unlike the
                            // add-trigger form, which prepends. Example: [A, B] becomes [A, B, N]
                            // here but [N, A, B] from the form.
                            val nestedCallback = object: StorageInterface {
                                override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                                    therapyStorage.setTriggers(items)
                                }
                                override fun setTrigger(item: SelectableTrigger) {
                                    therapyStorage.AddTriggerEnd(item)
                                }
                            }

                            // 17f with "1/6" is step one's progress; the floats across steps are
                            // step/6 as a rounded percentage, for example 4/6 gives 66.7, passed
                            // as 67f.
                            TriggerChipUI(context, viewStubLayout, view, therapyRepository, HierarchyAddTriggerFragment.ADD_TRIGGER, THERAPY_4_1, 17f, "1/6",
                                therapyStorage.storage.selectableTriggers, String.format(context.getString(R.string.add_trigger_subtitle, therapyStorage.storage.obsession.obsession)), therapyStorage.storage.obsession.obsessionID, nestedCallback)
                        }
                        else if (result is RemoteResponse.Error) {
                            // The error is not shown here; its message travels on the EventBus as
                            // a STATE_ERROR ActionEvent for whichever subscriber handles it.
                            EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
                        }
                    }

                    therapyRepository.getObsessionForERPPractice(App.mInstance.accessToken, apiCallback)
                }
                else {
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }
            }

            THERAPY_4_2 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_triggers")
                App.mInstance.sendScreenStart("therapy_onboarding_4_set_trigger_distress")

                val nestedCallback = object: StorageInterface {
                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        therapyStorage.setTriggers(items)
                    }
                }

                // Only triggers marked selected are passed, copied into a new ArrayList; whatever
                // the slider hands back through setTriggers replaces the whole stored trigger
                // list.
                TriggerAnxietySliderUI(context, viewStubLayout, view, THERAPY_4_2, 33f, "2/6", ArrayList(therapyStorage.storage.selectableTriggers.filter { it.selected }
                    ), nestedCallback)
            }

            THERAPY_4_3 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_set_trigger_distress")
                App.mInstance.sendScreenStart("therapy_onboarding_4_select_trigger_focus")

                // setTrigger stores only item.trigger as selectedTrigger; if it differs from the
                // saved one, SetSelectedTrigger also empties the saved exposures.
                val nestedCallback = object: StorageInterface {
                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        therapyStorage.setTriggers(items)
                    }
                    override fun setTrigger(item: SelectableTrigger) {
                        therapyStorage.SetSelectedTrigger(item.trigger)
                    }
                }

                // selectBestTrigger receives the full stored list, not only the selected triggers.
                TriggerExposureRadio(context, viewStubLayout, view, THERAPY_4_3, 50f, "3/6", selectBestTrigger(therapyStorage.storage.selectableTriggers), nestedCallback)
            }

            THERAPY_4_4 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_trigger_focus")
                App.mInstance.sendScreenStart("therapy_onboarding_4_select_exposures")

                val nestedCallback = object: StorageInterface {
                    override fun setExposures(items: ArrayList<SelectableExposure>) {
                        therapyStorage.setExposures(items)
                    }
                }

                // The checkboxes get the stored exposures together with the trigger chosen in step
                // three; after a trigger change that list is empty. ADD_EXPOSURE is the key handed
                // over for opening the add form.
                ExposureCheckboxUI(context, viewStubLayout, view, therapyRepository,  ADD_EXPOSURE, THERAPY_4_4,  67f, "4/6", (therapyStorage.storage.selectableExposures),
                    therapyStorage.storage.selectedTrigger, context.getString(R.string.therapy_4_4_title), nestedCallback)
            }

            THERAPY_4_5 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_exposures")
                App.mInstance.sendScreenStart("therapy_onboarding_4_set_exposure_distress")

                val nestedCallback = object: StorageInterface {
                    override fun setExposures(items: ArrayList<SelectableExposure>) {
                        therapyStorage.setExposures(items)
                    }
                }

                // As in step two, only selected exposures are passed, and setExposures replaces
                // the stored list with what comes back.
                ExposureAnxietySliderUI(context, viewStubLayout, view, THERAPY_4_5, 83f, "5/6", ArrayList(therapyStorage.storage.selectableExposures.filter { it.selected }
                    ), nestedCallback)
            }

            THERAPY_4_6 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_set_exposure_distress")
                App.mInstance.sendScreenStart("therapy_onboarding_4_select_exposure_focus")

                val nestedCallback = object: StorageInterface {
                    override fun setExposures(items: ArrayList<SelectableExposure>) {
                        therapyStorage.setExposures(items)
                    }
                }

                // Unlike the other steps, this UI receives the Activity rather than the
                // application context.
                ExposureERPRadioUI(activity, viewStubLayout, view, THERAPY_4_6,  100f, "6/6", selectBestExposure(therapyStorage.storage.selectableExposures), nestedCallback)
            }

            THERAPY_4_END -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_4_select_exposure_focus")
                App.mInstance.sendScreenStart("therapy_onboarding_4_end")

                // The end view gets a reset hook that clears saved triggers, exposures and
                // selection while keeping the obsession.
                val nestedCallback = object: StorageInterface {
                    override fun reset() {
                        therapyStorage.reset()
                    }
                }

                // Compulsions are fetched by the saved obsessionID; if step one never stored an
                // obsession, this is the ID of a default Obsession().
                if (App.mInstance.isConnected()) {

                    val apiCallback: Callback<Compulsions> = Callback { result ->
                        if (result is RemoteResponse.Success) {
                            // The final view combines the saved obsession, the fetched compulsions
                            // and both saved lists; storage is cleared here only if that UI calls
                            // reset.
                            HierarchyEndUI(context, viewStubLayout, view, THERAPY_4_END, therapyRepository, therapyStorage.storage.obsession, result.success.compulsions as ArrayList<Compulsion>, therapyStorage.storage.selectableTriggers, therapyStorage.storage.selectableExposures, true, nestedCallback)
                        }
                        else if (result is RemoteResponse.Error) {
                            EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
                        }
                    }

                    // Get compulsions for the obsession, then show the hierarchy end screen
                    therapyRepository.getCompulsionsForERPPRactice(App.mInstance.accessToken, therapyStorage.storage.obsession.obsessionID, apiCallback)
                }
                else {
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }

            }

            else -> {
                // Unknown keys restart the flow: reset keeps the obsession, empties both lists and
                // returns current_screen to THERAPY_4_1 just after setScreen stored the unknown
                // key, and step one is drawn from that state with no network call.
                therapyStorage.reset()
                //inflate trigger chip

                val nestedCallback = object: StorageInterface {
                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        therapyStorage.setTriggers(items)
                    }
                }

                TriggerChipUI(context, viewStubLayout, view, therapyRepository, HierarchyAddTriggerFragment.ADD_TRIGGER, THERAPY_4_1, 17f, "1/6",
                    therapyStorage.storage.selectableTriggers, String.format(context.getString(R.string.add_trigger_subtitle, therapyStorage.storage.obsession.obsession)), therapyStorage.storage.obsession.obsessionID, nestedCallback)
            }

        }
    }



    /**
     * Holds the saved answers for this flow; the constructor reads them once, and each method that
     * changes the in-memory object then calls save(), so the preference holds this instance's full
     * state after every change.
     */
    class Therapy4Storage(val sharedprefs: SharedPreferences) {

        /**
         * Every field has a default, which is the state used when nothing has been saved and the
         * state reset() rebuilds; the default screen is step one.
         */
        data class Therapy4StorageFields (
            var current_screen: String = Therapy4RouteManager().THERAPY_4_1,
            var obsession: Obsession = Obsession(),
            var selectableTriggers: ArrayList<SelectableTrigger> = arrayListOf(),
            var selectedTrigger: Trigger = Trigger(),
            var selectableExposures: ArrayList<SelectableExposure> = arrayListOf()
        )

        var storage: Therapy4StorageFields

        /**
         * A missing key gives the defaults; otherwise the saved JSON is parsed back into the
         * fields object, and Gson throws if the text is not valid JSON for it.
         */
        init {
            val retrievedObject = sharedprefs.getString(Therapy4RouteManager().STORAGE_KEY, null)
            storage = if (retrievedObject == null) {
                Therapy4StorageFields()
            } else {
                Gson().fromJson(retrievedObject, Therapy4StorageFields::class.java)
            }
        }

        fun setScreen(screen:String) {
            storage.current_screen = screen
            save()
        }

        fun setObsession(obsession: Obsession) {
            // The comparison uses Obsession's equals; on any difference the whole state is reset
            // before the new obsession is stored. reset keeps the old obsession, but the next line
            // replaces it.
            if (obsession !=  storage.obsession) {
                reset()
            }
            storage.obsession = obsession
            save()
        }

        fun setTriggers(selectableTriggers: ArrayList<SelectableTrigger>) {
            // Stores the caller's list object itself, so later AddTrigger calls change that same
            // list.
            storage.selectableTriggers = selectableTriggers
            save()
        }

        fun AddTriggerStart(item: SelectableTrigger) {
            // Index 0 puts the new trigger ahead of every existing one.
            storage.selectableTriggers.add(0, item)
            save()
        }

        fun AddTriggerEnd(item: SelectableTrigger) {
            storage.selectableTriggers.add(item)
            save()
        }

        fun SetSelectedTrigger(item: Trigger) {
            // Picking a different trigger empties the exposure list, while picking the same one
            // again keeps it.
            if (item != storage.selectedTrigger) {
                storage.selectableExposures = arrayListOf()
            }
            storage.selectedTrigger = item
            save()
        }

        fun setExposures(selectableExposures: ArrayList<SelectableExposure>) {
            storage.selectableExposures = selectableExposures
            save()
        }

        fun AddExposureStart(selectableExposure: SelectableExposure) {
            storage.selectableExposures.add(0, selectableExposure)
            save()
        }

        /**
         * Returns the first trigger with radioSelected set, or a new default SelectableTrigger
         * when none is, so the result is never null.
         */
        fun GetRadioSelectedTrigger(): SelectableTrigger {
            return storage.selectableTriggers.filter { it.radioSelected }.firstOrNull() ?: SelectableTrigger()
        }

        fun GetRadioSelectedExposure(): SelectableExposure {
            return storage.selectableExposures.filter { it.radioSelected }.firstOrNull() ?: SelectableExposure()
        }

        /**
         * Maps the saved step to a label rising by 20% from step two, with 95% for step six; step
         * one, the end step and any other key give an empty string.
         */
        internal fun progress(): String {
            return when (storage.current_screen) {
                Therapy4RouteManager().THERAPY_4_1 -> ""
                Therapy4RouteManager().THERAPY_4_2 -> "20%"
                Therapy4RouteManager().THERAPY_4_3 -> "40%"
                Therapy4RouteManager().THERAPY_4_4 -> "60%"
                Therapy4RouteManager().THERAPY_4_5 -> "80%"
                Therapy4RouteManager().THERAPY_4_6 -> "95%"
                else -> ""
            }
        }

        /**
         * The whole fields object is written as one JSON string, so each save rewrites both lists
         * even for a one-field change.
         */
        internal fun save() {
            val prefsEditor: SharedPreferences.Editor = sharedprefs.edit()
            val myObject = Gson().toJson(storage)
            prefsEditor.putString(Therapy4RouteManager().STORAGE_KEY, myObject)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a Therapy4Storage built right after reads the new value.
            prefsEditor.apply()
        }

        // Clears the stored progress but keeps the current obsession
        internal fun reset() {
            // The obsession is read before the fields are replaced, since the new default object
            // would otherwise drop it; current_screen also goes back to THERAPY_4_1.
            val obsession = storage.obsession
            storage = Therapy4StorageFields()
            storage.obsession = obsession
            save()
        }


    }
}

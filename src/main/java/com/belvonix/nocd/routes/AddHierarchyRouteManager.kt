/*
 * Runs a nine-step wizard that builds an obsession, its compulsions, triggers and exposures, with
 * two stop screens placed after steps 3 and 6. routeManager picks the next screen when one
 * finishes, and initLayout builds the view for a screen. AddHierarchyStorage keeps the answers
 * made so far as one JSON string in SharedPreferences. Both entry points build a fresh
 * AddHierarchyStorage on each call, so screens share state only through that saved JSON, and every
 * change must be saved before the next screen loads it. Steps 3 and 6 call the repository and pass
 * this manager into the result objects instead of navigating directly.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.HierarchyAddCompulsionFragment
import com.belvonix.nocd.HierarchyAddTriggerFragment
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.ui.InflateAddCompulsion
import com.belvonix.nocd.ui.InflateAddExposure
import com.belvonix.nocd.ui.InflateAddObsession
import com.belvonix.nocd.ui.InflateAddTrigger
import com.belvonix.nocd.ui.CompulsionCheckboxUI
import com.belvonix.nocd.ui.ExposureAnxietySliderUI
import com.belvonix.nocd.ui.ExposureCheckboxUI
import com.belvonix.nocd.ui.ExposureERPRadioUI
import com.belvonix.nocd.ui.HierarchyEndUI
import com.belvonix.nocd.ui.ObsessionSelectionUI
import com.belvonix.nocd.ui.ObsessionSubtypeUI
import com.belvonix.nocd.ui.Therapy3End
import com.belvonix.nocd.ui.TriggerAnxietySliderUI
import com.belvonix.nocd.ui.TriggerChipUI
import com.belvonix.nocd.ui.InflateAddTriggerEnd
import com.belvonix.nocd.ui.TriggerExposureRadio
import com.belvonix.nocd.utils.selectBestExposure
import com.belvonix.nocd.utils.selectBestTrigger
import org.greenrobot.eventbus.EventBus

class AddHierarchyRouteManager {
    /**
     * Each route id is compared with == against the screen argument in both routeManager and
     * initLayout, so a new step needs a matching branch in each.
     */
    val ADD_HIERARCHY_1: String       = "ADD_HIERARCHY_1"
    val ADD_HIERARCHY_2: String       = "ADD_HIERARCHY_2"
    val ADD_HIERARCHY_STOP_1: String  = "ADD_HIERARCHY_STOP_1"
    val ADD_HIERARCHY_STOP_2: String  = "ADD_HIERARCHY_STOP_2"
    val ADD_HIERARCHY_3: String       = "ADD_HIERARCHY_3"
    val ADD_HIERARCHY_4: String       = "ADD_HIERARCHY_4"
    val ADD_HIERARCHY_5: String       = "ADD_HIERARCHY_5"
    val ADD_HIERARCHY_6: String       = "ADD_HIERARCHY_6"
    val ADD_HIERARCHY_7: String       = "ADD_HIERARCHY_7"
    val ADD_HIERARCHY_8: String       = "ADD_HIERARCHY_8"
    val ADD_HIERARCHY_9: String       = "ADD_HIERARCHY_9"
    val ADD_HIERARCHY_END: String     = "ADD_HIERARCHY_END"
    val ADD_OBSESSION: String         = "ADD_OBSESSION"
    val ADD_OBSESSION_DATA: String    = "ADD_OBSESSION_DATA"
    val ADD_EXPOSURE: String          = "ADD_EXPOSURE"
    val ADD_EXPOSURE_DATA: String     = "ADD_EXPOSURE_DATA"

    /**
     * Lists the main steps in wizard order, with STOP_1 after step 3 and STOP_2 after step 6. This
     * matches the chain routeManager follows. The side screens for adding your own obsession,
     * compulsion, trigger or exposure are not in this list.
     */
    val routeScreenList: ArrayList<String> = arrayListOf<String>(
        ADD_HIERARCHY_1,
        ADD_HIERARCHY_2,
        ADD_HIERARCHY_3,
        ADD_HIERARCHY_STOP_1,
        ADD_HIERARCHY_4,
        ADD_HIERARCHY_5,
        ADD_HIERARCHY_6,
        ADD_HIERARCHY_STOP_2,
        ADD_HIERARCHY_7,
        ADD_HIERARCHY_8,
        ADD_HIERARCHY_9,
        ADD_HIERARCHY_END,
    )

    /**
     * STORAGE_KEY is an instance property, so the storage code creates a new
     * AddHierarchyRouteManager each time it needs the key. Each of those instances also builds its
     * own routeScreenList.
     */
    val STORAGE_KEY: String = "AddHierarchy"
    /**
     * Wraps one AddHierarchyStorageFields object that is loaded once, in init. Two instances built
     * from the same preferences do not see each other's later in-memory changes; only a new
     * instance picks up what the other saved.
     */
    class AddHierarchyStorage(val sharedprefs: SharedPreferences){
        /**
         * All parameters have defaults, so Kotlin generates a no-argument constructor. When Gson
         * reads the saved JSON, fields missing from it keep these default values.
         */
        data class AddHierarchyStorageFields(
            var current_screen: String = AddHierarchyRouteManager().ADD_HIERARCHY_1,
            var subtypeID: String     = "",
            var obsession: String     = "",
            var obsessionDefaultID: String = "",
            var obsessionID: String         = "",
            var compulsions: ArrayList<TherapyCheckBox> = arrayListOf(),

            var selectableTriggers: ArrayList<SelectableTrigger> = arrayListOf(),
            var selectedTrigger: Trigger = Trigger(),

            var selectableExposures: ArrayList<SelectableExposure> = arrayListOf(),
            var selectedExposure: Exposure = Exposure(),
        )
        /**
         * Holds the defaults until init replaces it with the saved copy. reset swaps in a whole
         * new object, so code holding the old reference keeps stale data.
         */
        var storage = AddHierarchyStorageFields()

        /**
         * If the key is absent, the defaults stay. Malformed JSON also falls back to defaults
         * instead of throwing, and the bad string stays in preferences until the next save
         * overwrites it.
         */
        init {
            val savedJSON = sharedprefs.getString(AddHierarchyRouteManager().STORAGE_KEY, null)
            if (savedJSON != null) {
                try {
                    storage = Gson().fromJson(savedJSON, AddHierarchyStorageFields::class.java)
                } catch (e: Exception) {
                    storage = AddHierarchyStorageFields()
                }
            }
        }

        /**
         * A different subtype wipes every field through reset, which saves at once. Example:
         * stored "A", then setSubtype("B", true) saves empty fields, while "B" exists only in
         * memory until a later save. Passing the same subtype keeps all other answers.
         */
        fun setSubtype(subtype:String, delay:Boolean = false) {
            if (storage.subtypeID != subtype) {
                reset()
            }
            storage.subtypeID = subtype
            if (!delay) {
                save()
            }
        }
        fun setObsessionID(id:String) {
            storage.obsessionID = id
            save()
        }
        /**
         * A change to the obsession text or its default id drops the compulsions, trigger lists,
         * selected trigger and exposure list. obsessionID and selectedExposure are kept. Identical
         * values clear nothing and only save.
         */
        fun setObsession(obsession:String, defaultID:String) {
            if (storage.obsession != obsession || storage.obsessionDefaultID != defaultID) {
                storage.compulsions = arrayListOf()
                storage.selectableTriggers = arrayListOf()
                storage.selectedTrigger = Trigger()
                storage.selectableExposures = arrayListOf()
            }
            storage.obsession = obsession
            storage.obsessionDefaultID = defaultID
            save()
        }
        /**
         * The arguments are positional, so their order must match the Obsession constructor: id,
         * text, default id, subtype.
         */
        fun getObsession(): Obsession {
            return Obsession(
                storage.obsessionID,
                storage.obsession,
                storage.obsessionDefaultID,
                storage.subtypeID,
            )
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes the caller makes to that
         * list also reach storage. They only reach preferences on the next save.
         */
        fun setCompulsions(selections:ArrayList<TherapyCheckBox>, delay:Boolean = false) {
            storage.compulsions = selections
            if (!delay) {
                save()
            }
        }


        /**
         * Inserts at index 0, so the newest compulsion comes first. With delay=true it stays in
         * memory only.
         */
        fun addCompulsion(compulsion:TherapyCheckBox, delay:Boolean = false) {
            storage.compulsions.add(0, compulsion)
            if (!delay) {
                save()
            }
        }

        /**
         * Replaces the whole trigger list and saves it. routeManager calls it with an empty list
         * to clear triggers before step 3 is submitted.
         */
        fun setTriggers(selectableTriggers:ArrayList<SelectableTrigger>) {
            storage.selectableTriggers = selectableTriggers
            save()
        }

        /**
         * Changes only the id on the current selectedTrigger object and keeps its other fields.
         */
        fun setTriggerID(triggerID: String) {
            storage.selectedTrigger.triggerID = triggerID
            save()
        }

        /**
         * Adds the trigger at the top of the list, ahead of the existing ones.
         */
        fun AddTriggerStart(item:SelectableTrigger) {
            storage.selectableTriggers.add(0, item)
            save()
        }

        /**
         * Adds the trigger at the bottom of the list, after the existing ones.
         */
        fun AddTriggerEnd(item:SelectableTrigger) {
            storage.selectableTriggers.add(item)
            save()
        }

        /**
         * The comparison uses equals. When the new trigger differs, the exposure list is emptied.
         * Setting the same trigger again keeps the exposures.
         */
        fun SetSelectedTrigger(item:Trigger) {
            if (item != storage.selectedTrigger) {
                storage.selectableExposures = arrayListOf()
            }
            storage.selectedTrigger = item
            save()
        }

        /**
         * Replaces the whole exposure list. routeManager calls it with an empty list to clear
         * exposures before step 6 is submitted.
         */
        fun setExposures(selectableExposures:ArrayList<SelectableExposure>) {
            storage.selectableExposures = selectableExposures
            save()
        }

        /**
         * Adds the exposure at the top of the list, so the newest one comes first.
         */
        fun AddExposureStart(selectableExposure:SelectableExposure) {
            storage.selectableExposures.add(0, selectableExposure)
            save()
        }

        /**
         * Changes only the id on the current selectedExposure object and keeps its other fields.
         */
        fun setExposureID(exposureID: String) {
            storage.selectedExposure.exposureID = exposureID
            save()
        }

        /**
         * Replaces the selected exposure outright. Unlike SetSelectedTrigger, it clears nothing
         * else.
         */
        fun setSelectedExposure(exposure:Exposure) {
            storage.selectedExposure = exposure
            save()
        }

        /**
         * Returns the first trigger whose radioSelected is true. If none is marked, it returns a
         * new default SelectableTrigger, never null.
         */
        fun GetRadioSelectedTrigger(): SelectableTrigger {
            return storage.selectableTriggers.find{it.radioSelected} ?: SelectableTrigger()
        }

        /**
         * Same lookup for exposures: the first radioSelected entry, or a new default
         * SelectableExposure.
         */
        fun GetRadioSelectedExposure(): SelectableExposure {
            return storage.selectableExposures.find{it.radioSelected} ?: SelectableExposure()
        }


        /**
         * apply updates the in-memory preferences at once and writes to disk in the background. A
         * storage object built right after this call therefore sees the new JSON.
         */
        internal fun save(){
            val editor = sharedprefs.edit()
            editor.putString(AddHierarchyRouteManager().STORAGE_KEY, Gson().toJson(storage))
            editor.apply()
        }

        /**
         * Replaces every field with its default and saves. This also resets current_screen to
         * ADD_HIERARCHY_1.
         */
        internal fun reset(){
            storage = AddHierarchyStorageFields()
            save()
        }
    }


    /**
     * Called with the id of the screen that just finished, and moves to the step after it. Screens
     * without a network call navigate at once.
     */
    fun routeManager(
        screen: String,
        viewStubFragment: ViewStubFragment,
        therapyRepository: HierarchyRepositoryImpl,
        callback: String = "",
    ) {
        // Built fresh on each call, so it reads whatever the screen callbacks saved just before.
        val storage = AddHierarchyStorage(App.mInstance.sharedPref)
        if (screen == ADD_HIERARCHY_1) {
            viewStubFragment.navigate(
                FragmentEvent(
                    ViewStubFragment.NEXT_PAGE,
                    ADD_HIERARCHY_2,
                )
            )
        } else if (screen == ADD_HIERARCHY_2) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_HIERARCHY_3))
        } else if (screen == ADD_HIERARCHY_3){
                // Triggers are cleared before the connection check, so they are empty even when
                // offline. When offline, the error event is posted and the screen does not change;
                // navigation happens only inside RouteManagerObsessionResult.
                storage.setTriggers(arrayListOf())
                if (App.mInstance.isConnected()) {
                    // Only checked boxes are sent. Example: three compulsions with just the second
                    // checked produce one Compulsion carrying that box's text and defaultID.
                    var selected = storage.storage.compulsions.filter { it.selected }
                    var compulsions: List<Compulsion> = selected.map {
                        Compulsion(
                            compulsion = it.text,
                            defaultID = it.defaultID
                        )
                    }
                    therapyRepository.addObsessionsAndCompulsions(
                        App.mInstance.accessToken,
                        storage.getObsession(),
                        compulsions,
                        false,
                        Callback(RouteManagerObsessionResult(storage, viewStubFragment, this))
                    )
                } else {
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }} else if (screen == ADD_HIERARCHY_STOP_1) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_4))
                } else if (screen == ADD_HIERARCHY_4) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_5))
                } else if (screen == ADD_HIERARCHY_5) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_6))
                } else if (screen == ADD_HIERARCHY_6) {
                    // Exposures are cleared before the connection check, so they are empty even
                    // when offline. Offline, only the error event is posted and the screen does
                    // not change.
                    storage.setExposures(arrayListOf())
                    if (App.mInstance.isConnected()) {
                        // Every stored trigger whose radioSelected is false is sent, mapped to its
                        // Trigger.
                        var selected =
                            storage.storage.selectableTriggers.filter { !it.radioSelected }
                        var triggers: List<Trigger> = selected.map { it.trigger }
                        // Uses the obsessionID kept in storage. If no earlier step set it, the
                        // empty default is sent.
                        therapyRepository.addTriggers(
                            App.mInstance.accessToken,
                            storage.storage.obsessionID,
                            triggers,
                            Callback(
                                RouteManagerTriggersResult(
                                    therapyRepository,
                                    storage,
                                    viewStubFragment,
                                    this
                                )
                            )
                        )
                    } else {
                        EventBus.getDefault()
                            .post(ActionEvent("STATE_ERROR_CONNECTION"))
                    }
                } else if (screen == ADD_HIERARCHY_STOP_2) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_7))
                } else if (screen == ADD_HIERARCHY_7) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_8))
                } else if (screen == ADD_HIERARCHY_8) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_9))
                } else if (screen == ADD_HIERARCHY_9) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_END))
                } else if (screen == ADD_HIERARCHY_END) {
                    // The last step closes the page instead of naming a next screen.
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.CLOSE_PAGE))
                } else if (screen == ADD_OBSESSION) {
                    // The side screens open as their own page, under the same id initLayout uses
                    // to build them.
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_OBSESSION))
                } else if (screen == ADD_OBSESSION_DATA) {
                    // Removes ADD_OBSESSION from the shared ViewStubFragment.screenList, then
                    // moves on to step 3 rather than going back to the step that opened it.
                    ViewStubFragment.screenList.remove(ADD_OBSESSION)
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_HIERARCHY_3))
                } else if (screen == HierarchyAddCompulsionFragment.ADD_COMPULSION) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        HierarchyAddCompulsionFragment.ADD_COMPULSION))
                } else if (screen == HierarchyAddCompulsionFragment.ADD_COMPULSION_DATA) {
                    // Compulsion, trigger and exposure data screens return with DATA_CALLBACK_PAGE
                    // and name no target screen.
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
                } else if (screen == HierarchyAddTriggerFragment.ADD_TRIGGER) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        HierarchyAddTriggerFragment.ADD_TRIGGER))
                } else if (screen == HierarchyAddTriggerFragment.ADD_TRIGGER_DATA) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
                } else if (screen == ADD_EXPOSURE) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE,
                        ADD_EXPOSURE))
                } else if (screen == ADD_EXPOSURE_DATA) {
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.DATA_CALLBACK_PAGE))
                } else {
                    // Any id with no branch here leads to the error page.
                    viewStubFragment.navigate(FragmentEvent(ViewStubFragment.ERROR_PAGE))
                }
            }

            /**
             * Builds the UI for one screen. Each main step ends the analytics screens of the steps
             * beside it, starts its own, and gives its UI a callback object that writes answers
             * into storage.
             */
            fun initLayout(
                screen: String,
                activity: Activity,
                viewStubLayout: LinearLayout,
                view: View,
                therapyRepository: HierarchyRepositoryImpl,
            ) {
                val context = activity.applicationContext
                // A fresh load, so the view shows what earlier steps saved.
                val storage = AddHierarchyStorage(App.mInstance.sharedPref)
                if (screen == ADD_HIERARCHY_1) {
                    App.mInstance.sendScreenEnd("hierarchy_select_default_obsession")
                    App.mInstance.sendScreenStart("hierarchy_ocd_subtype_selection")
                    // Entering step 1 always discards every saved answer, so each pass through the
                    // wizard starts empty.
                    storage.reset()
                    ObsessionSubtypeUI(
                        activity, viewStubLayout, view, ADD_OBSESSION, ADD_HIERARCHY_1, 11.0f,
                        "1/9", AddHierarchyRouteManagerInitLayoutStorageCallback1(storage)
                    )
                } else if (screen == ADD_HIERARCHY_2) {
                    App.mInstance.sendScreenEnd("hierarchy_ocd_subtype_selection")
                    App.mInstance.sendScreenEnd("hierarchy_select_compulsions")
                    App.mInstance.sendScreenStart("hierarchy_select_default_obsession")
                    // Each time step 2 is shown, the saved compulsions are cleared, before any
                    // obsession is picked.
                    storage.setCompulsions(arrayListOf())
                    ObsessionSelectionUI(
                        context, viewStubLayout, view, ADD_OBSESSION, ADD_HIERARCHY_2, 22.0f,
                        "2/9", therapyRepository, storage.storage.subtypeID,
                        AddHierarchyRouteManagerInitLayoutStorageCallback2(storage)
                    )
                } else if (screen == ADD_HIERARCHY_3) {
                    App.mInstance.sendScreenEnd("hierarchy_select_default_obsession")
                    App.mInstance.sendScreenStart("hierarchy_select_compulsions")
                    // Gets the stored compulsion list itself, so the UI and storage share one list
                    // object. Changes persist only when something saves.
                    CompulsionCheckboxUI(
                        context, viewStubLayout, view, therapyRepository,
                        HierarchyAddCompulsionFragment.ADD_COMPULSION, ADD_HIERARCHY_3, 33.0f,
                        "3/9", storage.storage.subtypeID, storage.getObsession(),
                        storage.storage.compulsions, AddHierarchyRouteManagerInitLayoutStorageCallback3(storage)
                    )
                } else if (screen == ADD_HIERARCHY_STOP_1) {
                    App.mInstance.sendScreenEnd("hierarchy_select_compulsions")
                    App.mInstance.sendScreenEnd("hierarchy_select_triggers")
                    App.mInstance.sendScreenStart("hierarchy_continue_to_add_triggers")
                    Therapy3End(context, viewStubLayout, view, ADD_HIERARCHY_STOP_1)
                } else if (screen == ADD_HIERARCHY_4) {
                    App.mInstance.sendScreenEnd("hierarchy_set_trigger_distress")
                    App.mInstance.sendScreenStart("hierarchy_select_triggers")
                    // The subtitle comes from the add_trigger_subtitle resource, with the
                    // obsession text filled in by String.format.
                    TriggerChipUI(
                        context, viewStubLayout, view, therapyRepository,
                        HierarchyAddTriggerFragment.ADD_TRIGGER,
                        ADD_HIERARCHY_4, 44.0f, "4/9",
                        storage.storage.selectableTriggers,
                        String.format(
                            context.getString(R.string.add_trigger_subtitle), storage.storage.obsession
                        ), storage.storage.obsessionID,
                        InitLayoutStorageCallback4(storage)
                    )
                } else if (screen == ADD_HIERARCHY_5) {
                    App.mInstance.sendScreenEnd("hierarchy_select_triggers")
                    App.mInstance.sendScreenEnd("hierarchy_select_trigger_focus")
                    App.mInstance.sendScreenStart("hierarchy_set_trigger_distress")
                    // Only triggers with selected set are shown. The new ArrayList is a separate
                    // list, but it holds the same SelectableTrigger objects as storage.
                    var selected = storage.storage.selectableTriggers.filter { it.selected }
                    TriggerAnxietySliderUI(
                        context, viewStubLayout, view, ADD_HIERARCHY_5, 55.0f, "5/9",
                        ArrayList(selected), InitLayoutStorageCallback5(storage)
                    )
                } else if (screen == ADD_HIERARCHY_6) {
                    App.mInstance.sendScreenEnd("hierarchy_set_trigger_distress")
                    App.mInstance.sendScreenStart("hierarchy_select_trigger_focus")
                    // The radio screen shows whatever selectBestTrigger returns when given the
                    // full stored trigger list.
                    val selectedTrigger = selectBestTrigger(storage.storage.selectableTriggers)

                    TriggerExposureRadio(
                        context, viewStubLayout, view, ADD_HIERARCHY_6, 67.0f, "6/9",
                        selectedTrigger, InitLayoutStorageCallback6(storage)

                    )
                } else if (screen == ADD_HIERARCHY_STOP_2) {
                    App.mInstance.sendScreenEnd("hierarchy_select_trigger_focus")
                    App.mInstance.sendScreenEnd("hierarchy_select_exposures")
                    App.mInstance.sendScreenStart("hierarchy_continue_to_add_exposures")
                    InflateAddTriggerEnd(context, viewStubLayout, view, ADD_HIERARCHY_STOP_2)
                } else if (screen == ADD_HIERARCHY_7) {
                    App.mInstance.sendScreenEnd("hierarchy_set_exposure_distress")
                    App.mInstance.sendScreenStart("hierarchy_select_exposures")
                    ExposureCheckboxUI(
                        context, viewStubLayout, view, therapyRepository,
                        ADD_EXPOSURE, ADD_HIERARCHY_7, 78.0f, "7/9",
                        storage.storage.selectableExposures, storage.storage.selectedTrigger,
                        context.getString(R.string.therapy_4_4_title),
                        InitLayoutStorageCallback7(storage)
                    )
                } else if (screen == ADD_HIERARCHY_8) {
                    App.mInstance.sendScreenEnd("hierarchy_select_exposures")
                    App.mInstance.sendScreenEnd("hierarchy_select_exposure_focus")
                    App.mInstance.sendScreenStart("hierarchy_set_exposure_distress")
                    // Only exposures with selected set are shown, again as a new list over the
                    // same objects.
                    ExposureAnxietySliderUI(
                        context, viewStubLayout, view, ADD_HIERARCHY_8, 89.0f, "8/9",
                        ArrayList(storage.storage.selectableExposures.filter { it.selected }), InitLayoutStorageCallback8(storage)
                    )
                } else if (screen == ADD_HIERARCHY_9) {
                    App.mInstance.sendScreenEnd("hierarchy_set_exposure_distress")
                    App.mInstance.sendScreenEnd("hierarchy_end")
                    App.mInstance.sendScreenStart("hierarchy_select_exposure_focus")


                    // The step 9 radio screen shows whatever selectBestExposure returns when given
                    // the full stored exposure list.
                    val selectedExposure =
                        selectBestExposure(storage.storage.selectableExposures)
                    ExposureERPRadioUI(
                        activity, viewStubLayout, view, ADD_HIERARCHY_9, 100.0f, "9/9",
                        selectedExposure, InitLayoutStorageCallback9(storage)
                    )
                } else if (screen == ADD_HIERARCHY_END) {
                    App.mInstance.sendScreenEnd("hierarchy_select_exposure_focus")
                    App.mInstance.sendScreenStart("hierarchy_end")
                    // Compulsions are built from text alone here, without the defaultID that step
                    // 3 sends.
                    val compulsions = storage.storage.compulsions.filter { it.selected }
                        .map { Compulsion(compulsion = it.text) }
                    // Gets the stored trigger and exposure lists plus selectedTrigger.triggerID.
                    // Its callback is built without storage.
                    HierarchyEndUI(
                        context, viewStubLayout, view, ADD_HIERARCHY_END,
                        therapyRepository, storage.getObsession(), ArrayList(compulsions),
                        storage.storage.selectableTriggers, storage.storage.selectableExposures,
                        false, AddHierarchyRouteManagerInitLayoutStorageCallback10(), true,
                        storage.storage.selectedTrigger.triggerID
                    )
                } else if (screen == ADD_OBSESSION) {
                    // Side screens only start an analytics screen and end none.
                    App.mInstance.sendScreenStart("hierarchy_add_my_own_obsession")
                    InflateAddObsession(activity, viewStubLayout, view, ADD_OBSESSION_DATA, AddHierarchyRouteManagerInitLayoutStorageCallback11(storage))
                } else if (screen == HierarchyAddCompulsionFragment.ADD_COMPULSION) {
                    App.mInstance.sendScreenStart("hierarchy_add_my_own_compulsions")
                    InflateAddCompulsion(
                        activity, viewStubLayout, view,
                        HierarchyAddCompulsionFragment.ADD_COMPULSION_DATA,AddHierarchyRouteManagerInitLayoutStorageCallback12(storage)
                    )
                } else if (screen == HierarchyAddTriggerFragment.ADD_TRIGGER) {
                    App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger")
                    InflateAddTrigger(activity, viewStubLayout, view,
                        HierarchyAddTriggerFragment.ADD_TRIGGER_DATA, AddHierarchyRouteManagerInitLayoutStorageCallback13(storage)
                    )
                } else if (screen == ADD_EXPOSURE) {
                    App.mInstance.sendScreenStart("hierarchy_add_my_own_exposure")
                    InflateAddExposure(activity, viewStubLayout, view, ADD_EXPOSURE_DATA,
                        AddHierarchyRouteManagerInitLayoutStorageCallback14(storage)
                    )
                } else {
                    // Any unknown screen id resets storage and falls back to the step 1 UI, with a
                    // different callback object than step 1 uses.
                    storage.reset()
                    ObsessionSubtypeUI(
                        activity, viewStubLayout, view, ADD_OBSESSION, ADD_HIERARCHY_1, 11.0f,
                        "1/9", AddHierarchyRouteManagerInitLayoutStorageCallback15(storage)
                    )
                }
            }

    }

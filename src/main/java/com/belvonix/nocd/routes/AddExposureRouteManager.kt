/*
 * Runs a multi-screen add-exposure flow inside a ViewStubFragment. initLayout builds the UI for a
 * screen key, and routeManager decides what happens when that screen's action fires. Each call
 * creates a new AddExposureStorage from the app's shared preferences, so state moves between
 * screens and calls only through the JSON it saves. Leaving screen 2 sends the selected exposures
 * to the repository and stores the first returned exposure ID. Leaving the end screen marks that
 * ID as current and resets the stored state. Failures and a missing connection are reported by
 * posting ActionEvents on the default EventBus.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.ui.ExposureAnxietySliderUI
import com.belvonix.nocd.ui.ExposureCheckboxUI
import com.belvonix.nocd.ui.InflateAddExposure
import org.greenrobot.eventbus.EventBus

class AddExposureRouteManager {
    val ADD_EXPOSURE_DATA = "ADD_EXPOSURE_DATA"
    val ADD_EXPOSURE = "ADD_EXPOSURE"
    val ADD_EXPOSURE_1 = "ADD_EXPOSURE_1"
    val ADD_EXPOSURE_2 = "ADD_EXPOSURE_2"
    val ADD_EXPOSURE_END = "ADD_EXPOSURE_END"
    /**
     * The numbered screens in flow order: the checkbox screen, the slider screen, then the end
     * screen.
     */
    val routeScreenList = arrayListOf(ADD_EXPOSURE_1, ADD_EXPOSURE_2, ADD_EXPOSURE_END)
    /**
     * The preferences key that AddExposureStorage reads and writes. Because it is an instance val,
     * the storage class makes a new manager each time just to read it.
     */
    val STORAGE_KEY = "AddExposure"

    /**
     * Dispatches on the screen key, and a key that matches no branch does nothing. The two network
     * branches check connectivity first and only navigate after the repository callback reports
     * success.
     */
    fun routeManager(screen: String, viewStubFragment: ViewStubFragment, therapyRepository: HierarchyRepositoryImpl, callback: String = "") {
        // Loaded here from the latest saved JSON. The callbacks below capture this instance, so
        // what they write goes into this copy and is saved from it.
        var addExposureStorage = AddExposureStorage(App.mInstance.sharedPref)

        if(screen == ADD_EXPOSURE) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_EXPOSURE))
        }
        else if(screen == ADD_EXPOSURE_DATA) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.PREVIOUS_PAGE))
        }
        else if(screen == ADD_EXPOSURE_1) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_EXPOSURE_2))
        }
        else if (screen == ADD_EXPOSURE_2) {
            if (App.mInstance.isConnected()) {
                var accessToken = App.mInstance.accessToken
                // Only exposures flagged selected are sent. If none are flagged, an empty list
                // goes to addExposures.
                val selectedExposures =
                    addExposureStorage.storage.selectableExposures.filter { se -> se.selected }
                        .toList()
                var obsessionID = addExposureStorage.storage.obsessionID
                var triggerID = addExposureStorage.storage.triggerID

                therapyRepository.addExposures(
                    accessToken,
                    obsessionID,
                    triggerID,
                    selectedExposures.map { se -> se.exposure },
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success -> {
                                // Replaces the fragment's static screen list with just the end
                                // screen before navigating there.
                                ViewStubFragment.screenList.clear()
                                ViewStubFragment.screenList.add(ADD_EXPOSURE_END)
                                // Only the first returned exposure's ID is kept. The
                                // ADD_EXPOSURE_END branch later marks that ID as current.
                                addExposureStorage.setExposureID(response.success.exposures[0].exposureID)
                                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_EXPOSURE_END))
                            }
                            is RemoteResponse.Error -> {
                                // Passes the repository's error message along with the STATE_ERROR
                                // action.
                                EventBus.getDefault()
                                    .post(ActionEvent("STATE_ERROR", response.error.message))
                            }
                        }
                    }
                )
            }
            else {
                // When offline, no request is made and the stored state stays as it is.
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
            }
        }
        else if (screen == ADD_EXPOSURE_END) {
            if (App.mInstance.isConnected()) {
                var accessToken = App.mInstance.accessToken
                // Uses the exposureID saved by the success callback of the ADD_EXPOSURE_2 step.
                therapyRepository.markExposureAsCurrent(accessToken, addExposureStorage.storage.exposureID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success -> {
                                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.CLOSE_PAGE))
                                // Runs after navigation and overwrites the saved JSON with
                                // defaults, so the next flow starts empty.
                                addExposureStorage.reset()
                            }
                            is RemoteResponse.Error -> {
                                EventBus.getDefault()
                                    .post(ActionEvent("STATE_ERROR", response.error.message))
                            }
                        }
                    }
                )
            }
            else {
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
            }
        }
    }

    /**
     * Inflates the view for the given screen into viewStubLayout. Each UI gets a screen key, a
     * progress value and label, and a StorageInterface whose override writes results back into
     * storage, which saves them at once.
     */
    fun initLayout(screen: String, activity: Activity, viewStubLayout: LinearLayout, view: View, therapyRepository: HierarchyRepositoryImpl) {
        var context = activity.applicationContext
        var addExposureStorage = AddExposureStorage(App.mInstance.sharedPref)

        if (screen == ADD_EXPOSURE) {
            App.mInstance.sendScreenStart("hierarchy_add_my_own_exposure")
            // Free-form entry screen. Each exposure it reports is appended to the stored list and
            // saved.
            InflateAddExposure(activity, viewStubLayout, view, ADD_EXPOSURE_DATA,
               object : StorageInterface {
                    override fun setExposure(selectedExposure: SelectableExposure) {
                        addExposureStorage.addExposure(selectedExposure)
                    }
                })

        }
        else if (screen == ADD_EXPOSURE_1) {
            App.mInstance.sendScreenStart("hierarchy_select_exposures")
            // Checkbox screen at progress 50 with the label "1/2". The title is formatted with the
            // stored trigger text, and the Trigger is built from the stored ID and text.
            ExposureCheckboxUI(context, viewStubLayout, view, therapyRepository, ADD_EXPOSURE, ADD_EXPOSURE_1, 50f, "1/2", addExposureStorage.storage.selectableExposures, Trigger(addExposureStorage.storage.triggerID, addExposureStorage.storage.trigger), String.format(context.getString(R.string.therapy_4_4_title), addExposureStorage.storage.trigger),
                object : StorageInterface {
                    override fun setExposures(selectableExposures: ArrayList<SelectableExposure>) {
                        addExposureStorage.setExposures(selectableExposures)
                    }
                })
        }
        else if (screen == ADD_EXPOSURE_2) {
            App.mInstance.sendScreenStart("hierarchy_set_exposure_distress")
            // Gets a new list holding only the selected exposures. The callback replaces the whole
            // stored list with what the slider UI returns, so anything left out of that list is no
            // longer stored.
            ExposureAnxietySliderUI(context, viewStubLayout, view, ADD_EXPOSURE_2, 100f, "2/2", ArrayList(addExposureStorage.storage.selectableExposures.filter { se -> se.selected }),
                object : StorageInterface {
                    override fun setExposures(selectableExposures: ArrayList<SelectableExposure>) {
                        addExposureStorage.setExposures(selectableExposures)
                    }
                })
        }
        else if (screen == ADD_EXPOSURE_END) {
            // The end screen inflates nothing here. It only posts an event named after the screen
            // key.
            EventBus.getDefault().post(ActionEvent(ADD_EXPOSURE_END))
        }
        else {
            // Any other key, including the empty string, falls back to the same checkbox screen as
            // ADD_EXPOSURE_1.
            ExposureCheckboxUI(context, viewStubLayout, view, therapyRepository, ADD_EXPOSURE, ADD_EXPOSURE_1, 50f, "1/2", addExposureStorage.storage.selectableExposures, Trigger(addExposureStorage.storage.triggerID, addExposureStorage.storage.trigger), String.format(context.getString(R.string.therapy_4_4_title), addExposureStorage.storage.trigger),
                object : StorageInterface {
                    override fun setExposures(selectableExposures: ArrayList<SelectableExposure>) {
                        addExposureStorage.setExposures(selectableExposures)
                    }
                })
        }
    }

    // Keeps the state of the add-exposure flow as JSON in shared preferences.
    class AddExposureStorage(val sharedprefs: SharedPreferences) {
        /**
         * A placeholder that init replaces, either with the saved state or with defaults.
         */
        var storage = AddExposureStorageFields()

        /**
         * Every field has a default, so Kotlin also generates a no-arg constructor. When Gson uses
         * it, keys missing from the saved JSON keep these defaults.
         */
        data class AddExposureStorageFields (
            var current_screen: String = AddExposureRouteManager().ADD_EXPOSURE_1,
            var obsessionID: String = "",
            var triggerID: String = "",
            var trigger: String = "",
            var selectableExposures: ArrayList<SelectableExposure> = arrayListOf(),
            var exposureID: String = ""
        )

        init {
            // Returns null when nothing has been saved yet or after the key is absent. A reset
            // still leaves a saved JSON of defaults.
            var obj = sharedprefs.getString(AddExposureRouteManager().STORAGE_KEY, null)
            if (obj != null) {
                storage = Gson().fromJson(obj, AddExposureStorageFields::class.java)
            }
            else {
                storage = AddExposureStorageFields()
            }
        }

        /**
         * Each setter changes one field and saves right away, so a later new AddExposureStorage
         * sees the change.
         */
        fun setObsessionID(id: String) {
            storage.obsessionID = id
            save()
        }

        fun setTriggerID(id: String) {
            storage.triggerID = id
            save()
        }

        fun setTrigger(msg: String) {
            storage.trigger = msg
            save()
        }

        fun setExposures(selectableExposures: ArrayList<SelectableExposure>) {
            storage.selectableExposures = selectableExposures
            save()
        }

        fun addExposure(item: SelectableExposure) {
            // Appends to the current list in place without checking for duplicates.
            storage.selectableExposures.add(item)
            save()
        }

        fun setExposureID(id: String) {
            storage.exposureID = id
            save()
        }

        fun GetRadioSelectedExposure(): SelectableExposure {
            // Returns the first exposure with radioSelected set. If there is none, it returns a
            // new default SelectableExposure rather than null.
            return storage.selectableExposures.filter { se -> se.radioSelected } .firstOrNull() ?: SelectableExposure()
        }

        internal fun save() {
            val editor = sharedprefs.edit()
            editor.putString(AddExposureRouteManager().STORAGE_KEY, Gson().toJson(storage))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a new instance in the same process reads the new JSON right away.
            editor.apply()
        }

        internal fun reset() {
            // Replaces the state with defaults and saves them, instead of removing the key.
            storage = AddExposureStorageFields()
            save()
        }
    }
}

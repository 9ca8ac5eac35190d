/*
 * Drives a two-step flow for adding triggers to an obsession. routeManager decides where to
 * navigate when a screen finishes, and initLayout builds the UI for the screen being shown. Both
 * create a fresh AddTriggerStorage on each call, so the draft (obsession, its ID and the
 * selectable triggers) passes between steps only through SharedPreferences as JSON. Screen widgets
 * write their edits back through StorageInterface callbacks. Step two uploads the selected
 * triggers, and the end screen clears the draft and closes the flow.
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
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.Triggers
import com.belvonix.nocd.ui.InflateAddTrigger
import com.belvonix.nocd.ui.TriggerAnxietySliderUI
import com.belvonix.nocd.ui.TriggerChipUI

import org.greenrobot.eventbus.EventBus

class AddTriggerRouteManager {

    val ADD_TRIGGER = "ADD_TRIGGER"
    val ADD_TRIGGER_DATA = "ADD_TRIGGER_DATA"

    val ADD_TRIGGER_1 = "ADD_TRIGGER_1"
    val ADD_TRIGGER_2 = "ADD_TRIGGER_2"
    val ADD_TRIGGER_END = "ADD_TRIGGER_END"


    /**
     * Ordered step screens of the flow; ADD_TRIGGER and ADD_TRIGGER_DATA are not among them.
     */
    val routeScreenList = arrayListOf(ADD_TRIGGER_1, ADD_TRIGGER_2, ADD_TRIGGER_END)
    val STORAGE_KEY = "AddTrigger"

    /**
     * Called with the screen that just finished. Each known name maps to one navigation, and an
     * unmatched name does nothing. The callback parameter is not read here.
     */
    fun routeManager(
        screen: String,
        viewStubFragment: ViewStubFragment,
        therapyRepository: HierarchyRepositoryImpl,
        callback: String = ""
    ) {
        // Reloaded from SharedPreferences on every call, so it sees whatever the previous screen's
        // callbacks saved.
        val storage = AddTriggerStorage(App.mInstance.sharedPref)

        if (screen == ADD_TRIGGER) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_TRIGGER))
        } else if (screen == ADD_TRIGGER_DATA) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.PREVIOUS_PAGE))
        } else if (screen == ADD_TRIGGER_1) {
            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, ADD_TRIGGER_2))
        } else if (screen == ADD_TRIGGER_2) {
            // Without a connection, nothing is sent and only STATE_ERROR_CONNECTION is posted. The
            // draft stays stored, so the step can be tried again.
            if (App.mInstance.isConnected()) {
                // Only checked items are uploaded. With three stored triggers of which two are
                // selected, the request carries those two trigger values.
                val selectedTriggers =
                    storage.storage.selectableTriggers.filter { it.selected }.toList()
                val triggers = selectedTriggers.map { it.trigger }
                // The result arrives through Callback. On Error, a STATE_ERROR event carrying the
                // error message is posted and navigation does not change.
                therapyRepository.addTriggers(
                    App.mInstance.accessToken,
                    storage.storage.obsessionID,
                    triggers,
                    Callback { result: RemoteResponse<Triggers> ->
                        when (result) {
                            is RemoteResponse.Success -> {
                                // Replaces the shared static screen list with just the end screen
                                // before moving there, so earlier steps are no longer listed.
                                ViewStubFragment.screenList.clear()
                                ViewStubFragment.screenList.add(ADD_TRIGGER_END)
                                viewStubFragment.navigate(
                                    FragmentEvent(
                                        ViewStubFragment.NEXT_PAGE,
                                        ADD_TRIGGER_END
                                    )
                                )
                            }
                            is RemoteResponse.Error ->
                                EventBus.getDefault().post(
                                    ActionEvent(
                                        "STATE_ERROR",
                                        result.error.message
                                    )
                                )
                        }
                    })
            } else {
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
            }
        } else if (screen == ADD_TRIGGER_END) {
            // Clears the draft before closing, so the next run starts from empty fields.
            storage.reset()

            viewStubFragment.navigate(FragmentEvent(ViewStubFragment.CLOSE_PAGE))
        }
    }

    /**
     * Builds the view for the screen about to be shown and sends a screen-start name for it. Each
     * widget gets a StorageInterface that saves its edits straight into the stored draft.
     */
    fun initLayout(
        screen: String,
        activity: Activity,
        viewStubLayout: LinearLayout,
        view: View,
        therapyRepository: HierarchyRepositoryImpl
    ) {
        val applicationContext = activity.applicationContext
        val storage = AddTriggerStorage(App.mInstance.sharedPref)

        if (screen == ADD_TRIGGER) {
            App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger")

            InflateAddTrigger(
                activity,
                viewStubLayout,
                view,
                HierarchyAddTriggerFragment.ADD_TRIGGER_DATA,
                object : StorageInterface {
                    // Appends the new trigger to the stored list, so it appears among the
                    // selectable triggers on later steps.
                    override fun setTrigger(item: SelectableTrigger) {
                        storage.addTrigger(item)
                    }
                })
        } else if (screen == ADD_TRIGGER_1) {
            App.mInstance.sendScreenStart("hierarchy_select_triggers")

            // The subtitle formats the stored obsession text into R.string.add_trigger_subtitle.
            TriggerChipUI(
                activity,
                viewStubLayout,
                view,
                therapyRepository,
                HierarchyAddTriggerFragment.ADD_TRIGGER,
                HierarchyAddTriggerFragment.ADD_TRIGGER_1,
                50f,
                "1/2",
                storage.storage.selectableTriggers,
                String.format(
                    applicationContext.getString(
                        R.string.add_trigger_subtitle,
                        storage.storage.obsession
                    )
                ),
                storage.storage.obsessionID,
                object : StorageInterface {
                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        storage.setTriggers(items)
                    }
                }
            )
        } else if (screen == ADD_TRIGGER_2) {
            App.mInstance.sendScreenStart("hierarchy_set_trigger_distress")

            // Receives only the selected triggers. setTriggers replaces the whole stored list with
            // the items given, so any trigger the widget does not pass back is no longer stored.
            TriggerAnxietySliderUI(
                activity,
                viewStubLayout,
                view,
                HierarchyAddTriggerFragment.ADD_TRIGGER_2,
                100f,
                "2/2",
                storage.storage.selectableTriggers.filter { it.selected }
                    .toCollection(ArrayList()), object : StorageInterface {

                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        storage.setTriggers(items)
                    }
                }
            )
        } else if (screen == ADD_TRIGGER_END) {
            App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger")

            // No layout is built for the end screen; only a TOOLBAR_CLOSE event is posted.
            EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE"))
        } else {
            // Any other screen name, ADD_TRIGGER_DATA included, falls back to the first step's
            // chip layout.
            TriggerChipUI(
                activity,
                viewStubLayout,
                view,
                therapyRepository,
                HierarchyAddTriggerFragment.ADD_TRIGGER,
                HierarchyAddTriggerFragment.ADD_TRIGGER_1,
                50f,
                "1/2",
                storage.storage.selectableTriggers,
                String.format(
                    applicationContext.getString(
                        R.string.add_trigger_subtitle,
                        storage.storage.obsession
                    )
                ),
                storage.storage.obsessionID,
                object : StorageInterface {
                    override fun setTriggers(items: ArrayList<SelectableTrigger>) {
                        storage.setTriggers(items)
                    }
                }
            )
        }
    }

    /**
     * Holds the draft in memory and writes it to SharedPreferences as Gson JSON after every
     * change.
     */
    class AddTriggerStorage(val sharedprefs: SharedPreferences) {

        var storage: AddTriggerStorageFields

        init {
            // If no JSON is stored, the storage starts with a fresh, empty draft.
            val str = sharedprefs.getString(AddExposureRouteManager().STORAGE_KEY, null)
            if (str != null) {
                this.storage = Gson().fromJson(str, AddTriggerStorageFields::class.java)
            } else {
                this.storage = AddTriggerStorageFields()
            }
        }

        fun setObsessionID(id: String) {
            storage.obsessionID = id
            save()
        }

        fun setObsession(msg: String) {
            storage.obsession = msg
            save()
        }

        fun setTriggers(selectableTriggers: ArrayList<SelectableTrigger>) {
            storage.selectableTriggers = selectableTriggers
            save()
        }

        fun addTrigger(item: SelectableTrigger) {
            storage.selectableTriggers.add(item)
            save()
        }

        internal fun save() {
            val editor = sharedprefs.edit()
            editor.putString(AddExposureRouteManager().STORAGE_KEY, Gson().toJson(storage))
            // apply() writes to disk asynchronously but updates the in-memory preferences at once,
            // so a storage created right after this reads the new value.
            editor.apply()
        }

        internal fun reset() {
            storage = AddTriggerStorageFields()
            save()
        }

        /**
         * Every parameter has a default, so an empty draft starts on ADD_TRIGGER_1 with empty
         * strings and an empty trigger list.
         */
        data class AddTriggerStorageFields(
            var current_screen: String = AddTriggerRouteManager().ADD_TRIGGER_1,
            var obsessionID: String = "",
            var obsession: String = "",
            var selectableTriggers: ArrayList<SelectableTrigger> = ArrayList()
        )
    }
}

/*
 * Shows confirmation and text-input dialogs for hierarchy entries (obsessions, triggers,
 * compulsions, exposures, prevention messages and exercise messages) and sends the chosen action
 * to HierarchyRepositoryImpl with App.mInstance.accessToken. Each button handler dismisses its
 * dialog before calling the repository, so the asynchronous Callback result always arrives after
 * the dialog has closed. Results are handled in one of three ways: pop the NavController found
 * from a passed View, reload or patch a HierarchyViewModelOld, or report to an optional
 * SuccessInterface. ShowTips is a message-only dialog whose close button sends analytics screen
 * end/start pairs. Two pure helpers filter, sort and radio-select SelectableTrigger or
 * SelectableExposure lists.
 */
package com.belvonix.nocd.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.LayoutDialogSosAddBinding
import com.belvonix.nocd.interfaces.SuccessInterface
import com.belvonix.nocd.model.HierarchyViewModelOld
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.model.SelectableTrigger
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Message
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.ObsessionHierarchy
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TriggerHierarchy

import timber.log.Timber

/**
 * Asks for a new obsession's text. On OK the trimmed text is sent with two empty strings to
 * addObsession, and on success an ObsessionHierarchy is added to the view model. Any non-success
 * response is ignored. Nothing here rejects blank input, so whitespace-only text is sent as an
 * empty string.
 */
fun AddObsession(
    activity: Activity,
    view: View?,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl
) {
    // run makes the application context the receiver, which is used for strings and inflation. The
    // Builder still gets the activity, because a dialog window needs an activity context.
    activity.applicationContext.run {
        // The cast requires view to be null or a ViewGroup; any other View makes it throw
        // ClassCastException. attachToRoot is false, so the parent only supplies layout params and
        // the dialog takes ownership of the root.
        val dialogBinding = LayoutDialogSosAddBinding.inflate(
            LayoutInflater.from(this),
            view as ViewGroup?,
            false
        )

        dialogBinding.textTitle.text = getString(R.string.add_obsession_title)

        val editText = dialogBinding.editText
        editText.hint = getString(R.string.add_obsession_hint)

        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(dialogBinding.root)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The text is read when OK is clicked, not when the dialog opens, so it reflects
                // the final edit.
                repository.addObsession(
                    App.mInstance.accessToken,
                    editText.text.toString().trim(),
                    "",
                    "",
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<Obsession> -> {
                                // The id and text come from the server response rather than the
                                // local input, so the list shows whatever the server stored.
                                viewModel.AddItem(
                                    ObsessionHierarchy(
                                        0,
                                        response.success.obsessionID,
                                        response.success.obsession
                                    )
                                )
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    })
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .setOnDismissListener {
                // Cancel, back and outside taps end in dismiss as well as OK. This makes
                // hideKeyboard run on every way the dialog can close.
                hideKeyboard(activity)
            }
            .show()
    }
}

/**
 * Confirms and deletes the obsession with this id. On success it pops the back stack of the
 * NavController that owns view; on error it shows a generic toast. Among the delete helpers here,
 * only this one gives visible error feedback.
 */
fun DeleteObsession(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    id: String
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_obsession_title))
            .setMessage(getString(R.string.delete_obsession_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, whichButton ->
                dialog.dismiss()
                repository.deleteObsession(
                    App.mInstance.accessToken,
                    id,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                try {
                                    // Only IllegalArgumentException is caught and logged. When it
                                    // is thrown the pop is skipped and the callback simply ends.
                                    Navigation.findNavController(view).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                            }

                            is RemoteResponse.Error -> {
                                // The toast uses the application context (the run receiver), so it
                                // does not depend on the activity still being alive.
                                Toast.makeText(
                                    this,
                                    getString(R.string.toast_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            }
            .setNegativeButton(android.R.string.no) { dialog, whichButton ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * List-screen variant: it deletes item.obsessionID and, on success, has the view model reload
 * everything with GetRequestItems instead of navigating. Errors are silently ignored, and the list
 * is left unchanged.
 */
fun DeleteObsessionOld(
    activity: Activity,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: ObsessionHierarchy
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_obsession_title))
            .setMessage(getString(R.string.delete_obsession_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                repository.deleteObsession(
                    App.mInstance.accessToken,
                    item.obsessionID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> viewModel.GetRequestItems()
                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }
            .setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Same flow as DeleteObsession but for triggers: pop the back stack on success and ignore errors
 * with no toast.
 */
fun DeleteTrigger(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    id: String
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_trigger_title))
            .setMessage(getString(R.string.delete_trigger_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                repository.deleteTrigger(
                    App.mInstance.accessToken,
                    id,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                try {
                                    Navigation.findNavController(view).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                            }
                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }
            .setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes item.triggerID and reloads the view model on success. On error nothing happens.
 */
fun DeleteTriggerOld(
    activity: Activity,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: TriggerHierarchy
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_trigger_title))
            .setMessage(getString(R.string.delete_trigger_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                repository.deleteTrigger(
                    App.mInstance.accessToken,
                    item.triggerID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> viewModel.GetRequestItems()
                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes the compulsion with this id and pops the back stack of view's NavController on success.
 * Errors are ignored.
 */
fun DeleteCompulsion(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    id: String
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_compulsion_title))
            .setMessage(getString(R.string.delete_compulsion_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()

                repository.deleteCompulsion(
                    App.mInstance.accessToken,
                    id,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                try {
                                    Navigation.findNavController(view).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                            }

                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes item.compulsionID and triggers a full GetRequestItems reload on success. Errors leave
 * the list as it is.
 */
fun DeleteCompulsionOld(
    activity: Activity,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: Compulsion
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_compulsion_title))
            .setMessage(getString(R.string.delete_compulsion_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()

                repository.deleteCompulsion(
                    App.mInstance.accessToken,
                    item.compulsionID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> viewModel.GetRequestItems()

                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes the exposure with this id. The positive button is labelled OK rather than Yes.
 * successInterface is optional; when it is null the only visible result is the navigation pop.
 */
fun DeleteExposure(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    id: String,
    successInterface: SuccessInterface? = null
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_exposure_title))
            .setMessage(getString(R.string.delete_exposure_subtitle))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                repository.deleteExposure(
                    App.mInstance.accessToken,
                    id,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                try {
                                    Navigation.findNavController(view).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                                // This runs after the pop attempt whether or not the pop threw, so
                                // callers are notified even if navigation failed.
                                successInterface?.onSuccess()
                            }

                            is RemoteResponse.Error -> {
                                // The only error signal is onFailure. With no successInterface a
                                // failed delete has no effect at all.
                                successInterface?.onFailure()
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes item.exposureID and reloads the view model on success. Errors are ignored.
 */
fun DeleteExposureOld(
    activity: Activity,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: Exposure
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_exposure_title))
            .setMessage(getString(R.string.delete_exposure_subtitle))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                repository.deleteExposure(
                    App.mInstance.accessToken,
                    item.exposureID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> viewModel.GetRequestItems()

                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Deletes the prevention message item.messageID and reloads the view model on success. Errors
 * leave the list unchanged.
 */
fun DeletePreventionMessage(
    activity: Activity,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: Message
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_prevention_message_title))
            .setMessage(getString(R.string.delete_prevention_message_subtitle))
            .setPositiveButton(android.R.string.yes) { dialog, _ ->
                dialog.dismiss()
                repository.deleteMessage(
                    App.mInstance.accessToken,
                    item.messageID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> viewModel.GetRequestItems()

                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Opens the same add dialog layout prefilled with item.obsession and sends the trimmed new text to
 * editObsession for item.obsessionID. On success the view model's entry is replaced through
 * EditItem; errors are ignored.
 */
fun EditObsession(
    activity: Activity,
    view: View?,
    viewModel: HierarchyViewModelOld,
    repository: HierarchyRepositoryImpl,
    item: ObsessionHierarchy
) {
    activity.applicationContext.run {
        // Inflated by layout id and then bound below, so the binding and the findViewById lookup
        // both refer to this one view tree.
        val dialogView =
            LayoutInflater.from(this).inflate(
                R.layout.layout_dialog_sos_add,
                (view as ViewGroup?),
                false
            )

        // bind is needed here because the view was inflated directly rather than through
        // LayoutDialogSosAddBinding.inflate.
        val dialogBinding = LayoutDialogSosAddBinding.bind(dialogView)

        dialogBinding.textTitle.text = getString(R.string.edit_obsession_title)

        // The EditText is looked up by id inside dialogView, the same tree the dialog shows.
        val editText = dialogView.findViewById<EditText>(R.id.edit_text)
        editText.hint = getString(R.string.edit_obsession_hint)
        editText.setText(item.obsession)
        // setText was just given item.obsession, so its length is always a valid selection index.
        // It puts the cursor at the end; for "abc" the cursor lands at index 3.
        editText.setSelection(item.obsession.length)

        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                repository.editObsession(
                    App.mInstance.accessToken,
                    item.obsessionID,
                    editText.text.toString().trim(),
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<Obsession> -> {
                                // Only the id and text come from the response.
                                // useTriggerSOSAnxiety, triggers and compulsions are copied from
                                // item so that EditItem does not drop the entry's children. The
                                // leading 0 and the two empty strings are fixed, as in
                                // AddObsession.
                                viewModel.EditItem(
                                    ObsessionHierarchy(
                                        0,
                                        response.success.obsessionID,
                                        response.success.obsession,
                                        "",
                                        "",
                                        item.useTriggerSOSAnxiety,
                                        item.triggers,
                                        item.compulsions
                                    )
                                )
                            }

                            is RemoteResponse.Error -> {
                                // do nothing
                            }
                        }
                    })
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .setOnDismissListener {
                // Runs for every close path, including after the OK click.
                hideKeyboard(activity)
            }
            .show()
    }
}

/**
 * Shows the delete-exercise strings but calls unmarkExposureAsCurrent for this id rather than a
 * delete call. There is no navigation; the outcome only reaches successInterface, if one is given.
 */
fun RemoveExercise(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    id: String,
    successInterface: SuccessInterface? = null
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_exercise_title))
            .setMessage(getString(R.string.delete_exercise_subtitle))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                repository.unmarkExposureAsCurrent(
                    App.mInstance.accessToken,
                    id,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                successInterface?.onSuccess()
                            }

                            is RemoteResponse.Error -> {
                                successInterface?.onFailure()
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Shows message in a dialog with no buttons; it closes through btnClose, back or an outside tap.
 * Only btnClose sends analytics, and it uses the screen name that was current when the dialog
 * opened.
 */
fun ShowTips(
    activity: Activity,
    view: ViewGroup,
    message: CharSequence
) {
    activity.applicationContext.run {
        val dialogView =
            LayoutInflater.from(this)
                .inflate(
                    R.layout.layout_dialog_tips,
                    view,
                    false
                )
        val tvMessage = dialogView.findViewById<TextView>(R.id.text_message)
        val btnClose = dialogView.findViewById<ImageButton>(R.id.btn_dialog_close)

        tvMessage.text = message

        // show() returns the created AlertDialog, which is kept so the close button can dismiss
        // it.
        val dialog= AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(dialogView)
            .show()

        // Captured once here, so a change to currentScreenName while the dialog is open does not
        // change which events the close button sends.
        val currentScreen: String = App.mInstance.currentScreenName
        btnClose.setOnClickListener {
            // Each case ends the tips screen and restarts the screen it belongs to. The target is
            // not always the name minus "_tips": "hierarchy_add_my_own_compulsion_tips" starts
            // "hierarchy_add_my_own_compulsions", and the onboarding_3 trigger tips start an
            // onboarding_4 screen. New entries must spell both names out exactly.
            when (currentScreen) {
                "therapy_onboarding_3_add_my_own_obsession_tips" -> {
                    App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_obsession_tips")

                    App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_obsession")
                }

                "therapy_onboarding_3_add_my_own_compulsion_tips" -> {
                    App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_compulsion_tips")

                    App.mInstance.sendScreenStart("therapy_onboarding_3_add_my_own_compulsions")
                }

                "therapy_onboarding_3_add_my_own_trigger_tips" -> {
                    App.mInstance.sendScreenEnd("therapy_onboarding_3_add_my_own_trigger_tips")

                    App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_trigger")
                }

                "therapy_onboarding_4_add_my_own_exposure_tips" -> {
                    App.mInstance.sendScreenEnd("therapy_onboarding_4_add_my_own_exposure_tips")

                    App.mInstance.sendScreenStart("therapy_onboarding_4_add_my_own_exposure")
                }

                "hierarchy_add_my_own_obsession_tips" -> {
                    App.mInstance.sendScreenEnd("hierarchy_add_my_own_obsession_tips")

                    App.mInstance.sendScreenStart("hierarchy_add_my_own_obsession")
                }

                "hierarchy_add_my_own_compulsion_tips" -> {
                    App.mInstance.sendScreenEnd("hierarchy_add_my_own_compulsion_tips")

                    App.mInstance.sendScreenStart("hierarchy_add_my_own_compulsions")
                }

                "hierarchy_add_my_own_trigger_tips" -> {
                    App.mInstance.sendScreenEnd("hierarchy_add_my_own_trigger_tips")

                    App.mInstance.sendScreenStart("hierarchy_add_my_own_trigger")
                }

                "hierarchy_add_my_own_exposure_tips" -> {
                    App.mInstance.sendScreenEnd("hierarchy_add_my_own_exposure_tips")

                    App.mInstance.sendScreenStart("hierarchy_add_my_own_exposure")
                }

                "community_create_post_tips" -> {
                    App.mInstance.sendScreenEnd("community_create_post_tips")

                    App.mInstance.sendScreenStart("community_create_post")
                }
            }
            // Dismisses even when no case matched, so unknown screen names close the dialog
            // silently. Closing by back or an outside tap skips this handler and sends no events.
            dialog.dismiss()
        }
    }
}

/**
 * Deletes one message of an exercise, identified by both exposureID and messageID, and reuses the
 * delete-exposure title and subtitle. On success it pops view's back stack and then calls
 * onSuccess even if the pop threw; on error it calls onFailure.
 */
fun DeleteExerciseMessage(
    activity: Activity,
    view: View,
    repository: HierarchyRepositoryImpl,
    exposureID: String,
    messageID: String,
    successInterface: SuccessInterface? = null
) {
    activity.applicationContext.run {
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setIcon(R.mipmap.ic_launcher)
            .setTitle(getString(R.string.delete_exposure_title))
            .setMessage(getString(R.string.delete_exposure_subtitle))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                repository.deleteExerciseMessage(
                    App.mInstance.accessToken,
                    exposureID,
                    messageID,
                    Callback { response ->
                        when (response) {
                            is RemoteResponse.Success<*> -> {
                                try {
                                    Navigation.findNavController(view).popBackStack()
                                } catch (e: IllegalArgumentException) {
                                    Timber.e(e)
                                }
                                successInterface?.onSuccess()
                            }

                            is RemoteResponse.Error -> {
                                successInterface?.onFailure()
                            }
                        }
                    })
            }.setNegativeButton(android.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}

/**
 * Clears radioSelected on every input trigger, selected or not. It returns only the selected ones,
 * sorted by anxiety from highest to lowest, with at most one of them radio-selected. Example:
 * selected anxieties 2, 5, 9, 6, 3 sort to 9, 6, 5, 3, 2. The 4..7 band holds 6 and 5, and its
 * last item is 5, so the trigger with 5 is radio-selected.
 */
fun selectBestTrigger(triggers: List<SelectableTrigger>): ArrayList<SelectableTrigger> {
    triggers.forEach { it.radioSelected = false }
    // Multiplying by -1 turns compareBy into a descending sort. sortedWith is stable, so triggers
    // with equal anxiety keep their input order.
    val sortedSelectedTriggers = triggers.filter { it.selected }
        .sortedWith(compareBy { it.trigger.anxiety * -1 })

    // Prefer the lowest anxiety in 4..7, otherwise the highest anxiety of at most 3
    val triggerToRadioSelect =
        sortedSelectedTriggers.filter { it.trigger.anxiety in 4..7 }.lastOrNull()
            ?: sortedSelectedTriggers.filter {
                // Fallback when nothing falls in 4..7. For anxieties 9, 8, 3, 1 the candidates are
                // 3 and 1, and firstOrNull picks 3, the highest value at or below 3.
                it.trigger.anxiety <= 3
            }
                .firstOrNull()

    // When every selected trigger is above 7 (for example 9 and 8), both searches return null and
    // no trigger is radio-selected. An empty selection also returns an empty list.
    triggerToRadioSelect?.radioSelected = true
    // A new list is returned, but its elements are the same objects whose radioSelected flags were
    // just changed.
    return ArrayList(sortedSelectedTriggers)
}

/**
 * Same rule as selectBestTrigger, applied to exposure.anxiety. All radio flags are cleared, the
 * selected exposures are sorted high to low, and the lowest entry in 4..7 is preferred, otherwise
 * the highest entry of at most 3.
 */
fun selectBestExposure(exposures: List<SelectableExposure>): ArrayList<SelectableExposure> {
    exposures.forEach { it.radioSelected = false }
    // Descending, stable sort. With two selected exposures at anxiety 4, lastOrNull below picks
    // the one that came later in the input.
    val sortedSelectedExposures = exposures.filter { it.selected }
        .sortedWith(compareBy { it.exposure.anxiety * -1 })

    // Prefer the lowest anxiety in 4..7, otherwise the highest anxiety of at most 3
    val exposureToRadioSelect =
        sortedSelectedExposures.filter { it.exposure.anxiety in 4..7 }.lastOrNull()
            ?: sortedSelectedExposures.filter {
                // Reached only when no selected exposure falls in 4..7. Values 8 and above are
                // never candidates.
                it.exposure.anxiety <= 3
            }
                .firstOrNull()

    // No exposure is radio-selected when both searches fail, for example when every selected
    // exposure has anxiety 8 or more.
    exposureToRadioSelect?.radioSelected = true
    // The returned list shares its elements with the input, so callers see the cleared and set
    // radioSelected flags through either list.
    return ArrayList(sortedSelectedExposures)
}

/*
 * Builds a screen where the user ticks compulsions tied to one obsession, puts it into the given
 * container and posts navigation events on EventBus. The caller's list is deduplicated into a
 * local list that backs the ListView adapter, and the same TherapyCheckBox objects are flipped on
 * tap and handed to storageCallback. When online, default compulsions are fetched and appended to
 * both lists. The checked rows, tip card, subtitle and add-button label are then brought in line
 * again by itemSizeVisibilityHandlerCompulsions.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyCheckboxAdapter
import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.databinding.LayoutCompulsionCheckboxBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.DefaultCompulsions
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.RemoteResponse

import org.greenrobot.eventbus.EventBus

/**
 * The add button posts action and the next button posts destination; gotoNext decides whether
 * ticks are stored on each tap and whether next posts destination at all.
 */
fun CompulsionCheckboxUI(
    context: Context,
    viewStubLayout: LinearLayout,
    view: View,
    repositoryImpl: HierarchyRepositoryImpl,
    action: String,
    destination: String,
    progress: Float,
    progressText: String,
    subtype: String,
    obsession: Obsession,
    compulsions: ArrayList<TherapyCheckBox>,
    storageCallback: StorageInterface,
    gotoNext: Boolean = true) {
    // The view is passed as parent only for layout params; the root is attached later to
    // viewStubLayout, not to view.
    val itemBinding =
        LayoutCompulsionCheckboxBinding.inflate(
            LayoutInflater.from(context),
            view as ViewGroup,
            false)

    setToolbarProgress(itemBinding.toolbarTherapy.progressBar, itemBinding.toolbarTherapy.textCounter, progress, progressText)
    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)

    // An empty subtype hides the header image instead of loading a drawable for it.
    if (subtype != "") {
        itemBinding.subtypeImageHeader.setImageDrawable(getDrawableFromSubtypeID(context, subtype))
    } else {
        itemBinding.subtypeImageHeader.visibility = View.GONE
    }

    itemBinding.textTitle.text = String.format(context.getString(R.string.therapy_3_3_title), obsession.obsession)
    itemBinding.layoutTipCard.textMessage.text = context.getString(R.string.compulsion_tips)

    itemBinding.btnAdd.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }

    // Duplicates by equals are dropped and first-seen order is kept, so [A, B, A] becomes [A, B];
    // the objects are the caller's own, so later selected changes show in both lists.
    val items = ArrayList<TherapyCheckBox>()
    for (struct in compulsions) {
        if (!items.contains(struct))
            items.add(struct)
    }

    // The adapter holds this same list, so items appended later by the fetch only appear after
    // notifyDataSetChanged.
    val adapter = TherapyCheckboxAdapter(context, R.layout.item_therapy_card_checkbox, items)

    itemBinding.layoutListview.listview.adapter = adapter
    itemBinding.layoutListview.listview.isClickable = true

    itemBinding.layoutListview.listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE

    // Toggles the model flag, then mirrors it on the ListView's checked state and on the tapped
    // row's checkbox view.
    itemBinding.layoutListview.listview.onItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val isChecked = !items[position].selected
            items[position].selected = isChecked

            itemBinding.layoutListview.listview.setItemChecked(position, isChecked)
            val cb = ItemTherapyCardCheckboxBinding.bind(view)
            cb.checkbox.isChecked = isChecked
            // Reads the ListView's own checked count, which is why setItemChecked must run first;
            // unticking the last row disables next.
            itemBinding.btnNext.isEnabled = itemBinding.layoutListview.listview.checkedItemCount > 0
            // Stored as it is made, so it outlives the screen, where the callback only stores
            // (without gotoNext the callback saves and moves on).
            if (gotoNext) storageCallback.setSelectableCompulsions(items)
        }

    itemBinding.btnNext.setOnClickListener {
        // Disabled first so repeated taps do not store and post again.
        itemBinding.btnNext.isEnabled = false
        storageCallback.setSelectableCompulsions(items)

        // Storing above happens either way; only the event post depends on gotoNext.
        if (gotoNext)
            EventBus.getDefault().post(ActionEvent(destination))
    }

    viewStubLayout.addView(itemBinding.root)
    // Show the next button right away when there are already items
    if (items.size > 0) {
        itemBinding.btnNext.isEnabled = true
        // Starts 100 px low and moves up 80, so it ends 20 px below its layout position while
        // fading to full alpha over 400 ms.
        itemBinding.btnNext.translationY = 100f
        itemBinding.btnNext.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-80f)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // Offline, no defaults are fetched and the screen shows only the caller's items.
    if (App.mInstance.isConnected()) {
        repositoryImpl.getDefaultCompulsions(
            App.mInstance.accessToken,
            obsession.obsessionID,
            obsession.defaultID,
            Callback { result: RemoteResponse<DefaultCompulsions> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        for (struct in result.success.defaultCompulsions) {
                            // Fetched defaults start unselected with an empty id and are
                            // skipped if an equal item is already listed. They join the caller's
                            // list too, so a tick on one outlives the screen where it is not stored.
                            val item = TherapyCheckBox(
                                id = "",
                                defaultID = struct.defaultID,
                                text = struct.compulsion,
                                selected = false
                            )

                            if (!items.contains(item)) {
                                items.add(item)
                                compulsions.add(item)
                            }
                        }

                        // Needed because the adapter's list was changed in place; selected rows
                        // are then checked again, since the ListView keeps its checked positions
                        // apart from the model flags.
                        adapter.notifyDataSetChanged()
                        for (i in items.indices) {
                            if (items[i].selected) {
                                itemBinding.layoutListview.listview.setItemChecked(i, true)
                                itemBinding.btnNext.isEnabled = true
                            }
                        }

                        itemSizeVisibilityHandlerCompulsions(context, items, itemBinding)

                        if (itemBinding.btnNext.alpha == 0f) {
                            itemBinding.btnNext.translationY = 100f

                            // The start delay grows with list size as 300 * items.size / 2 ms, so
                            // 5 items wait 750 ms before the 400 ms slide; this runs only while
                            // alpha is still exactly 0.
                            itemBinding.btnNext.animate()
                                .setDuration(400)
                                .setStartDelay((300L * items.size) / 2)
                                .alpha(1f)
                                .translationYBy(-80f)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                        }
                    }

                    is RemoteResponse.Error -> {
                        // On failure the list stays as it was, but the tip card, subtitle and
                        // label are still refreshed before the error message is shown.
                        itemSizeVisibilityHandlerCompulsions(context, items, itemBinding)
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }
    // Works on the list as it stands when this line is reached, which need not include fetched
    // defaults; the success branch repeats the same check for them.
    for (i in items.indices) {
        if (items[i].selected) {
            itemBinding.layoutListview.listview.setItemChecked(i, true)
            itemBinding.btnNext.isEnabled = true
        }
    }
    itemSizeVisibilityHandlerCompulsions(context, items, itemBinding)
}

/**
 * Switches between the empty state (tip card, no subtitle) and the list state, and sets the
 * add-button label; it is called at the end of setup and after each fetch result.
 */
fun itemSizeVisibilityHandlerCompulsions(
    context: Context,
    items: ArrayList<TherapyCheckBox>,
    itemBinding: LayoutCompulsionCheckboxBinding
) {
    if (items.size > 0) {
        itemBinding.layoutTipCard.layoutTips.visibility = View.GONE
        itemBinding.textSubtitle.visibility = View.VISIBLE
    } else {
        itemBinding.layoutTipCard.layoutTips.visibility = View.VISIBLE
        itemBinding.textSubtitle.visibility = View.GONE

        // Next is slid in even when there are no items; its enabled state is not touched here.
        itemBinding.btnNext.translationY = 100f
        itemBinding.btnNext.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-80f)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // The label depends on whether any item has an empty defaultID: none gives the
    // my-own-compulsion text, and one or more gives the another-compulsion text.
    val defaults = items.filter { e ->
        e.defaultID == ""
    }

    if (defaults.isEmpty()) {
        itemBinding.btnAdd.text = context.getString(R.string.btn_add_my_own_compulsion)
    } else {
        itemBinding.btnAdd.text = context.getString(R.string.btn_add_another_compulsion)
    }
}

/*
 * Turns a loaded list of subtype models into checkbox rows for the onboarding list, or shows an
 * error panel when loading fails. On success it replaces the shared items holder, feeds those rows
 * to the adapter, marks already selected rows as checked in the list view, and fades in the next
 * button if it is still hidden. Both branches hide the progress bar first.
 */
package com.belvonix.nocd

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.belvonix.nocd.adapter.OnboardingSubtypeCheckBoxAdapter
import com.belvonix.nocd.model.OnboardingSubtypeCheckbox
import com.belvonix.nocd.model.SubtypeModel
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.ExpandedListView
import kotlin.jvm.internal.Ref

/**
 * Handles the result of loading subtypes from the ViewModel.
 */
internal class SubtypesLoadResultHandler(
    private val progressBar: ProgressBar,
    private val items: Ref.ObjectRef<ArrayList<OnboardingSubtypeCheckbox>>,
    private val adapter: OnboardingSubtypeCheckBoxAdapter,
    private val listView: ExpandedListView,
    private val btnNext: Button,
    private val layoutError: LinearLayout,
    private val errorMessage: TextView
) : (RemoteResponse<List<SubtypeModel>>) -> Unit {

    override fun invoke(result: RemoteResponse<List<SubtypeModel>>) {
        when (result) {
            is RemoteResponse.Success -> {
                progressBar.visibility = View.GONE

                // Each model becomes one checkbox row carrying its id, title, description, image
                // URL and onboarding_selected flag.
                items.element = result.success.map {
                    OnboardingSubtypeCheckbox(it.topic_id, it.topic_title, it.topic_description, it.topic_image_url, it.onboarding_selected)
                } as ArrayList<OnboardingSubtypeCheckbox>

                adapter.addAll(items.element)
                adapter.notifyDataSetChanged()

                // Positions passed to setItemChecked are indexes into items, in the order the rows
                // were handed to the adapter.
                items.element.forEachIndexed { index, topic ->
                    if (topic.checked) {
                        listView.setItemChecked(index, true)
                    }
                }

                // Animate button if not already visible
                if (btnNext.alpha == 0f) {
                    // The button starts 100px low and rises 80px, ending 20px below its layout
                    // position; the delay is 150ms per row, so 6 rows wait 900ms.
                    btnNext.translationY = 100f
                    btnNext.animate()
                        .setDuration(400)
                        .setStartDelay(items.element.size * 300L / 2)
                        .alpha(1f).translationYBy(-80f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
            is RemoteResponse.Error -> {
                progressBar.visibility = View.GONE
                // The error layout stays hidden until a failure, and its message comes straight
                // from the returned error.
                layoutError.visibility = View.VISIBLE
                errorMessage.setText(result.error.message)
            }
        }
    }
}

/*
 * Builds the rows of the therapy screen by inflating view-binding layouts and appending each one
 * to the caller's LinearLayout, in the order the caller invokes these functions. Headers show a
 * title and a progress string from TherapyMain and carry a TherapyFragment tag. Cards show an
 * icon, a title, a subtitle and a progress indicator fed by both the OnboardingEntryTab and the
 * matching Therapy storage read from App.mInstance.sharedPref. Clickable cards and the hierarchy
 * link navigate through the NavController found from the passed view, so that view must sit inside
 * a navigation host when tapped.
 */
package com.belvonix.nocd.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.TherapyFragment
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.adapter.ERPAdapter
import com.belvonix.nocd.databinding.ItemTherapyCardBinding
import com.belvonix.nocd.databinding.ItemTherapyHeaderBinding
import com.belvonix.nocd.databinding.ItemTherapyItemBinding
import com.belvonix.nocd.databinding.LayoutTherapyExposuresBinding
import com.belvonix.nocd.repository.OnboardingEntryTab
import com.belvonix.nocd.repository.TherapyMain
import com.belvonix.nocd.routes.Therapy1RouteManager
import com.belvonix.nocd.routes.Therapy2RouteManager
import com.belvonix.nocd.routes.Therapy3RouteManager
import com.belvonix.nocd.routes.Therapy4RouteManager

import timber.log.Timber

/**
 * The passed view is used as parent only for layout parameters, because attachToRoot is false; it
 * must be a ViewGroup or the cast throws, and the row joins the screen only through the addView at
 * the end. Each header gets its own tag: THERAPY_1, THERAPY_2, EXPOSURES or HIERARCHIES.
 */
fun InflateHeader1(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding =  ItemTherapyHeaderBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )

    itemBinding.root.tag = TherapyFragment.THERAPY_1

    itemBinding.textHeaderTitle.text = context.getString(R.string.therapy_header_1)
    // The counter shows newbieTasksProgress exactly as stored, with no formatting here.
    itemBinding.textHeaderCounter.text = data.newbieTasksProgress

    viewStubLayout.addView(itemBinding.root)
}

fun InflateHeader2(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding =  ItemTherapyHeaderBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )

    itemBinding.root.tag = TherapyFragment.THERAPY_2

    itemBinding.textHeaderTitle.text = context.getString(R.string.therapy_header_2)
    itemBinding.textHeaderCounter.text = data.customizeTherapyProgress

    viewStubLayout.addView(itemBinding.root)
}

fun InflateHeader3(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding =  ItemTherapyHeaderBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )

    itemBinding.root.tag = TherapyFragment.EXPOSURES

    // The title resource acts as a format string and receives the number of exposures. The counter
    // is cleared, so this header shows only the title.
    itemBinding.textHeaderTitle.text = String.format(context.getString(R.string.therapy_header_3), data.erpExercises.exposures.size)
    itemBinding.textHeaderCounter.text = ""

    viewStubLayout.addView(itemBinding.root)
}

fun InflateHeader4(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding =  ItemTherapyHeaderBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )

    itemBinding.root.tag = TherapyFragment.HIERARCHIES
    itemBinding.textHeaderTitle.text = context.getString(R.string.therapy_header_4)
    itemBinding.textHeaderCounter.text = ""

    viewStubLayout.addView(itemBinding.root)
}

/**
 * The first card always uses its normal colors and is always clickable, because data.enabled is
 * not checked here, unlike in the other three cards.
 */
fun InflateCard1(context: Context, viewStubLayout: LinearLayout, view: View, data: OnboardingEntryTab) {
    val itemBinding =  ItemTherapyCardBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )
    itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_start_your_journey))
    itemBinding.textCardTitle.text = context.getString(R.string.therapy_1_title)
    itemBinding.textCardSubtitle.text = context.getString(R.string.therapy_1_subtitle)

    // A new Therapy1Storage is built over the shared preferences on each inflate. The indicator
    // therefore shows the progress stored at build time and changes only when the card is inflated
    // again.
    val progress = Therapy1RouteManager.Therapy1Storage(App.mInstance.sharedPref).progress()
    itemBinding.progressIndicator.setProgress(data, progress)

    itemBinding.layoutCard.setOnClickListener {
        // navigate throws IllegalArgumentException when the action cannot be reached from the
        // current destination, for example on a second quick tap after navigation has already
        // started. The exception is logged instead of crashing the app.
        try {
            val bundle = Bundle()
            // A throwaway ViewStubFragment instance is created only to read the route value, which
            // travels to the view-stub destination under the "id" key.
            bundle.putString("id", ViewStubFragment().ROUTE_THERAPY_1)
            Navigation.findNavController(view).navigate(R.id.action_therapyFragment_to_viewStubFragment, bundle)
        }
        catch (e: java.lang.IllegalArgumentException){
            Timber.e(e)
        }
    }

    viewStubLayout.addView(itemBinding.root)
}

fun InflateCard2(context: Context, viewStubLayout: LinearLayout, view: View, data: OnboardingEntryTab) {
    val itemBinding =  ItemTherapyCardBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )
    // A disabled tab gets a gray background and a gray icon. Further down it also gets no click
    // listener, so tapping does nothing, but its progress is still shown.
    if (!data.enabled) {
        itemBinding.layoutCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_card_gray))
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_learn_therapy_basics_gray))
    }
    else {
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_learn_therapy_basics))
    }

    itemBinding.textCardTitle.text = context.getString(R.string.therapy_2_title)
    itemBinding.textCardSubtitle.text = context.getString(R.string.therapy_2_subtitle)

    val progress = Therapy2RouteManager.Therapy2Storage(App.mInstance.sharedPref).progress()
    itemBinding.progressIndicator.setProgress(data, progress)

    // The listener is attached only at inflate time. A card built while disabled stays inert even
    // if the tab later becomes enabled, until it is inflated again.
    if (data.enabled) {
        itemBinding.layoutCard.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("id", ViewStubFragment().ROUTE_THERAPY_2)
                Navigation.findNavController(view)
                    .navigate(R.id.action_therapyFragment_to_viewStubFragment, bundle)
            } catch (e: java.lang.IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    viewStubLayout.addView(itemBinding.root)
}

/**
 * Works the same way as InflateCard2, using the third route's images, strings and Therapy3Storage.
 */
fun InflateCard3(context: Context, viewStubLayout: LinearLayout, view: View, data: OnboardingEntryTab) {
    val itemBinding =  ItemTherapyCardBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )
    if (!data.enabled) {
        itemBinding.layoutCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_card_gray))
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_whats_going_on_gray))
    }
    else {
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_whats_going_on))
    }

    itemBinding.textCardTitle.text = context.getString(R.string.therapy_3_title)
    itemBinding.textCardSubtitle.text = context.getString(R.string.therapy_3_subtitle)

    val progress = Therapy3RouteManager.Therapy3Storage(App.mInstance.sharedPref).progress()
    itemBinding.progressIndicator.setProgress(data, progress)

    if (data.enabled) {
        itemBinding.layoutCard.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("id", ViewStubFragment().ROUTE_THERAPY_3)
                Navigation.findNavController(view)
                    .navigate(R.id.action_therapyFragment_to_viewStubFragment, bundle)
            } catch (e: java.lang.IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    viewStubLayout.addView(itemBinding.root)
}

/**
 * Works the same way as InflateCard2, using the fourth route's images, strings and
 * Therapy4Storage.
 */
fun InflateCard4(context: Context, viewStubLayout: LinearLayout, view: View, data: OnboardingEntryTab) {
    val itemBinding =  ItemTherapyCardBinding.inflate(LayoutInflater.from(context), view as ViewGroup,false )
    if (!data.enabled) {
        itemBinding.layoutCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_card_gray))
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_create_your_erp_gray))
    }
    else {
        itemBinding.imageCardIcon.setImageDrawable(context.getDrawable(R.drawable.image_create_your_erp))
    }

    itemBinding.textCardTitle.text = context.getString(R.string.therapy_4_title)
    itemBinding.textCardSubtitle.text = context.getString(R.string.therapy_4_subtitle)

    val progress = Therapy4RouteManager.Therapy4Storage(App.mInstance.sharedPref).progress()
    itemBinding.progressIndicator.setProgress(data, progress)

    if (data.enabled) {
        itemBinding.layoutCard.setOnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("id", ViewStubFragment().ROUTE_THERAPY_4)
                Navigation.findNavController(view)
                    .navigate(R.id.action_therapyFragment_to_viewStubFragment, bundle)
            } catch (e: java.lang.IllegalArgumentException) {
                Timber.e(e)
            }
        }
    }

    viewStubLayout.addView(itemBinding.root)
}

/**
 * Shows the exposures in a horizontally scrolling list. Nested scrolling is switched off so that
 * the list does not join a scrolling parent's nested scroll.
 */
fun InflateExercises(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding = LayoutTherapyExposuresBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    // The adapter receives the same exposures list that InflateHeader3 counts for its title.
    val adapter = ERPAdapter(data.erpExercises.exposures)

    itemBinding.recyclerView.layoutManager = layoutManager
    itemBinding.recyclerView.adapter = adapter
    itemBinding.recyclerView.isNestedScrollingEnabled = false

    viewStubLayout.addView(itemBinding.root)
}

/**
 * The whole row is the click target. It navigates to the hierarchy list with no arguments and
 * logs, rather than crashes, if the action is not available from the current destination.
 */
fun InflateHierarchyLink(context: Context, viewStubLayout: LinearLayout, view: View, data: TherapyMain) {
    val itemBinding = ItemTherapyItemBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

    itemBinding.root.setOnClickListener {
        try {
            Navigation.findNavController(view)
                .navigate(R.id.action_therapyFragment_to_hierarchyListFragment)
        } catch (e: java.lang.IllegalArgumentException) {
            Timber.e(e)
        }
    }

    viewStubLayout.addView(itemBinding.root)
}

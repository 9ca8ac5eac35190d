/*
 * Shows a bottom sheet of feed filters as radio-style rows. It starts with a default "All posts"
 * row and appends rows that are fetched from the community repository. Tapping a row selects it
 * and records its id, and the action button saves that id through App and posts a POST_REFRESH
 * event. The companion object keeps the most recently constructed dialog: init sets it, and
 * onDestroy clears it only while it still points to that dialog. setupDialog inflates the content,
 * configures the sheet behavior, and then calls onViewCreated itself to wire the views.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.FilterMenuModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.RemoteResponse
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FeedFilterDialog: BottomSheetDialogFragment() {
     /**
      * Used as the fragment manager tag when show adds this dialog.
      */
     val TAG: String = App::class.java.simpleName

    //View Variables
    private lateinit var viewStubLayout: LinearLayout
    /**
     * Hidden once the filter fetch returns, whether it succeeds or fails.
     */
    private lateinit var progressBar: ProgressBar
    /**
     * Holds every option's button in the order the rows were inflated, so deselectMenuOptions can
     * clear them all before one is marked.
     */
    private var radioButtons: ArrayList<ImageButton> = ArrayList()

    //Data Variables
    private var filterSelected : String = ""

    //Private Variables
    private var builder: Builder? = null
    internal var navigator = Navigator()

    //Last created dialog instance
    companion object{
        // Set by the init block of each new FeedFilterDialog, so it always refers to the latest
        // one constructed until onDestroy clears it.
        private var instance: FeedFilterDialog? = null
        fun newInstance(): FeedFilterDialog {
            // The !! throws a NullPointerException if no dialog has been constructed yet, or if
            // the last one was destroyed.
            return instance!!
        }
        fun getInstance(): FeedFilterDialog {
            return instance!!
        }
    }

    /**
     * Runs at construction, before any view exists, so filterSelected holds the saved filter type
     * when inflateMenuOption compares each row's id with it to preselect.
     */
    init {
        instance = this
        filterSelected = App.mInstance.filterType
        Timber.d("Filter Selected: $filterSelected")
    }

    //Bottom Sheet Dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the getTheme override below, so the sheet gets the pale blue style.
        return BottomSheetDialog(this.requireContext(), this.theme)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // -- Inflate View --
        val view = View.inflate(context, R.layout.layout_dialog_filter_feed, null)
        dialog.setContentView(view)

        // -- View Lifecycle --
        val parent = view.parent as View
        // The content's parent is the sheet container inside a CoordinatorLayout, so the cast to
        // CoordinatorLayout.LayoutParams throws if that layout ever changes.
        val params = parent.layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            // Start collapsed and dismiss once hidden
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // With this callback, swiping the sheet fully down reaches STATE_HIDDEN, which
            // dismisses the fragment.
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
        val layoutView: View = dialog.findViewById(R.id.layout_dialog)
        // Called by hand with the dialog's own root view, because the views are inflated here and
        // not in onCreateView.
        onViewCreated(layoutView, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -- Initialise UI --
        val btnClose = view.findViewById<ImageButton>(R.id.btn_close)
        progressBar = view.findViewById(R.id.progress_bar)

        // -- Screen Related Actions --
        btnClose.setOnClickListener {
            dismiss()
        }
        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        //Display default filters
        inflateMenuOption(
            context!!,
            viewStubLayout,
            view,
            FilterMenuModel("", "All posts")
        )

        // Fetch the filters from the backend
        App.mInstance.mCommunityRepositoryImpl.getFilterMenuItems(
            App.mInstance.accessToken,
            Callback { result ->
            when(result) {
                is RemoteResponse.Success -> {
                    // The reply can arrive after the fragment has been detached, and without this
                    // guard the context!! below would throw.
                    if (isAdded && context != null) {
                        //Hide Progress Bar
                        progressBar.visibility = View.GONE

                        //Display user-specific filters
                        result.success.forEach { option ->
                            inflateMenuOption(
                                context!!,
                                viewStubLayout,
                                view,
                                option
                            )
                        }
                    }
                }
                is RemoteResponse.Error -> {
                    // Unlike the success branch, this checks only the companion instance and not
                    // whether this fragment is still added.
                    if (instance != null) {
                        //Hide Progress Bar
                        progressBar.visibility = View.GONE
                    }
                }
            }
        })

        val btnAction = view.findViewById<Button>(R.id.btn_action)
        btnAction.setOnClickListener {
            // Dismisses first, then persists the current selection and asks the feed to reload
            // with it.
            dismiss()

            //Save Filter Type
            App.mInstance.saveFilterType(filterSelected)

            //Refresh Feed
            EventBus.getDefault().post(PostEvent("POST_REFRESH"))
        }
    }

    /**
     * Builds one option row, appends it to viewStubLayout, registers its button, and preselects it
     * when its id matches filterSelected.
     */
    private fun inflateMenuOption(context: Context, viewStubLayout: LinearLayout, view: View, item: FilterMenuModel) : View {
        // -- Inflate Option Layout --
        val layoutView =
            LayoutInflater.from(context).inflate(
                R.layout.item_dialog_option,
                view as ViewGroup,
                false
            )
        layoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_pale_blue))

        //radio layout/radio button/label
        val radioLayout = layoutView.findViewById<LinearLayout>(R.id.layout_radio)
        val radioLabel = layoutView.findViewById<TextView>(R.id.radio_text)
        val radioBtn = layoutView.findViewById<ImageButton>(R.id.radio)

        // Clears every registered button before marking this one, which keeps a single row
        // selected, and filterSelected is only saved later when the action button is tapped.
        radioLayout.setOnClickListener {
            deselectMenuOptions()
            radioBtn.isSelected = true
            filterSelected = item.id
        }

        radioLabel.text = item.title
        viewStubLayout.addView(layoutView)
        radioButtons.add(radioBtn)

        if(filterSelected == item.id){
            radioBtn.isSelected = true
        }

        return layoutView
    }

    private fun deselectMenuOptions() {
        for(btn in radioButtons){
            btn.isSelected = false
        }
    }

    /**
     * Dismissing on pause means the sheet is never left open after its screen loses focus.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    //Show Bottom Sheet Dialog
    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older dialog that is destroyed late from clearing a newer
        // instance.
        if (instance === this) instance = null
    }

    private fun show(activity: Activity, builder: Builder) {
        this.builder = builder
        // Guarding on isAdded avoids adding the same fragment to the manager twice.
        if (!isAdded) {
            show((activity as AppCompatActivity).supportFragmentManager, TAG)
        }
    }

    //Bottom sheet theme
    override fun getTheme(): Int = R.style.BottomSheetDialogThemePaleBluePrimary

    //Define what happens on different Bottom Sheet states
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Every other state is ignored, so only a fully hidden sheet dismisses the
                // fragment.
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Builder For The Filter BottomSheet Dialog
     */
    open class Builder(var context: Context){

        //Build Bottom Sheet Dialog
        fun build(): Builder{
            return this
        }

        //Show Bottom Sheet Dialog
        fun show() {
            // The new dialog becomes the companion instance through init, and context must be an
            // AppCompatActivity or the casts in show throw.
            val builder =
                FeedFilterDialog()
            builder.show((context as Activity), this)
        }

    }
}

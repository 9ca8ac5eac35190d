/*
 * Builds the screens of a four-step questionnaire, plus a closing screen and a form for adding a
 * new reason, inside a host LinearLayout. Most steps follow the same order: inflate a view-binding
 * layout, set the toolbar progress, wire the list and buttons, append the root to viewStubLayout,
 * then ask HierarchyRepositoryImpl for the server's current answers and fill the list from the
 * callback. These functions never switch screens themselves; they post ActionEvent strings on the
 * default EventBus and leave navigation to the listener. Step one keeps its reasons in
 * Therapy1RouteManager.Therapy1Storage so that they are still there when it is inflated again.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Toast
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyCheckboxAdapter
import com.belvonix.nocd.adapter.TherapyPracticeAdapter
import com.belvonix.nocd.adapter.TherapySelectionAdapter
import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.databinding.LayoutAddHierarchyBinding
import com.belvonix.nocd.databinding.LayoutTherapy11Binding
import com.belvonix.nocd.databinding.LayoutTherapy12Binding
import com.belvonix.nocd.databinding.LayoutTherapy13Binding
import com.belvonix.nocd.databinding.LayoutTherapy14Binding
import com.belvonix.nocd.databinding.LayoutTherapy1EndBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.model.TherapySelection
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TherapyPractice
import com.belvonix.nocd.routes.Therapy1RouteManager
import com.belvonix.nocd.utils.hideKeyboard
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Shows step 1 of 4: a multi-choice list of reasons seeded from storage and then merged with the
 * server's motivations. The action string is posted to open the add-reason form, and destination
 * is posted after a successful save.
 */
fun Inflate1_1(context: Context,
               viewStubLayout: LinearLayout,
               view: View,
               repositoryImpl: HierarchyRepositoryImpl,
               action: String,
               destination: String,
               storage: Therapy1RouteManager.Therapy1Storage){

    val inflater = LayoutInflater.from(context)
    // The parent is passed only to resolve layout params, with attachToRoot false; the root is
    // attached later through viewStubLayout.addView. The view argument must be a ViewGroup or this
    // cast throws.
    val binding = LayoutTherapy11Binding.inflate(inflater, view as ViewGroup, false)

    val progressView = binding.toolbarTherapy.progressBar
    val counterView = binding.toolbarTherapy.textCounter
    // The progress value and the counter text go together: step n of 4 uses n*25f and "n/4".
    val currentValue = 25f
    val title = "1/4"
    setToolbarProgress(progressView, counterView, currentValue, title)

    val btnBack = binding.toolbarTherapy.btnBack
    val btnClose = binding.toolbarTherapy.btnClose

    setToolbar(btnBack, btnClose)

    var items = ArrayList<TherapyCheckBox>()
    // Starts from the reasons already saved in storage, skipping duplicates. contains relies on
    // TherapyCheckBox's equals.
    if(storage.storage.reasons.isNotEmpty()){
        storage.storage.reasons.forEach {item ->
            if(!items.contains(item))
                items.add(item)
        }
    }

    var adapter = TherapyCheckboxAdapter(context, R.layout.item_therapy_card_checkbox, items)
    binding.layoutListview.listview.adapter = adapter
    binding.layoutListview.listview.isClickable = true
    binding.layoutListview.listview.choiceMode = android.widget.AbsListView.CHOICE_MODE_MULTIPLE

    // The tap toggles the item's own selected flag and then mirrors it into the ListView checked
    // state and the row checkbox, so all three agree. Next is enabled only while at least one row
    // is checked.
    binding.layoutListview.listview.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
        val isChecked = !items[position].selected

        items[position].selected = isChecked
        binding.layoutListview.listview.setItemChecked(position, isChecked)

        val itemBinding = ItemTherapyCardCheckboxBinding.bind(view)
        itemBinding.checkbox.isChecked = isChecked

        binding.btnNext1.isEnabled = binding.layoutListview.listview.checkedItemCount > 0

        // Each tap writes the whole list back to storage, so selections survive leaving for the
        // add form and coming back.
        storage.setReasons(items)
    }

    binding.btnAdd1.setOnClickListener {
        EventBus.getDefault().post(ActionEvent(action))
    }

    binding.btnNext1.setOnClickListener {
        // Disabled until the request answers, which keeps a second tap from sending twice. Only
        // the error branch enables it again; on success the screen moves on.
        binding.btnNext1.isEnabled = false

        // Items without an id are new reasons and are sent by their text, the others by their id
        val newTexts = items.filter { i -> i.selected && i.id == "" }.map { i -> i.text }
        val selectedIds = items.filter { i -> i.selected && i.id != "" }.map { i -> i.id }

        repositoryImpl.setMotivations(App.mInstance.accessToken, newTexts, selectedIds, Callback {
            when(it){
                is RemoteResponse.Success -> {
                    // Save to storage
                    val motivations = ArrayList(it.success.motivations.map { TherapyCheckBox(it.motivationID, text = it.motivation, selected = it.motivationEnabled) })
                    storage.setReasons(motivations)

                    EventBus.getDefault().post(ActionEvent(destination))
                }

                is RemoteResponse.Error -> {
                    Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()

                    binding.btnNext1.isEnabled = true
                }
            }
        })
    }

    viewStubLayout.addView(binding.root)

    // When storage already had reasons, both buttons appear at once and Next is enabled without
    // waiting for the network. Each button starts 100 px low and moves up over 400 ms: Add ends at
    // offset 0, Next at offset 20.
    if(items.size > 0){
        binding.btnAdd1.translationY = 100F
        binding.btnAdd1.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-100F)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.btnNext1.isEnabled = true
        binding.btnNext1.translationY = 100F
        binding.btnNext1.animate()
            .setDuration(400)
            .alpha(1f)
            .translationYBy(-80F)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    // Runs even when storage supplied items; loaded motivations are only added when equals finds
    // no match, so the two sources merge instead of doubling.
    if(App.mInstance.isConnected()){
        repositoryImpl.getMotivations(App.mInstance.accessToken, Callback { result ->
            when(result){
                is RemoteResponse.Success -> {
                    // Add the loaded motivations that are not in the list yet
                    result.success.motivations.forEach { motivation ->
                        val item = TherapyCheckBox(motivation.motivationID, text = motivation.motivation, selected = motivation.motivationEnabled)
                        if(!items.contains(item)){
                            items.add(item)
                        }
                    }

                    // The adapter was built on this same items list, so notifying is enough to
                    // show the appended rows.
                    adapter.notifyDataSetChanged()

                    // Restores the checked state for every selected row after the refresh. Next is
                    // enabled if any row is selected.
                    items.forEachIndexed { id, it ->
                        if(it.selected) {
                            binding.layoutListview.listview.setItemChecked(id, true)
                            binding.btnNext1.isEnabled = true
                        }
                    }

                    // Delays the buttons by 150 ms per item; for example, 6 items give 6*300/2 =
                    // 900 ms for Add and 1100 ms for Next.
                    val duration = items.size * 300L/2

                    // The alpha check skips buttons that the animation above already revealed, so
                    // they only slide in here when storage was empty at inflate.
                    if(binding.btnAdd1.alpha == 0f){
                        binding.btnAdd1.translationY = 100F
                        binding.btnAdd1.animate()
                            .setDuration(400)
                            .setStartDelay(duration)
                            .alpha(1f)
                            .translationYBy(-100F)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }

                    if(binding.btnNext1.alpha == 0f){
                        binding.btnNext1.translationY = 100F
                        binding.btnNext1.animate()
                            .setDuration(400)
                            .setStartDelay(duration + 200)
                            .alpha(1f)
                            .translationYBy(-80F)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                }

                is RemoteResponse.Error -> {
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    } else {
        // Offline, the list holds only the stored reasons and the listener is told about the lost
        // connection.
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
}

/**
 * Shows step 2 of 4: a list of experiences from the server, of which one title is sent on Next
 * before destination is posted.
 */
fun Inflate1_2(context: Context,
               viewStubLayout: LinearLayout,
               view: View,
               repositoryImpl: HierarchyRepositoryImpl,
               destination: String){

    val inflater = LayoutInflater.from(context)
    val binding = LayoutTherapy12Binding.inflate(inflater, view as ViewGroup, false)

    val progressView = binding.toolbarTherapy.progressBar
    val counterView = binding.toolbarTherapy.textCounter
    val currentValue = 50f
    val title = "2/4"
    setToolbarProgress(progressView, counterView, currentValue, title)

    val btnBack = binding.toolbarTherapy.btnBack
    val btnClose = binding.toolbarTherapy.btnClose

    setToolbar(btnBack, btnClose)

    var items = ArrayList<TherapySelection>()
    var adapter = TherapySelectionAdapter(context, R.layout.item_therapy_card_selection, items)

    // The same list and adapter are handed to InflateSelection, the helper shared with step 3.
    InflateSelection(binding.layoutListview.listview, binding.btnNext, adapter, items)

    // Only the first selected title is sent. If nothing is selected, the button stays disabled and
    // nothing is posted.
    binding.btnNext.setOnClickListener {
        binding.btnNext.isEnabled = false

        // Get All checked item
        val selected = items.filter { it.selected }.map { i -> i.title }

        // User must select something
        if (selected.isNotEmpty()) {
            // Send data to backend

            if(App.mInstance.isConnected()) {
                repositoryImpl.setExperienceWithTherapy(
                    App.mInstance.accessToken, selected[0], Callback {
                        when (it) {
                            is RemoteResponse.Success -> {
                                EventBus.getDefault().post(ActionEvent(destination))
                            }

                            is RemoteResponse.Error -> {
                                Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()

                                binding.btnNext.isEnabled = true
                            }
                        }
                    })
            } else {
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                // Offline, the button is enabled again so the user can retry once connected.
                binding.btnNext.isEnabled = true
            }
        }
    }

    viewStubLayout.addView(binding.root)

    if(App.mInstance.isConnected()) {
        repositoryImpl.getExperiencesWithTherapy(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Each experience becomes a selection row with an empty first field, carrying
                    // the server's own selected flag.
                    items = ArrayList(result.success.experiences.map { TherapySelection("", it.title, it.description, it.selected) })

                    // The adapter gets its rows through addAll, since items now refers to a new
                    // list.
                    adapter.addAll(items)
                    adapter.notifyDataSetChanged()

                    // Keeps the index of the last selected row. The code below then clears every
                    // other flag so at most one stays selected; for example, flags [true, false,
                    // true] give index 2 and become [false, false, true].
                    var availForChecked = -1
                    items.forEachIndexed { id, it ->
                        if (it.selected) {
                            binding.btnNext.isEnabled = true
                            availForChecked = id
                        }
                    }

                    if(availForChecked != -1){
                        binding.layoutListview.listview.setItemChecked(availForChecked, true)

                        items.forEach { it.selected = false }
                        items[availForChecked].selected = true
                    }

                    // Next is hidden and slid in again on every load, delayed by 150 ms per row; 4
                    // rows wait 600 ms.
                    binding.btnNext.alpha = 0f
                    binding.btnNext.translationY = 100F

                    val duration = items.size * 300L/2

                    binding.btnNext.animate()
                        .setDuration(400)
                        .setStartDelay(duration)
                        .alpha(1f)
                        .translationYBy(-80F)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }

                is RemoteResponse.Error -> {
                    // A failed load posts STATE_ERROR together with the server message, unlike
                    // step 3, which posts the connection error.
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR", result.error.message))
                }
            }
        })
    } else {
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
}

/**
 * Shows step 3 of 4. It works like step 2 but reads and posts the levels through getOCDAffectingMe
 * and postOCDAffectingMe.
 */
fun Inflate1_3(context: Context,
               viewStubLayout: LinearLayout,
               view: View,
               repositoryImpl: HierarchyRepositoryImpl,
               destination: String){

    val inflater = LayoutInflater.from(context)
    val binding = LayoutTherapy13Binding.inflate(inflater, view as ViewGroup, false)

    val progressView = binding.toolbarTherapy.progressBar
    val counterView = binding.toolbarTherapy.textCounter
    val currentValue = 75f
    val title = "3/4"
    setToolbarProgress(progressView, counterView, currentValue, title)

    val btnBack = binding.toolbarTherapy.btnBack
    val btnClose = binding.toolbarTherapy.btnClose

    setToolbar(btnBack, btnClose)

    var items = ArrayList<TherapySelection>()
    var adapter = TherapySelectionAdapter(context, R.layout.item_therapy_card_selection, items)

    InflateSelection(binding.layoutListview.listview, binding.btnNext, adapter, items)

    binding.btnNext.setOnClickListener {
        binding.btnNext.isEnabled = false

        // Get All checked item
        val selected = items.filter { it.selected }.map { i -> i.title }

        // User must select something
        if (selected.isNotEmpty()) {
            // Send data to backend
            if(App.mInstance.isConnected()) {
                // As in step 2, only the first selected title is sent; nothing is sent when no row
                // is selected.
                repositoryImpl.postOCDAffectingMe(
                    App.mInstance.accessToken, selected[0], Callback {
                        when (it) {
                            is RemoteResponse.Success -> {
                                EventBus.getDefault().post(ActionEvent(destination))
                            }

                            is RemoteResponse.Error -> {
                                Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()

                                binding.btnNext.isEnabled = true
                            }
                        }
                    })
            } else {
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                binding.btnNext.isEnabled = true
            }
        }
    }

    viewStubLayout.addView(binding.root)

    if(App.mInstance.isConnected()) {
        repositoryImpl.getOCDAffectingMe(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // The levels map to rows in the same way as the experiences in step 2, keeping
                    // the server's selected flag.
                    items = ArrayList(result.success.levels.map { TherapySelection("", it.title, it.description, it.selected) })

                    adapter.addAll(items)
                    adapter.notifyDataSetChanged()

                    // The last selected index wins, and the other flags are cleared so one row at
                    // most stays selected.
                    var availForChecked = -1
                    items.forEachIndexed { id, it ->
                        if (it.selected) {
                            binding.btnNext.isEnabled = true
                            availForChecked = id
                        }
                    }

                    if(availForChecked != -1){
                        binding.layoutListview.listview.setItemChecked(availForChecked, true)

                        items.forEach { it.selected = false }
                        items[availForChecked].selected = true
                    }

                    binding.btnNext.alpha = 0f
                    binding.btnNext.translationY = 100F

                    val duration = items.size * 300L/2

                    binding.btnNext.animate()
                        .setDuration(400)
                        .setStartDelay(duration)
                        .alpha(1f)
                        .translationYBy(-80F)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }

                is RemoteResponse.Error -> {
                    // Any load error is reported as a connection error, without the server
                    // message.
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }
            }
        })
    } else {
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
}

/**
 * Shows step 4 of 4: a picker of improvement times whose chosen value is sent through setPlan with
 * an empty second argument.
 */
fun Inflate1_4(context: Context,
               viewStubLayout: LinearLayout,
               view: View,
               repositoryImpl: HierarchyRepositoryImpl,
               destination: String){

    val inflater = LayoutInflater.from(context)
    val binding = LayoutTherapy14Binding.inflate(inflater, view as ViewGroup, false)

    val progressView = binding.toolbarTherapy.progressBar
    val counterView = binding.toolbarTherapy.textCounter
    val currentValue = 100f
    val title = "4/4"
    setToolbarProgress(progressView, counterView, currentValue, title)

    val btnBack = binding.toolbarTherapy.btnBack
    val btnClose = binding.toolbarTherapy.btnClose

    setToolbar(btnBack, btnClose)

    var items = ArrayList<TherapyPractice>()
    var adapter = TherapyPracticeAdapter(items)

    binding.itemPicker.adapter = adapter
    binding.itemPicker.setItemTransitionTimeMillis(100)
    // Each time the picker settles on an item, its adapter position becomes the adapter's selected
    // index, which Next reads.
    binding.itemPicker.addOnItemChangedListener { viewHolder, adapterPosition ->
        adapter.setItemSelected(adapterPosition)
    }

    // With an empty list the button stays disabled and nothing is sent.
    binding.btnNext.setOnClickListener {
        binding.btnNext.isEnabled = false

        Timber.d(adapter.mList.toString())

        // User must select something
        if (adapter.mList.isNotEmpty()) {
            // Send data to backend
            // Before the picker reports a position, the first card is the one in view.
            val improvementTime = if (adapter.selected != -1)
                // The time goes through toString and then toInt below before setPlan receives it.
                adapter.mList[adapter.selected].selectedImprovementTime.toString()
            else
                adapter.mList[0].selectedImprovementTime.toString()

            if(App.mInstance.isConnected()) {
                repositoryImpl.setPlan(
                    App.mInstance.accessToken,
                    improvementTime.toInt(),
                    "",
                    Callback {
                        when (it) {
                            is RemoteResponse.Success -> {
                                EventBus.getDefault().post(ActionEvent(destination))
                            }

                            is RemoteResponse.Error -> {
                                Toast.makeText(context, it.error.message, Toast.LENGTH_SHORT).show()

                                binding.btnNext.isEnabled = true
                            }
                        }
                    })
            } else {
                EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                binding.btnNext.isEnabled = true
            }
        }
    }

    viewStubLayout.addView(binding.root)

    if(App.mInstance.isConnected()) {
        repositoryImpl.getPlans(App.mInstance.accessToken, "", Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // The whole response is one TherapyPractice, wrapped as a one-element list for
                    // the adapter.
                    items = arrayListOf(result.success)
                    adapter.updateList(items)

                    // indexOfFirst gives -1 when the saved time is not among the offered times,
                    // and coerceAtLeast turns that into 0. For example, times [4, 8, 12] with 8
                    // saved give 1, and 10 saved gives 0.
                    val availForChecked = result.success.improvementTimes.indexOfFirst { i -> i == result.success.selectedImprovementTime }.coerceAtLeast(0)
                    binding.itemPicker.scrollToPosition(availForChecked)

                    binding.btnNext.alpha = 0f
                    binding.btnNext.translationY = 100F

                    // No start delay here, unlike steps 2 and 3, because there is no list of rows
                    // to wait for.
                    binding.btnNext.animate()
                        .setDuration(400)
                        .alpha(1f)
                        .translationYBy(-80F)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }

                is RemoteResponse.Error -> {
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }
            }
        })
    } else {
        EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
    }
}

/**
 * Shows the closing screen with no toolbar and no network call. Next posts destination, and Close
 * posts TOOLBAR_CLOSE.
 */
fun Inflate1_End(context: Context,
                 viewStubLayout: LinearLayout,
                 view: View,
                 destination: String){

    val inflater = LayoutInflater.from(context)
    val binding = LayoutTherapy1EndBinding.inflate(inflater, view as ViewGroup, false)

    binding.btnNextEnd.setOnClickListener {
        // Each button disables itself before posting so a double tap cannot send the event twice.
        binding.btnNextEnd.isEnabled = false

        EventBus.getDefault().post(ActionEvent(destination))
    }

    binding.btnCloseEnd.setOnClickListener {
        binding.btnCloseEnd.isEnabled = false

        EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE"))
    }

    viewStubLayout.addView(binding.root)
}

/**
 * Fills the add form with motivation texts and hides its tips button. Back posts TOOLBAR_BACK, and
 * Add posts the action string with the entered text as its second argument.
 */
fun InflateAddTherapyReason(activity: Activity,
                            viewStubLayout: LinearLayout,
                            view: View,
                            action: String){

    // The inflater and the strings come from the application context, while the Activity itself is
    // used only for hideKeyboard.
    val inflater = LayoutInflater.from(activity.applicationContext)
    val binding = LayoutAddHierarchyBinding.inflate(inflater, view as ViewGroup, false)

    binding.btnBackNew.setOnClickListener {
        // The keyboard is hidden before the event is posted, so it does not stay open over the
        // next screen.
        hideKeyboard(activity)

        EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK"))
    }

    binding.btnAddNew.setOnClickListener {
        hideKeyboard(activity)

        // The posted text is trimmed, and the enable check below looks at the trimmed text too.
        EventBus.getDefault().post(ActionEvent(action, binding.editText.text.toString().trim()))
    }

    // The layout is shared with the hierarchy form, so the tips button is hidden and the title and
    // hint are replaced for motivations.
    binding.btnTips.visibility = View.GONE
    binding.textTitleAdd.text = activity.applicationContext.getString(R.string.add_motivation_title)
    binding.editText.hint = activity.applicationContext.getString(R.string.add_motivation_hint)

    // Only onTextChanged does any work; the other two callbacks are required by TextWatcher and
    // left empty.
    binding.editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {

        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // The check reads the field itself rather than p0, so it sees the same text that Add will
        // post.
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Add is enabled only while the field holds at least one non-space character.
            if(binding.editText.text.toString().isNotBlank()){
                binding.btnAddNew.isEnabled = true
            } else {
                binding.btnAddNew.isEnabled = false
            }
        }
    })

    // Attached last, after all listeners and texts are set.
    viewStubLayout.addView(binding.root)
}

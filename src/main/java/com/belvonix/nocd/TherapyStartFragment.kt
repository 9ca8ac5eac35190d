/*
 * Runs a three-step preparation flow before an exposure exercise inside one fragment, swapping
 * each step's layout in and out of a single container. screenList works as a back stack of screen
 * keys: nextPage pushes a key and inflates it, previousPage pops one and re-inflates the new top,
 * and initLayout records currentScreen and picks the builder for that key. Button clicks go
 * through onMessageEvent, which picks the next step or navigates onward with the Exposure held in
 * data. The stack, current screen and prompt flag go into the instance state bundle, and
 * calculateScreen trims the stack to end at currentScreen before the top entry is shown.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.belvonix.nocd.adapter.TherapyCheckboxAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.ItemTherapyCardCheckboxBinding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseStart1Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseStart2Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseStart3Binding
import com.belvonix.nocd.model.TherapyCheckBox
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import net.skoumal.fragmentback.BackFragment
import timber.log.Timber

class TherapyStartFragment : Fragment(), BackFragment {

    private var _binding: FragmentViewstubBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    lateinit var viewStubLayout: LinearLayout

    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var mContext: Context
    /**
     * Stays a default Exposure unless getData finds one in the arguments with non-empty
     * obsessionID and triggerID; screen 3 writes anxiety into it before it is passed on.
     */
    var data = Exposure()

    val CURRENT_SCREEN = "CURRENT_SCREEN"
    var currentScreen = THERAPY_START_1
    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * The last element is the visible screen; previousPage never pops below one entry, and Refresh
     * trims this initial three-entry list down to the first screen.
     */
    var screenList = arrayListOf(THERAPY_START_1, THERAPY_START_2, THERAPY_START_3)

    /**
     * Decides whether screen 2 follows screen 1; taken from the arguments, then overridden by
     * saved state when there is one.
     */
    var displayRecordingPrompt = true

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")

        // Throws NullPointerException if the fragment has no activity at this point.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)

        // Runs before the saved state is read, so a restored displayRecordingPrompt wins over the
        // argument value.
        getData(this.arguments)

        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, THERAPY_START_1)
            // onSaveInstanceState always writes this key, so a restored bundle is expected to hold
            // the list.
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
            displayRecordingPrompt = savedInstanceState.getBoolean("displayRecordingPrompt")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("onViewCreated")

        viewStubLayout = view.findViewById<LinearLayout>(R.id.layout_viewstub)

        if (savedInstanceState != null) {

            // The container is new here, so the top screen is inflated without clearing it first.
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size-1])

        } else {

            Refresh()

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        Timber.d("onSaveInstanceState")

        outState.putString(CURRENT_SCREEN, currentScreen)
        outState.putStringArrayList(SCREEN_LIST, screenList)
        outState.putBoolean("displayRecordingPrompt", displayRecordingPrompt)

    }

    /**
     * Returns true after popping a page and false when only one screen remains on the stack.
     */
    override fun onBackPressed() = previousPage()

    fun onMessageEvent(event: String) {
        if (event == "TOOLBAR_BACK") {
            if (!previousPage()) {
                close()
            }
        } else if (event == THERAPY_START_1) {
            if (displayRecordingPrompt) {
                nextPage(THERAPY_START_2)
            } else {
                // Drops screen 2 from the stack if present, so Back from screen 3 returns to
                // screen 1.
                screenList.remove(THERAPY_START_2)
                nextPage(THERAPY_START_3)
            }
        } else if (event == THERAPY_START_2) {
            nextPage(THERAPY_START_3)
        } else if (event == THERAPY_START_3) {
            //Open Expsoure
            val bundle = Bundle().apply {
                // Passes the Exposure with the anxiety rating set on screen 3.
                putParcelable("BUNDLE_NAV_ITEM", data)
            }

            navigator.navigate(this, R.id.action_therapyStartFragment_to_therapyExerciseFragment, bundle)
        }

        Timber.d(event)
    }

    override fun getBackPriority(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume")
    }

    /**
     * On a fresh start currentScreen is THERAPY_START_1 and the list holds all three keys, so
     * calculateScreen cuts it to [THERAPY_START_1] and that screen is shown.
     */
    fun Refresh() {
        calculateScreen(currentScreen)

        initLayout(screenList[screenList.size-1])
    }

    fun nextPage(screen: String) {
        // Clearing first keeps only one page in the container at a time.
        viewStubLayout.removeAllViews()

        screenList.add(screen)

        initLayout(screen)
    }

    /**
     * Example: [1, 3] pops to [1], shows screen 1 and returns true; [1] is left untouched and
     * returns false, which makes the toolbar path close the fragment.
     */
    fun previousPage(): Boolean {

        if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)

            viewStubLayout.removeAllViews()

            initLayout(screenList[screenList.size - 1])

            return true
        } else {
            return false
        }

    }

    /**
     * Each Inflate method later replaces this listener with one that also sends a screen-end
     * event, since a view keeps only its last click listener.
     */
    fun initToolbar1(itemBinding: LayoutTherapyExerciseStart1Binding) {
        itemBinding.toolbarLayout.btnBack.setOnClickListener {
            this.onMessageEvent("TOOLBAR_BACK")
        }
    }

    fun initToolbar2(itemBinding: LayoutTherapyExerciseStart2Binding) {
        itemBinding.toolbarLayout.btnBack.setOnClickListener {
            this.onMessageEvent("TOOLBAR_BACK")
        }
    }

    fun initToolbar3(itemBinding: LayoutTherapyExerciseStart3Binding) {
        itemBinding.toolbarLayout.btnBack.setOnClickListener {
            this.onMessageEvent("TOOLBAR_BACK")
        }
    }

    /**
     * Does not clear the container; callers remove old views first when one is showing. An unknown
     * key falls back to screen 1 with no screen-start event, and currentScreen keeps the unknown
     * key.
     */
    fun initLayout(screen: String) {
        currentScreen = screen

        if (screen == THERAPY_START_1) {
            App.mInstance.sendScreenStart("therapy_exercise_get_ready")
            // Requires the fragment view to exist; view!! throws otherwise.
            InflateStart_1(mContext, viewStubLayout, view!!)

        } else if (screen == THERAPY_START_2) {
            App.mInstance.sendScreenStart("therapy_exercise_looptape_onboarding")
            InflateStart_2(mContext, viewStubLayout, view!!)

        } else if (screen == THERAPY_START_3) {
            App.mInstance.sendScreenStart("therapy_exercise_rate_start_anxiety")
            InflateStart_3(mContext, viewStubLayout, view!!)

        } else {
            InflateStart_1(mContext, viewStubLayout, view!!)
        }
    }

    fun close() {
        navigator.back(view)
    }


    /**
     * Example: with [1, 2, 3] and key 2, index is 1 and the list becomes [1, 2]; a key not in the
     * list resets it to [1].
     */
    fun calculateScreen(currentScreen: String) {
        // GET SUBLIST TO CURRENT SINCE BACK USES LAST ITEM
        val index = screenList.indexOf(currentScreen)
        if (index != -1) {

            if (index + 1 <= screenList.size) {
                // subList is a view of the old list, so it is copied to get a list that can be
                // changed on its own.
                screenList = ArrayList(screenList.subList(0, index + 1))
            }

            this.currentScreen = currentScreen

        } else {
            screenList.clear()
            screenList.add(THERAPY_START_1)
            this.currentScreen = THERAPY_START_1
        }
    }

    /**
     * Builds a three-item checklist whose continue button is usable only once every item is
     * checked.
     */
    fun InflateStart_1(context: Context, viewStubLayout: LinearLayout, view: View) {
        // The root view is passed only for layout params; the page is attached to viewStubLayout
        // at the end.
        val binding = LayoutTherapyExerciseStart1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        initToolbar1(binding)

        var items = ArrayList<TherapyCheckBox>()

        var temp = TherapyCheckBox("", "", context.getString(R.string.therapy_1_1_1), false)
        items.add(temp)

        temp = TherapyCheckBox("", "", context.getString(R.string.therapy_1_1_2), false)
        items.add(temp)

        temp = TherapyCheckBox("", "", context.getString(R.string.therapy_1_1_3), false)
        items.add(temp)

        val listAdapter = TherapyCheckboxAdapter(context, R.layout.item_therapy_card_checkbox_start, items)
        binding.layoutListview.listview.adapter = listAdapter

        binding.layoutListview.listview.isClickable = true

        binding.layoutListview.listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        // Each tap toggles both the item's selected flag and the ListView's checked state; the
        // ListView count decides the button.
        binding.layoutListview.listview.onItemClickListener = AdapterView.OnItemClickListener { _, v, position, _ ->
            val checked = !items[position].selected

            items[position].selected = checked

            binding.layoutListview.listview.setItemChecked(position, checked)

            val startCheckboxBinding = ItemTherapyCardCheckboxBinding.bind(v)

            startCheckboxBinding.checkbox.isChecked = checked

            // Continue only becomes available once every item is checked
            if (binding.layoutListview.listview.checkedItemCount == items.size) {
                showButton(binding)
            } else {
                // Cancelling and setting alpha to 0 lets showButton run its reveal animation again
                // on the next full check.
                binding.btnContinue.isEnabled = false
                binding.btnContinue.animate().cancel()
                binding.btnContinue.alpha = 0f
            }

            Timber.d("Checked: " + binding.layoutListview.listview.checkedItemCount)

        }

        binding.btnContinue.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_get_ready")
            // Disabled so a second tap cannot send the event again while the page changes.
            binding.btnContinue.isEnabled = false
            this.onMessageEvent(THERAPY_START_1)
        }

        binding.toolbarLayout.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_get_ready")
            this.onMessageEvent("TOOLBAR_BACK")
        }

        viewStubLayout.addView(binding.root)

    }

    /**
     * Screen 2 has two exits: continue opens the loop tape screen with data, and the action button
     * moves on to screen 3.
     */
    fun InflateStart_2(context: Context, viewStubLayout: LinearLayout, view: View) {
        val binding = LayoutTherapyExerciseStart2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        initToolbar2(binding)

        binding.btnContinue.setOnClickListener {
            //CONTINUE TO NEXT STAGE
            screenList.add(THERAPY_START_3)
            currentScreen = THERAPY_START_3

            val bundle = Bundle().apply {
                putParcelable("BUNDLE_NAV_DATA", data)
            }

            navigator.navigate(view, R.id.action_therapyStartFragment_to_looptapeFragment, bundle)
        }

        binding.btnAction.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_looptape_onboarding")

            this.onMessageEvent(THERAPY_START_2)

        }

        binding.toolbarLayout.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_looptape_onboarding")
            this.onMessageEvent("TOOLBAR_BACK")
        }

        viewStubLayout.addView(binding.root)

        // Sent each time screen 2 is built; the empty callback ignores the result.
        hierarchyRepository.dismissRecordingPrompt(App.mInstance.accessToken, data.exposureID, true, Callback { })
    }

    /**
     * Screen 3 rates starting anxiety; the seekbar starts at data.anxiety and continue works only
     * while progress is above 0.
     */
    fun InflateStart_3(context: Context, viewStubLayout: LinearLayout, view: View) {
        val binding = LayoutTherapyExerciseStart3Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        initToolbar3(binding)

        binding.seekbar.seekbar.progress = data.anxiety
        binding.btnContinue.isEnabled = data.anxiety > 0

        binding.seekbar.seekbar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                binding.btnContinue.isEnabled = seekBar!!.progress > 0
            }
        })

        // Starts invisible and 100 px low, then after 500 ms rises 80 px over 400 ms, ending at
        // translationY 20.
        binding.btnContinue.alpha = 0f
        binding.btnContinue.translationY = 100f
        binding.btnContinue.animate()
                .setDuration(400).setStartDelay(500)
                .alpha(1f)
                .translationYBy(-80f)
                .setInterpolator(DecelerateInterpolator())
                .start()

        binding.btnContinue.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_rate_start_anxiety")

            // Stored before the event so the Exposure sent on carries the rating.
            data.anxiety = binding.seekbar.seekbar.progress

            binding.btnContinue.isEnabled = false

            this.onMessageEvent(THERAPY_START_3)

        }

        binding.toolbarLayout.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_rate_start_anxiety")
            this.onMessageEvent("TOOLBAR_BACK")
        }

        viewStubLayout.addView(binding.root)

    }

    /**
     * Only animates when the button is hidden, so further taps while all items are checked do not
     * restart the reveal.
     */
    fun showButton(binding: LayoutTherapyExerciseStart1Binding) {
        binding.btnContinue.isEnabled = true

        if (binding.btnContinue.alpha == 0f) {
            binding.btnContinue.alpha = 0f
            binding.btnContinue.translationY = 100f
            binding.btnContinue.animate()
                    .setDuration(400)
                    .alpha(1f)
                    .translationYBy(-80f)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
        }

    }

    fun getData(bundle: Bundle?): Boolean {
        // A null bundle gives true; a bundle without the key gives false from getBoolean's
        // default.
        displayRecordingPrompt = bundle?.getBoolean("BUNDLE_NAV_ITEM") ?: true

        // Returns true only when an Exposure is present with non-empty obsessionID and triggerID,
        // which then replaces data.
        val temp = bundle?.getParcelable<Exposure>("BUNDLE_NAV_DATA") ?: return false

        if (temp.obsessionID != "" && temp.triggerID != "") {
            data = temp
            return true
        } else {
            return false
        }

    }

    /**
     * These keys serve as screenList entries, event names for onMessageEvent and the restored
     * currentScreen value.
     */
    companion object {
        val THERAPY_START_1 = "THERAPY_START_1"
        val THERAPY_START_2 = "THERAPY_START_2"
        val THERAPY_START_3 = "THERAPY_START_3"
    }
}

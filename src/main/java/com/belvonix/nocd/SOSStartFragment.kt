/*
 * Runs a multi-step SOS flow inside one ViewFlipper. The user picks an obsession or a compulsion
 * path, chooses or types items and a trigger, then sets a distress level before moving on to the
 * exercise screen. screenList acts as a back stack of screen keys. nextPage pushes a key, appends
 * that page's view and slides forward; previousPage puts the earlier page back at the front,
 * slides back and pops the key. Page views are built lazily by the Inflate functions, reached
 * through the Add…View checks. The shared sos object collects the choices, and it is saved with
 * the stack and the two create flags so the last screen can be rebuilt.
 */
package com.belvonix.nocd

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.adapter.ChoiceAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentSosStartBinding
import com.belvonix.nocd.databinding.LayoutDialogSosAddBinding
import com.belvonix.nocd.databinding.LayoutSosChoiceBinding
import com.belvonix.nocd.databinding.LayoutSosMainBinding
import com.belvonix.nocd.databinding.LayoutSosSelectorBinding
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.model.Choice
import com.belvonix.nocd.model.CompulsionViewModel
import com.belvonix.nocd.model.ObsessionViewModel
import com.belvonix.nocd.model.SOS
import com.belvonix.nocd.model.SOSRepositoryFactory
import com.belvonix.nocd.model.SOSTriggerViewModel
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Compulsion
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.Obsession
import com.belvonix.nocd.repository.Trigger
import com.belvonix.nocd.utils.hideKeyboard
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import net.skoumal.fragmentback.BackFragment

import timber.log.Timber

/**
 * Back presses reach this fragment through the BackFragment interface, so a press can step back
 * one page before the fragment itself is left.
 */
class SOSStartFragment : Fragment(), BackFragment {
    private var _binding: FragmentSosStartBinding? = null
    /**
     * Non-null accessor for the fragment layout. It is valid only once onCreateView has set
     * _binding; the Inflate functions declare their own local binding that shadows this one.
     */
    private val binding get() = _binding!!

    /**
     * Screen keys kept in screenList and matched by the when blocks in nextPage and previousPage.
     * Because they are plain strings, the whole stack fits in a Bundle string list.
     */
    val MAIN = "MAIN"
    val OBSESSION1 = "OBSESSION1"
    val OBSESSION2 = "OBSESSION2"
    val COMPULSION1 = "COMPULSION1"
    val COMPULSION2 = "COMPULSION2"
    val COMPULSION3 = "COMPULSION3"
    val SELECTOR = "SELECTOR"
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    val SCREEN_LIST = "SCREEN_LIST"
    val SOS_DATA = "SOS_DATA"
    val CREATE_TRIGGER = "CREATE_TRIGGER"
    val CREATE_COMPULSION = "CREATE_COMPULSION"

    /**
     * Application context, used for layout managers and flipper animations, so it does not hold
     * the activity.
     */
    lateinit var mContext: Context
    /**
     * One root view per page. Each stays uninitialized until its Inflate function runs, which is
     * why the Add and Remove functions check isInitialized first.
     */
    lateinit var mMain: View
    lateinit var mSelector: View
    lateinit var mObsession1: View
    lateinit var mObsession2: View
    lateinit var mCompulsion1: View
    lateinit var mCompulsion2: View
    lateinit var mCompulsion3: View
    lateinit var mViewFlipper: ViewFlipper

    /**
     * Back stack of visited screen keys; the last entry is the page on screen. A size of 1 means
     * the user is at the root, and both back handlers use that to decide whether to leave the
     * fragment.
     */
    var screenList = ArrayList<String>()
    /**
     * Set by AddTrigger when the user types a new trigger; the selector's continue button then
     * creates the trigger instead of navigating.
     */
    var createTrigger = false
    /**
     * Set when the user types a new compulsion on COMPULSION1; the next obsession tap on
     * COMPULSION2 then creates it with that obsession's ID.
     */
    var createCompulsion = false
    /**
     * Collects the selections (obsession, trigger, compulsion IDs and texts, intensity) as the
     * user moves through the pages; it is handed to the next screen and then replaced.
     */
    var sos = SOS()

    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
        // A single repository, built from the App singleton's network manager and monitoring, is
        // shared by every page, dialog and view-model factory in this fragment.
        hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        // Restores what onSaveInstanceState wrote; the !! calls rely on those keys being present
        // whenever a saved state exists.
        if (savedInstanceState != null) {
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
            sos = savedInstanceState.getParcelable(SOS_DATA)!!
            createTrigger = savedInstanceState.getBoolean(CREATE_TRIGGER)
            createCompulsion = savedInstanceState.getBoolean(CREATE_COMPULSION)
        } else {
            // A fresh start puts MAIN on the stack so initViewFlipper has a key to show.
            screenList.add(MAIN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSosStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after the view exists, because initViewFlipper looks the flipper up
        // through the fragment's view.
        initViewFlipper()
        // Close leaves the fragment whatever the depth of screenList.
        binding.btnClose.setOnClickListener { navigator.back(view) }
        binding.btnBackThick.setOnClickListener {
            // At the root (stack size 1) the back arrow leaves the fragment; deeper in, it only
            // steps back one page.
            if (screenList.size == 1) {
                navigator.back(view)
            } else {
                previousPage()
            }
        }
    }

    /**
     * Priority value reported to the BackFragment handling.
     */
    override fun getBackPriority(): Int {
        return 0
    }

    /**
     * Returning false at the root reports the press as unhandled, so normal back handling applies.
     * Otherwise the press is used to step back one page and is reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (screenList.size == 1) {
            return false
        } else {
            previousPage()
        }
        return true
    }

    /**
     * Only the stack, the sos data and the two flags are saved, not the views. After recreation,
     * initViewFlipper rebuilds just the top page, and previousPage re-inflates earlier pages when
     * needed. A pending createTrigger survives this way when the top page is SELECTOR.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("SaveInstanceState")
        outState.putStringArrayList(SCREEN_LIST, screenList)
        outState.putParcelable(SOS_DATA, sos)
        outState.putBoolean(CREATE_TRIGGER, createTrigger)
        outState.putBoolean(CREATE_COMPULSION, createCompulsion)
    }

    /*
    * View Add Functions
    * */

    fun AddMain() {
        // Makes sure the page view exists, then appends it only if it is not already a child, so
        // the following showNext lands on it and no view is added twice.
        AddMainView()
        if (mViewFlipper.indexOfChild(mMain) == -1) {
            mViewFlipper.addView(mMain)
        }
    }

    fun AddObsession1() {
        AddObsession1View()
        if (mViewFlipper.indexOfChild(mObsession1) == -1) {
            mViewFlipper.addView(mObsession1)
        }
    }

    fun AddObsession2() {
        AddObsession2View()
        if (mViewFlipper.indexOfChild(mObsession2) == -1) {
            mViewFlipper.addView(mObsession2)
        }
    }

    fun AddCompulsion1() {
        AddCompulsion1View()
        if (mViewFlipper.indexOfChild(mCompulsion1) == -1) {
            mViewFlipper.addView(mCompulsion1)
        }
    }

    fun AddCompulsion2() {
        AddCompulsion2View()
        if (mViewFlipper.indexOfChild(mCompulsion2) == -1) {
            mViewFlipper.addView(mCompulsion2)
        }
    }

    fun AddCompulsion3() {
        AddCompulsion3View()
        if (mViewFlipper.indexOfChild(mCompulsion3) == -1) {
            mViewFlipper.addView(mCompulsion3)
        }
    }

    fun AddSelector() {
        AddSelectorView()
        if (mViewFlipper.indexOfChild(mSelector) == -1) {
            mViewFlipper.addView(mSelector)
        }
    }

    /**
     * The …Previous variants insert at index 0, ahead of the page on screen. The ViewAnimator
     * shifts its displayed index when a view is added before it, so showPrevious then lands on the
     * inserted page.
     */
    fun AddMainPrevious() {
        AddMainView()
        if (mViewFlipper.indexOfChild(mMain) == -1) {
            mViewFlipper.addView(mMain, 0)
        }
    }

    fun AddObsession1Previous() {
        AddObsession1View()
        if (mViewFlipper.indexOfChild(mObsession1) == -1) {
            mViewFlipper.addView(mObsession1, 0)
        }
    }

    fun AddObsession2Previous() {
        AddObsession2View()
        if (mViewFlipper.indexOfChild(mObsession2) == -1) {
            mViewFlipper.addView(mObsession2, 0)
        }
    }

    fun AddCompulsion1Previous() {
        AddCompulsion1View()
        if (mViewFlipper.indexOfChild(mCompulsion1) == -1) {
            mViewFlipper.addView(mCompulsion1, 0)
        }
    }

    fun AddCompulsion2Previous() {
        AddCompulsion2View()
        if (mViewFlipper.indexOfChild(mCompulsion2) == -1) {
            mViewFlipper.addView(mCompulsion2, 0)
        }
    }

    fun AddCompulsion3Previous() {
        AddCompulsion3View()
        if (mViewFlipper.indexOfChild(mCompulsion3) == -1) {
            mViewFlipper.addView(mCompulsion3, 0)
        }
    }

    fun AddSelectorPrevious() {
        AddSelectorView()
        if (mViewFlipper.indexOfChild(mSelector) == -1) {
            mViewFlipper.addView(mSelector, 0)
        }
    }

    /**
     * Decides whether the page must be built again. If it was never inflated or is detached
     * (parent null), it is inflated anew, which also resends the screen-start event. If it is
     * attached to another parent, such as the flipper of an earlier view instance, that parent is
     * emptied first and the page is inflated again. If it already sits in the current flipper, it
     * is kept as is.
     */
    fun AddMainView() {
        if (this::mMain.isInitialized) {
            if (mMain.parent == null) {
                InflateMain()
            } else if (mMain.parent != mViewFlipper) {
                (mMain.parent as ViewGroup).removeAllViews()
                InflateMain()
            }
        } else {
            InflateMain()
        }
    }

    fun AddObsession1View() {
        if (this::mObsession1.isInitialized) {
            if (mObsession1.parent == null) {
                InflateObsession1()
            } else if (mObsession1.parent != mViewFlipper) {
                (mObsession1.parent as ViewGroup).removeAllViews()
                InflateObsession1()
            }
        } else {
            InflateObsession1()
        }
    }

    fun AddObsession2View() {
        // Showing the trigger list clears any trigger typed earlier but not yet created, for
        // example when the user backs out of the selector.
        createTrigger = false
        if (this::mObsession2.isInitialized) {
            if (mObsession2.parent == null) {
                InflateObsession2()
            } else if (mObsession2.parent != mViewFlipper) {
                (mObsession2.parent as ViewGroup).removeAllViews()
                InflateObsession2()
            }
        } else {
            InflateObsession2()
        }
    }

    fun AddCompulsion1View() {
        // Showing the compulsion list clears a typed compulsion that was never attached to an
        // obsession.
        createCompulsion = false
        if (this::mCompulsion1.isInitialized) {
            if (mCompulsion1.parent == null) {
                InflateCompulsion1()
            } else if (mCompulsion1.parent != mViewFlipper) {
                (mCompulsion1.parent as ViewGroup).removeAllViews()
                InflateCompulsion1()
            }
        } else {
            InflateCompulsion1()
        }
    }

    fun AddCompulsion2View() {
        if (this::mCompulsion2.isInitialized) {
            if (mCompulsion2.parent == null) {
                InflateCompulsion2()
            } else if (mCompulsion2.parent != mViewFlipper) {
                (mCompulsion2.parent as ViewGroup).removeAllViews()
                InflateCompulsion2()
            }
        } else {
            InflateCompulsion2()
        }
    }

    fun AddCompulsion3View() {
        // Same reset as on the obsession-path trigger page, since AddTrigger is shared by both
        // trigger pages.
        createTrigger = false
        if (this::mCompulsion3.isInitialized) {
            if (mCompulsion3.parent == null) {
                InflateCompulsion3()
            } else if (mCompulsion3.parent != mViewFlipper) {
                (mCompulsion3.parent as ViewGroup).removeAllViews()
                InflateCompulsion3()
            }
        } else {
            InflateCompulsion3()
        }
    }

    fun AddSelectorView() {
        if (this::mSelector.isInitialized) {
            if (mSelector.parent == null) {
                InflateSelector()
            } else if (mSelector.parent != mViewFlipper) {
                (mSelector.parent as ViewGroup).removeAllViews()
                InflateSelector()
            }
        } else {
            InflateSelector()
        }
    }

    /*
    * View Inflate Functions
    * */

    fun InflateMain() {
        // Screen-start and screen-end analytics events are paired by name; the end event is sent
        // when one of the two rows is tapped.
        App.mInstance.sendScreenStart("sos_what_are_you_experiencing")
        // Inflated without a parent; the view is added to the flipper later by AddMain or
        // AddMainPrevious.
        val binding = LayoutSosMainBinding.inflate(LayoutInflater.from(activity))
        mMain = binding.root
        binding.layoutObsession.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_what_are_you_experiencing")
            nextPage(OBSESSION1)
        }

        binding.layoutCompulsion.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_what_are_you_experiencing")
            nextPage(COMPULSION1)
        }
    }

    fun InflateObsession1() {
        App.mInstance.sendScreenStart("sos_what_obsession")

        val binding = LayoutSosChoiceBinding.inflate(LayoutInflater.from(activity))
        mObsession1 = binding.root

        // The heading text is set inline here, while the other pages read theirs from string
        // resources.
        binding.textDescription.text = "What are you obsessing about?"

        binding.layoutTipCard.textMessage.text = getString(R.string.obsession_tips)

        // Starts empty; the view-model observer fills the adapter once items arrive.
        val data = ArrayList<Choice>()

        val di = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                // The list is expected to hold Choice items whose data is an Obsession; any other
                // payload makes these casts throw.
                sos.obsessionID = ((data as Choice).data as Obsession).obsessionID
                sos.obsessionText = (data.data as Obsession).obsession
                App.mInstance.sendScreenEnd("sos_what_obsession")
                nextPage(OBSESSION2)
            }
        }

        val adapter = ChoiceAdapter(data, di)

        val linearLayoutManager = LinearLayoutManager(mContext)

        // View models come from this fragment's store, so COMPULSION2 receives the same
        // ObsessionViewModel instance, keyed by class, and the factory is only used when it is
        // first created.
        val model = ViewModelProviders.of(this, SOSRepositoryFactory("OBSESSION", activity?.application!!, hierarchyRepository)).get(ObsessionViewModel::class.java)

        // Drops observers left by an earlier inflation of this page before adding a new one, so a
        // discarded adapter stops receiving updates.
        model.GetItems().removeObservers(viewLifecycleOwner)
        model.GetItems().observe(viewLifecycleOwner) {
            // An empty list shows the tips card and a non-empty one hides it; for example, a user
            // with no obsessions yet sees the tips.
            val mList = it as ArrayList<Choice>
            adapter.updateList(mList)
            if (mList.size == 0) {
                binding.layoutTipCard.layoutTips.visibility = View.VISIBLE
            } else {
                binding.layoutTipCard.layoutTips.visibility = View.GONE
            }
        }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // Starts the fetch; the result arrives through the observer above rather than as a return
        // value.
        model.GetObsessions()

        binding.btnAdd.text = getString(R.string.add_obsession_title)

        binding.btnAdd.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_what_obsession")
            App.mInstance.sendScreenStart("sos_add_obsession")
            // Inflated against the fragment's root view for layout parameters only (attach is
            // false); the AlertDialog hosts it.
            val binding = LayoutDialogSosAddBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)

            binding.textTitle.text = getString(R.string.add_obsession_title)

            val editText = binding.editText

            editText.hint = getString(R.string.add_obsession_hint)
            // The add button is enabled only while the field holds any text. The check uses the
            // raw text, while the value sent is trimmed.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (editText.text.toString().isNotEmpty()) {
                        binding.btnAddNew.isEnabled = true
                    } else {
                        binding.btnAddNew.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // Whichever button closes the dialog, the dismiss listener hides the soft keyboard.
            val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                    .setView(binding.root)
                    .setOnDismissListener { hideKeyboard(activity!!) }
                    .show()
            binding.btnAddNew.setOnClickListener {
                dialog.dismiss()
                App.mInstance.sendScreenEnd("sos_add_obsession")
                App.mInstance.sendScreenStart("sos_what_obsession")
                // The new obsession is created on the server and the page stays on OBSESSION1; the
                // callback refetches so the observer shows it.
                this.hierarchyRepository.addObsession(App.mInstance.accessToken, editText.text.toString().trim(), "", "", Callback {
                    // Reload the list so the new obsession shows up
                    model.GetObsessions()
                })
            }
            binding.btnClose.setOnClickListener {
                App.mInstance.sendScreenEnd("sos_add_obsession")
                App.mInstance.sendScreenStart("sos_what_obsession")
                dialog.dismiss()
            }
        }
    }

    fun InflateObsession2() {
        App.mInstance.sendScreenStart("sos_what_trigger")

        // This view is built when OBSESSION2 is entered, so the trigger query below uses the
        // obsession just chosen. Going back to OBSESSION1 removes this view, so choosing again
        // re-inflates it with the new ID.
        val binding = LayoutSosChoiceBinding.inflate(LayoutInflater.from(activity))
        mObsession2 = binding.root

        binding.textDescription.text = getString(R.string.trigger_title)

        binding.layoutTipCard.textMessage.text = getString(R.string.trigger_tips)

        val data = ArrayList<Choice>()

        val di = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                // Same cast rule as the obsession list, here with Trigger payloads; the chosen
                // trigger leads straight to the distress selector.
                sos.triggerID = ((data as Choice).data as Trigger).triggerID
                sos.triggerText = (data.data as Trigger).trigger
                App.mInstance.sendScreenEnd("sos_what_trigger")
                nextPage(SELECTOR)
            }
        }

        val adapter = ChoiceAdapter(data, di)

        val linearLayoutManager = LinearLayoutManager(mContext)

        val model = ViewModelProviders.of(this, SOSRepositoryFactory("TRIGGER", activity?.application!!, hierarchyRepository)).get(SOSTriggerViewModel::class.java)

        model.GetItems().observe(this) {
            val mList = it as ArrayList<Choice>
            adapter.updateList(mList)
            if (mList.size == 0) {
                binding.layoutTipCard.layoutTips.visibility = View.VISIBLE
            } else {
                binding.layoutTipCard.layoutTips.visibility = View.GONE
            }
        }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // Triggers are loaded for the obsession stored in sos by OBSESSION1.
        model.GetTriggers(sos.obsessionID)

        binding.btnAdd.text = getString(R.string.add_trigger_title)

        binding.btnAdd.setOnClickListener {
            // New triggers are not created here; AddTrigger records the text and defers creation
            // to the selector.
            AddTrigger()
        }
    }

    /**
     * Entry page of the compulsion path. Picking an existing compulsion stores its ID; typing a
     * new one only stores its text, since it cannot be created until an obsession is chosen on
     * COMPULSION2.
     */
    fun InflateCompulsion1() {
        App.mInstance.sendScreenStart("sos_what_compulsion")

        val binding = LayoutSosChoiceBinding.inflate(LayoutInflater.from(activity))
        mCompulsion1 = binding.root

        binding.textDescription.text = getString(R.string.compulsion_title)

        binding.layoutTipCard.textMessage.text = getString(R.string.compulsion_tips)

        val data = ArrayList<Choice>()

        val di = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                sos.compulsionID = ((data as Choice).data as Compulsion).compulsionID
                sos.compulsionText = (data.data as Compulsion).compulsion
                App.mInstance.sendScreenEnd("sos_what_compulsion")
                nextPage(COMPULSION2)
            }
        }

        val adapter = ChoiceAdapter(data, di)

        val linearLayoutManager = LinearLayoutManager(mContext)

        val model = ViewModelProviders.of(this, SOSRepositoryFactory("COMPULSION", activity?.application!!, hierarchyRepository)).get(CompulsionViewModel::class.java)

        model.GetItems().observe(this) {
            val mList = it as ArrayList<Choice>
            adapter.updateList(mList)
            if (mList.size == 0) {
                binding.layoutTipCard.layoutTips.visibility = View.VISIBLE
            } else {
                binding.layoutTipCard.layoutTips.visibility = View.GONE
            }
        }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        model.GetCompulsions()

        binding.btnAdd.text = getString(R.string.add_compulsion_title)

        binding.btnAdd.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_what_compulsion")
            App.mInstance.sendScreenStart("sos_add_compulsion")
            val binding = LayoutDialogSosAddBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)

            binding.textTitle.text = getString(R.string.add_compulsion_title)

            val editText = binding.editText

            editText.hint = getString(R.string.add_compulsion_hint)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (editText.text.toString().isNotEmpty()) {
                        binding.btnAddNew.isEnabled = true
                    } else {
                        binding.btnAddNew.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                    .setView(binding.root)
                    .setOnDismissListener { hideKeyboard(activity!!) }
                    .show()
            // The typed text goes into sos.compulsionText and createCompulsion is set;
            // compulsionID is left untouched. COMPULSION2 performs the actual creation.
            binding.btnAddNew.setOnClickListener {
                dialog.dismiss()
                sos.compulsionText = editText.text.toString().trim()
                createCompulsion = true
                App.mInstance.sendScreenEnd("sos_add_compulsion")
                nextPage(COMPULSION2)
            }
            binding.btnClose.setOnClickListener {
                App.mInstance.sendScreenEnd("sos_add_compulsion")
                App.mInstance.sendScreenStart("sos_what_compulsion")
                dialog.dismiss()
            }
        }
    }

    /**
     * Second compulsion page: the user picks the obsession the compulsion belongs to. The
     * analytics calls close the compulsion screen and open the obsession screen under the names
     * OBSESSION1 uses.
     */
    fun InflateCompulsion2() {
        App.mInstance.sendScreenEnd("sos_what_compulsion")
        App.mInstance.sendScreenStart("sos_what_obsession")

        val binding = LayoutSosChoiceBinding.inflate(LayoutInflater.from(activity))
        mCompulsion2 = binding.root

        binding.textDescription.text = getString(R.string.compulsion_obsession_title)

        binding.layoutTipCard.textMessage.text = getString(R.string.obsession_tips)

        val data = ArrayList<Choice>()

        // Placeholder listener, replaced below once the view model is set up
        val onItemClickListener = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {}
        }

        val adapter = ChoiceAdapter(data, onItemClickListener)

        val linearLayoutManager = LinearLayoutManager(mContext)

        // Same fragment-scoped ObsessionViewModel that OBSESSION1 uses, so both pages share one
        // list source.
        val model = ViewModelProviders.of(this, SOSRepositoryFactory("OBSESSION", activity?.application!!, hierarchyRepository)).get(ObsessionViewModel::class.java)

        model.GetItems().observe(this) {
            val mList = it as ArrayList<Choice>
            adapter.updateList(mList)
            if (mList.size == 0) {
                binding.layoutTipCard.layoutTips.visibility = View.VISIBLE
            } else {
                binding.layoutTipCard.layoutTips.visibility = View.GONE
            }
        }

        // The real click handler, set on the adapter after setup. With a typed compulsion pending,
        // the tap creates it under the chosen obsession and hands the result to
        // CompulsionClickResultHandler, so this branch does not call nextPage itself. Otherwise
        // the flow moves on to COMPULSION3.
        adapter.mClickListener = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                sos.obsessionID = ((data as Choice).data as Obsession).obsessionID
                sos.obsessionText = (data.data as Obsession).obsession

                if (createCompulsion) {
                    this@SOSStartFragment.hierarchyRepository.addCompulsion(App.mInstance.accessToken, sos.obsessionID, sos.compulsionText
                            ?: "", "", Callback(CompulsionClickResultHandler(this@SOSStartFragment)))
                    // The flag is cleared as soon as the request is sent, so a second tap moves on
                    // to COMPULSION3 instead of creating the compulsion again.
                    createCompulsion = false
                } else nextPage(COMPULSION3)
            }
        }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // Loads the obsession list into this page's observer.
        model.GetObsessions()

        binding.btnAdd.text = getString(R.string.add_obsession_title)

        binding.btnAdd.setOnClickListener {
            val binding = LayoutDialogSosAddBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)

            binding.textTitle.text = getString(R.string.add_obsession_title)

            val editText = binding.editText

            editText.hint = getString(R.string.add_obsession_hint)
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (editText.text.toString().isNotEmpty()) {
                        binding.btnAddNew.isEnabled = true
                    } else {
                        binding.btnAddNew.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                    .setView(binding.root)
                    .setOnDismissListener { hideKeyboard(activity!!) }
                    .show()

            binding.btnAddNew.setOnClickListener {
                dialog.dismiss()
                // As on OBSESSION1, a new obsession is created and the list refetched; the user
                // still has to tap it to continue.
                this.hierarchyRepository.addObsession(App.mInstance.accessToken, editText.text.toString().trim(), "", "", Callback {
                    // Reload the list so the new obsession shows up
                    model.GetObsessions()
                })
            }
            binding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Trigger page of the compulsion path, built when COMPULSION3 is entered, after COMPULSION2
     * has stored the obsession in sos.
     */
    fun InflateCompulsion3() {
        App.mInstance.sendScreenStart("sos_what_trigger")

        val binding = LayoutSosChoiceBinding.inflate(LayoutInflater.from(activity))
        mCompulsion3 = binding.root

        binding.textDescription.text = getString(R.string.trigger_title)

        binding.layoutTipCard.textMessage.text = getString(R.string.trigger_tips)

        val data = ArrayList<Choice>()

        val di = object : DataInterface {
            override fun onClick(view: View?, data: Any, position: Int) {
                sos.triggerID = ((data as Choice).data as Trigger).triggerID
                sos.triggerText = (data.data as Trigger).trigger
                App.mInstance.sendScreenEnd("sos_what_trigger")
                nextPage(SELECTOR)
            }
        }

        val adapter = ChoiceAdapter(data, di)

        val linearLayoutManager = LinearLayoutManager(mContext)

        val model = ViewModelProviders.of(this, SOSRepositoryFactory("TRIGGER", activity?.application!!, hierarchyRepository)).get(SOSTriggerViewModel::class.java)

        model.GetItems().observe(this) {
            val mList = it as ArrayList<Choice>
            adapter.updateList(mList)
            if (mList.size == 0) {
                binding.layoutTipCard.layoutTips.visibility = View.VISIBLE
            } else {
                binding.layoutTipCard.layoutTips.visibility = View.GONE
            }
        }

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // Triggers are fetched for the obsession chosen on COMPULSION2.
        model.GetTriggers(sos.obsessionID)

        binding.btnAdd.text = getString(R.string.add_trigger_title)

        binding.btnAdd.setOnClickListener {
            AddTrigger()
        }
    }

    /**
     * Shared add-trigger dialog for both trigger pages. Creation is deferred because addTrigger
     * also needs the distress level, which only the selector provides; this dialog just stores the
     * text, sets createTrigger and moves to SELECTOR.
     */
    fun AddTrigger() {
        App.mInstance.sendScreenStart("sos_add_trigger")
        val binding = LayoutDialogSosAddBinding.inflate(LayoutInflater.from(context), view as ViewGroup?, false)

        binding.textTitle.text = getString(R.string.add_trigger_title)

        val editText = binding.editText

        editText.hint = getString(R.string.add_trigger_hint)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (editText.text.toString().isNotEmpty()) {
                    binding.btnAddNew.isEnabled = true
                } else {
                    binding.btnAddNew.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val dialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                .setView(binding.root)
                .setOnDismissListener { hideKeyboard(activity!!) }
                .show()

        binding.btnAddNew.setOnClickListener {
            sos.triggerText = editText.text.toString().trim()
            createTrigger = true
            App.mInstance.sendScreenEnd("sos_add_trigger")
            // nextPage runs before dismiss, so the selector is already in place when the dialog
            // closes.
            nextPage(SELECTOR)
            dialog.dismiss()
        }
        binding.btnClose.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_add_trigger")
            App.mInstance.sendScreenStart("sos_what_trigger")
            dialog.dismiss()
        }
    }

    /**
     * Final page: the distress level is picked on a seek bar and the user continues. A pending
     * trigger is created at this point; otherwise the collected sos goes to the exercise fragment.
     */
    fun InflateSelector() {
        App.mInstance.sendScreenStart("sos_set_start_distress")
        // Inflated with a null parent and then bound, so the nested seek bar (the inner seekbar of
        // the included layout) can be reached; the continue button is found by ID.
        mSelector = LayoutInflater.from(activity).inflate(R.layout.layout_sos_selector, null)
        val seekBar = LayoutSosSelectorBinding.bind(mSelector).seekbar.seekbar
        val button = mSelector.findViewById(R.id.btn_continue) as Button

        // Starts at 0 with continue left to the layout's default state; any seek movement enables
        // it.
        seekBar.setProgress(0f)
        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                button.isEnabled = true
            }

            override fun onStartTrackingTouch(indicatorSeekBar: IndicatorSeekBar?) {}

            override fun onStopTrackingTouch(indicatorSeekBar: IndicatorSeekBar?) {}
        })
        button.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_set_start_distress")
            // The chosen level is stored in sos and also passed directly to addTrigger below.
            sos.intensity = seekBar.progress

            // The button is disabled after a tap and passed to TriggerResultHandler in the
            // create-trigger branch.
            button.isEnabled = false
            if (createTrigger) {
                // Creates the typed trigger with the stored obsession ID, its text and the chosen
                // level; the flag is cleared right after the request is sent.
                this.hierarchyRepository.addTrigger(App.mInstance.accessToken, sos.obsessionID, sos.triggerText, seekBar.progress, Callback(TriggerResultHandler(this, button)))
                createTrigger = false
            } else {
                val arguments = Bundle()
                // The bundle keeps a reference to the current sos object, so replacing the sos
                // field a few lines later does not change what the exercise fragment receives.
                arguments.putParcelable("BUNDLE_NAV_ITEM", sos)

                // Resets the path to MAIN, clears the choices and empties the flipper. Coming back
                // to this fragment then starts the flow over.
                screenList.clear()
                screenList.add(MAIN)
                sos = SOS()
                mViewFlipper.removeAllViews()

                navigator.navigate(this, R.id.action_SOSStartFragment_to_SOSExerciseFragment, arguments)
            }
        }
    }

    /*
    * Remove Views That Are No Longer Used
    * */
    fun RemoveMain() {
        // The isInitialized guard covers pages never built on the current path. For example, on
        // the compulsion path after recreation mObsession1 was never inflated, yet SELECTOR still
        // calls RemoveObsession1.
        if (this::mMain.isInitialized) {
            mViewFlipper.removeView(mMain)
        }
    }

    fun RemoveObsession1() {
        if (this::mObsession1.isInitialized) {
            mViewFlipper.removeView(mObsession1)
        }
    }

    fun RemoveObsession2() {
        if (this::mObsession2.isInitialized) {
            mViewFlipper.removeView(mObsession2)
        }
    }

    fun RemoveCompulsion1() {
        if (this::mCompulsion1.isInitialized) {
            mViewFlipper.removeView(mCompulsion1)
        }
    }

    fun RemoveCompulsion2() {
        if (this::mCompulsion2.isInitialized) {
            mViewFlipper.removeView(mCompulsion2)
        }
    }

    fun RemoveCompulsion3() {
        if (this::mCompulsion3.isInitialized) {
            mViewFlipper.removeView(mCompulsion3)
        }
    }

    fun RemoveSelector() {
        if (this::mSelector.isInitialized) {
            mViewFlipper.removeView(mSelector)
        }
    }


    /*
    * ViewFlipper Functions
    * */

    fun nextPage(screen: String) {
        // Forward moves slide in from the right. Both animations are set on every call because
        // previousPage sets the reverse pair.
        mViewFlipper.setInAnimation(mContext, R.anim.slide_in_right)
        mViewFlipper.setOutAnimation(mContext, R.anim.slide_out_left)
        // A key already on the stack is not pushed again. This is what lets initViewFlipper call
        // nextPage with the top key after recreation.
        if (!screenList.contains(screen))
            screenList.add(screen)

        // After each forward move the flipper keeps only the current page and the one below it.
        // For example, on the obsession path MAIN then OBSESSION1 gives [main, obs1]; OBSESSION2
        // adds obs2 and removes main, giving [obs1, obs2]; SELECTOR adds sel and removes obs1,
        // giving [obs2, sel].
        when (screen) {
            MAIN -> {
                // MAIN is the first child, so it is already displayed and no showNext is needed.
                AddMain()
            }
            OBSESSION1 -> {
                AddObsession1()
                mViewFlipper.showNext()
            }
            OBSESSION2 -> {
                AddObsession2()
                mViewFlipper.showNext()
                RemoveMain()
            }
            COMPULSION1 -> {
                AddCompulsion1()
                mViewFlipper.showNext()
            }
            COMPULSION2 -> {
                AddCompulsion2()
                mViewFlipper.showNext()
                RemoveMain()
            }
            COMPULSION3 -> {
                AddCompulsion3()
                mViewFlipper.showNext()
                RemoveCompulsion1()
            }
            // Removes the page two steps back on either path; removeView ignores a view that is
            // not a child, so only the one present is removed.
            SELECTOR -> {
                AddSelector()
                mViewFlipper.showNext()
                RemoveObsession1()
                RemoveCompulsion2()
            }
        }

    }

    /**
     * Steps back to the key just below the top of the stack. That page is re-added at the front if
     * it was removed, the flipper slides to it, and the page that was left is removed. Example:
     * with [MAIN, OBSESSION1, OBSESSION2], index 1 selects OBSESSION1; obs1 is re-inflated at
     * index 0, obs2 is removed and the stack becomes [MAIN, OBSESSION1].
     */
    fun previousPage() {
        mViewFlipper.setInAnimation(mContext, R.anim.slide_in_left)
        mViewFlipper.setOutAnimation(mContext, R.anim.slide_out_right)

        var index = screenList.size - 2
        // Both callers only step back when the stack holds at least two keys; this guard just
        // keeps the index from going negative.
        if (screenList.size <= 1) index = 0

        // SELECTOR has no branch because it can never sit below another key: leaving it ends the
        // flow.
        when (screenList[index]) {
            MAIN -> {
                AddMainPrevious()
                mViewFlipper.showPrevious()
                // Either path may be on screen when returning to MAIN, so both first pages are
                // removed.
                RemoveObsession1()
                RemoveCompulsion1()
            }
            OBSESSION1 -> {
                AddObsession1Previous()
                mViewFlipper.showPrevious()
                RemoveObsession2()
            }
            OBSESSION2 -> {
                AddObsession2Previous()
                mViewFlipper.showPrevious()
                RemoveSelector()
            }
            COMPULSION1 -> {
                AddCompulsion1Previous()
                mViewFlipper.showPrevious()
                RemoveCompulsion2()
            }
            COMPULSION2 -> {
                AddCompulsion2Previous()
                mViewFlipper.showPrevious()
                RemoveCompulsion3()
            }
            COMPULSION3 -> {
                AddCompulsion3Previous()
                mViewFlipper.showPrevious()
                RemoveSelector()
            }
        }
        // The stack is popped only after the views change, because the when block needs the old
        // size to find the target key.
        screenList.removeAt(screenList.size - 1)
    }

    /**
     * Runs on every view creation: it takes the new flipper, clears any children it has, and shows
     * only the top screen from screenList. Earlier pages are added lazily by previousPage.
     */
    fun initViewFlipper() {
        mViewFlipper = view?.findViewById(R.id.viewFlipper)!!
        mViewFlipper.removeAllViews()
        nextPage(screenList[screenList.size - 1])
    }

}

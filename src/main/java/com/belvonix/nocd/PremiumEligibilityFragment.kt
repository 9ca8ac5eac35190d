/*
 * Runs a multi-step premium onboarding flow inside one fragment by swapping a child layout in a
 * single container. The container's layout is FragmentViewstubBinding, and the child is added to
 * layout_viewstub. screenList acts as a back stack of step keys: nextPage pushes a step,
 * previousPage pops one, and initLayout redraws the top step and saves its key to shared
 * preferences, so a fresh launch resumes there. Each Inflate* method binds its step, wires the
 * toolbar, loads saved answers from the repository and sends user input back. A continue action
 * calls onMessageEvent with the step's own key, and onMessageEvent picks the next step. While the
 * error overlay is showing, back presses are consumed.
 */
package com.belvonix.nocd

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.belvonix.nocd.adapter.PremiumClinicianAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.LayoutPremiumClinician1Binding
import com.belvonix.nocd.databinding.LayoutPremiumClinician2Binding
import com.belvonix.nocd.databinding.LayoutPremiumData1Binding
import com.belvonix.nocd.databinding.LayoutPremiumData2Binding
import com.belvonix.nocd.databinding.LayoutPremiumDisclaimerBinding
import com.belvonix.nocd.databinding.LayoutPremiumEligibility1Binding
import com.belvonix.nocd.databinding.LayoutPremiumEligibility2Binding
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumClinician
import com.belvonix.nocd.repository.PremiumClinicians
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.CustomWebView
import com.belvonix.nocd.ui.showClinicianProfileData
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.birthdayToAge
import com.belvonix.nocd.utils.mmDDYYToCalendar

import java.util.Calendar

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Implements BackFragment, so back presses reach onBackPressed. Returning true there means the
 * fragment handled the press itself.
 */
class PremiumEligibilityFragment : Fragment(), BackFragment {
    private var _binding: FragmentViewstubBinding? = null
    /**
     * _binding is assigned in onCreateView. Reading binding before that throws
     * NullPointerException, and showError, hideError and the connection overlay all read it.
     */
    private val binding get() = _binding!!

    /**
     * Holds the application context, set in onCreate, and it is used for inflating, adapters and
     * strings. The date picker and the clinician profile use the activity instead.
     */
    lateinit var mContext: Context
    lateinit  var sharedPref: SharedPreferences
    lateinit var viewStubLayout: LinearLayout
    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    var data: ExerciseData = ExerciseData()
    var clinicians: PremiumClinicians = PremiumClinicians()
    var errorConnection = false
    var error = false
    /**
     * The same key names currentScreen both in the saved-state Bundle and in the default shared
     * preferences.
     */
    val CURRENT_SCREEN: String = "CURRENT_SCREEN"
    /**
     * Key of the step on screen, except that PREMIUM_CLINICIAN_2 is recorded as
     * PREMIUM_CLINICIAN_1. Asynchronous callbacks compare against it so that a result arriving
     * after the user has moved on does not touch the new step.
     */
    var currentScreen: String = PREMIUM_ELIGIBILITY_1
    val SCREEN_LIST: String = "SCREEN_LIST"
    /**
     * The default path, used as a template for the back stack. calculateScreen cuts it just after
     * currentScreen. For example, PREMIUM_DISCLAIMER sits at index 3, so the stack becomes
     * [ELIGIBILITY_1, ELIGIBILITY_2, CLINICIAN_1, DISCLAIMER].
     */
    var screenList: ArrayList<String> = ArrayList(arrayOf(
        PREMIUM_ELIGIBILITY_1,
        PREMIUM_ELIGIBILITY_2,
        PREMIUM_CLINICIAN_1,
        PREMIUM_DISCLAIMER,
        PREMIUM_DATA_1,
    ).toList())


    internal var navigator = Navigator()

    /**
     * Each key names a step for initLayout and is also the event that step's continue action sends
     * to onMessageEvent.
     */
    companion object {
        const val PREMIUM_ELIGIBILITY_1  = "PREMIUM_ELIGIBILITY_1"
        const val PREMIUM_ELIGIBILITY_2 = "PREMIUM_ELIGIBILITY_2"
        const val PREMIUM_CLINICIAN_1  = "PREMIUM_CLINICIAN_1"
        const val PREMIUM_CLINICIAN_2  = "PREMIUM_CLINICIAN_2"
        const val PREMIUM_DISCLAIMER  = "PREMIUM_DISCLAIMER"
        const val PREMIUM_DATA_1  = "PREMIUM_DATA_1"
        const val PREMIUM_DATA_2  = "PREMIUM_DATA_2"
    }

    override fun getBackPriority() = 0

    /**
     * Resolves the starting step before any view exists. A saved Bundle takes priority over shared
     * preferences, and both fall back to PREMIUM_ELIGIBILITY_1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = (activity)?.applicationContext!!
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext)
        // One repository instance serves every step. It is passed explicitly into the Inflate*
        // methods.
        premiumRepositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        if(savedInstanceState != null){
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, PREMIUM_ELIGIBILITY_1)
        }else{
            currentScreen = sharedPref.getString(CURRENT_SCREEN, PREMIUM_ELIGIBILITY_1)!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both branches rebuild the back stack from currentScreen and draw its top entry, which is the
     * same work Refresh does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step's layout is added to this container, and initLayout clears it before each
        // step is drawn.
        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        if(savedInstanceState != null){
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size-1])
        }else {
            Refresh()
        }
    }

    /**
     * Only the current step key is saved. screenList is rebuilt from it by calculateScreen when
     * the view is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_SCREEN, currentScreen)
    }

    /**
     * While the error overlay is visible, the press is consumed and the step does not change. On
     * the first step it returns false so the press passes on; otherwise it pops one step.
     */
    override fun onBackPressed(): Boolean {
        if(error){
            return true
        }else{
            if(screenList.size == 1){
                return false
            }else{
                return previousPage()
            }
        }
    }

    /**
     * Central dispatcher for toolbar actions, error states and per-step continue events. The error
     * parameter shadows the error field, so inside this method the name means the message text.
     */
    fun onMessageEvent(event: String, error: String = "") {
        when (event) {
            "TOOLBAR_BACK" -> {
                hideKeyboard(requireActivity())
                previousPage()
            }
            PREMIUM_ELIGIBILITY_1 -> {
                // The callback is empty, so the result of this call is ignored and the flow
                // advances right away.
                premiumRepositoryImpl.setPremiumClickGetStarted(App.mInstance.accessToken, Callback { })
                nextPage(PREMIUM_ELIGIBILITY_2)
            }
            PREMIUM_ELIGIBILITY_2-> {
                nextPage(PREMIUM_CLINICIAN_1)
            }
            PREMIUM_CLINICIAN_1 -> {
                // Drops the loading step from the stack before pushing the list. For example, [E1,
                // E2, C1] becomes [E1, E2, C2], so back from the list goes to ELIGIBILITY_2 rather
                // than the loader.
                screenList.remove(PREMIUM_CLINICIAN_1)
                nextPage(PREMIUM_CLINICIAN_2)
            }
            PREMIUM_CLINICIAN_2 -> {
                nextPage(PREMIUM_DISCLAIMER)
            }
            "STATE_ERROR" -> {
                showError(error)
            }
            PREMIUM_DATA_1 -> {
                hideKeyboard(activity as Activity)
                // Sent when the name step succeeds. It saves the products choice and, on success,
                // records the premium status, posts an "active" FragmentEvent and leaves the flow
                // for the products landing screen.
                premiumRepositoryImpl.setPremiumOnboardingShowProducts(App.mInstance.accessToken, true, Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            App.mInstance.savePremiumStatus("onboarding_products")
                            EventBus.getDefault().post(FragmentEvent("active"))

                            navigator.navigate(view!!, R.id.action_premiumEligibilityFragment_to_premiumProductsLandingFragment)
                        }
                        is RemoteResponse.Error -> {
                            showError(result.error.message)
                        }
                    }
                })
            }
            "STATE_ERROR_CONNECTION" -> {
                showErrorConnection()
            }
            "TOOLBAR_CLOSE" -> {
                close()
            }
            // The policy must be accepted on the server before the name step opens. On error,
            // Refresh redraws the disclaimer, because currentScreen is still PREMIUM_DISCLAIMER.
            PREMIUM_DISCLAIMER -> {
                premiumRepositoryImpl.setPremiumPolicyAccepted(App.mInstance.accessToken, Callback { result ->
                    when (result) {
                        is RemoteResponse.Success -> {
                            nextPage(PREMIUM_DATA_1)
                        }
                        is RemoteResponse.Error -> {
                            Refresh()
                        }
                    }
                })
            }
        }
        // Every event is logged, including ones that match no branch.
        Timber.d(event)
    }

    /**
     * Rebuilds the back stack from currentScreen and draws its top entry. The error overlay and
     * the connection retry call it to redraw the current step.
     */
    fun Refresh() {
        calculateScreen(currentScreen)
        initLayout(screenList[screenList.size-1])
    }

    /**
     * Pushes without checking for duplicates. Whatever key is pushed becomes the step that is
     * drawn.
     */
    fun nextPage(screen: String) {
        screenList.add(screen)
        initLayout(screen)
    }

    /**
     * Pops and redraws the new top. When only one step remains, it closes the fragment through the
     * navigator and returns false.
     */
    fun previousPage() : Boolean {
        if (screenList.size > 1) {
            screenList.removeAt(screenList.size - 1)
            initLayout(screenList[screenList.size - 1])
            return true
        } else {
            close()
            return false
        }
    }

    /**
     * Clears the container, records and saves the step, and then inflates it. All navigation paths
     * end here.
     */
    fun initLayout(screen: String) {
        viewStubLayout.removeAllViews()
        currentScreen = screen
        // The clinician list lives only in the clinicians field. Saving the loading step means a
        // later launch re-fetches that list before PREMIUM_CLINICIAN_2 reads it.
        if(screen == PREMIUM_CLINICIAN_2 ){
            currentScreen = PREMIUM_CLINICIAN_1
        }
        // The inner apply is Kotlin's scope function and the outer one is
        // SharedPreferences.Editor.apply, which writes the change asynchronously.
        sharedPref.edit().apply {
            putString(CURRENT_SCREEN, currentScreen)
        }.apply()

        when (screen) {
            PREMIUM_ELIGIBILITY_1 -> {
                InflateEligibility1(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_ELIGIBILITY_1)
            }
            PREMIUM_ELIGIBILITY_2 -> {
                InflateEligibility2(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_ELIGIBILITY_2)
            }
            PREMIUM_CLINICIAN_1 -> {
                InflateClinician_1(mContext, viewStubLayout, view!!, premiumRepositoryImpl,PREMIUM_CLINICIAN_1)
            }
            PREMIUM_CLINICIAN_2 -> {
                InflateClinician_2(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_CLINICIAN_2)
            }
            PREMIUM_DATA_1 -> {
                InflateData1(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_DATA_1 )
            }
            PREMIUM_DATA_2 -> {
                InflateData2(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_DATA_2 )
            }
            // Repairs the stack so back from the disclaimer reaches the loading step. For example,
            // [E1, E2, C2, DISC] loses C2, giving [E1, E2, DISC], and C1 is inserted at size-1,
            // which is index 2, giving [E1, E2, C1, DISC].
            PREMIUM_DISCLAIMER -> {
                screenList.remove(PREMIUM_CLINICIAN_2)
                if(!screenList.contains(PREMIUM_CLINICIAN_1)){
                    screenList.add(screenList.size-1, PREMIUM_CLINICIAN_1)
                }
                InflateDisclaimer(mContext, viewStubLayout, view!!, PREMIUM_DISCLAIMER)
            }
            else -> {
                InflateEligibility1(mContext, viewStubLayout, view!!, premiumRepositoryImpl, PREMIUM_ELIGIBILITY_1)
            }
        }
    }

    /**
     * Leaves the flow through the navigator, which is given the fragment's view.
     */
    fun close() {
        navigator.back(view)
    }
    
    /**
     * The parameter shadows the field, so this.currentScreen is needed to assign it. The cut uses
     * the current screenList, not the default path. A key that is not in the list resets the stack
     * to [PREMIUM_ELIGIBILITY_1]; PREMIUM_DATA_2, which is not in the default list, would trigger
     * this reset.
     */
    fun calculateScreen(currentScreen: String) {
        val currentIndex = screenList.indexOf(currentScreen)

        if (currentIndex != -1) {
            // When the key is found, currentIndex+1 is at most the list size, so the list is
            // always cut just after it. PREMIUM_DATA_1 at index 4 keeps all 5 entries.
            if (currentIndex + 1 <= screenList.size) {
                screenList = ArrayList(screenList.subList(0, currentIndex + 1).toList())
            }
            this.currentScreen = currentScreen
        }else{
            screenList.clear()
            screenList.add(PREMIUM_ELIGIBILITY_1)
            this.currentScreen = PREMIUM_ELIGIBILITY_1
        }
    }


    /**
     * Birthday step. The picked date is saved right away, the Next button depends on age, a saved
     * date is loaded to prefill the step, and setPremiumStart is reported every time this step is
     * drawn.
     */
    fun InflateEligibility1(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumEligibility1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.layoutToolbar.btnBack, binding.layoutToolbar.btnClose, binding.layoutToolbar.btnRight)

        // Month is zero-based, as used by DatePickerDialog
        var monthOfYear = 0
        // This date is the picker's starting date until a chosen or loaded date replaces it. The
        // closures capture these locals, so each new dialog opens on the latest value.
        var dayOfMonth = 1
        var year = 2000

        binding.btnNext6.setOnClickListener {
            onMessageEvent(destination)
        }

        binding.layoutSelector.setOnClickListener {
            // The dialog is built from the activity rather than mContext, and it gets the dialog
            // theme.
            DatePickerDialog(activity as Context, R.style.AppThemeDialog,
                DatePickerDialog.OnDateSetListener { view, _year_, monthOfYear_, dayOfMonth_ ->

                    monthOfYear = monthOfYear_
                    dayOfMonth = dayOfMonth_
                    year = _year_

                    // The month is shown one-based as M/D/YYYY. For example, monthOfYear 0, day 5
                    // and year 2000 display as "1/5/2000".
                    binding.textBirthday.setText(((monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year))
                    // Next is enabled only when birthdayToAge gives at least 18. The date is still
                    // sent to the server below whatever the age is.
                    binding.btnNext6.isEnabled = birthdayToAge(monthOfYear, dayOfMonth, year) >= 18

                    if (App.mInstance.isConnected()) {
                        // The month is sent one-based and all three parts are sent as strings.
                        premiumRepositoryImpl.setPremiumBirthday(App.mInstance.accessToken, (monthOfYear + 1).toString(), dayOfMonth.toString(), year.toString(), Callback { result ->
                            when (result) {
                                is RemoteResponse.Success -> {
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    } else {
                        Toast.makeText(
                            context,
                            mContext.getString(R.string.toast_error_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                }, year, monthOfYear, dayOfMonth).show()
        }
        viewStubLayout.addView(binding.root)

        premiumRepositoryImpl.getPremiumBirthday(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    Timber.d(result.success.toString())
                    // Results are applied only while the fragment is attached and still on this
                    // step, so a slow reply cannot write into a step that has already been
                    // replaced.
                    if (isFragmentAttached(isAdded, this.activity)
                            && currentScreen == PREMIUM_ELIGIBILITY_1
                            && result.success.dob.isNotEmpty()
                    ) {
                        val dobCalendar = mmDDYYToCalendar(result.success.dob)
                        monthOfYear = dobCalendar.get(Calendar.MONTH)
                        dayOfMonth = dobCalendar.get(Calendar.DAY_OF_MONTH)
                        year = dobCalendar.get(Calendar.YEAR)

                        Timber.d("Month: $monthOfYear Day: $dayOfMonth Year; $year")

                        binding.textBirthday.setText("${monthOfYear + 1}/$dayOfMonth/$year")
                        // A loaded birthday enables Next without running the age check again.
                        binding.btnNext6.isEnabled = true
                    }
                }
                is RemoteResponse.Error -> {
                    if (isFragmentAttached(isAdded, this.activity)
                            && currentScreen == PREMIUM_ELIGIBILITY_1
                    ) {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        setPremiumStart(premiumRepositoryImpl)

    }

    /**
     * State-of-residence step with a spinner. Entry 0 of R.array.premium_state acts as the
     * "nothing chosen" placeholder.
     */
    fun InflateEligibility2(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumEligibility2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.layoutToolbar.btnBack, binding.layoutToolbar.btnClose, binding.layoutToolbar.btnRight)
        val states = resources.getStringArray(R.array.premium_state)
        val arrayAdapter = ArrayAdapter(
                mContext,
            R.layout.item_spinner_primary, states
        )
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_primary)


        binding.spinner3.adapter = arrayAdapter

        binding.btnNext3.setOnClickListener {
            onMessageEvent(destination)
        }

        // Counts onItemSelected calls. The first three calls (counter values 0, 1 and 2) never
        // save, because the value is compared before it is incremented, so selections made while
        // the step sets up and applies the loaded state are not sent back.
        var stateCallback = 0

        binding.spinner3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = states[position]
                // Next stays disabled while the placeholder is selected.
                binding.btnNext3.isEnabled = item != states[0]
                if(position != 0 && stateCallback>2){
                    if (App.mInstance.isConnected()) {
                        premiumRepositoryImpl.setPremiumState(App.mInstance.accessToken, item, Callback { result ->
                            when (result) {
                                is RemoteResponse.Success -> {
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    } else {
                        Toast.makeText(context, mContext.getString(R.string.toast_error_connection),Toast.LENGTH_SHORT).show()
                    }
                }
                stateCallback += 1
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        viewStubLayout.addView(binding.root)
        premiumRepositoryImpl.getPremiumState(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (isFragmentAttached(isAdded, this.activity) && currentScreen == PREMIUM_ELIGIBILITY_2) {
                        // The saved state is matched by exact string. If nothing matches, the
                        // spinner shows the placeholder and Next stays disabled.
                        val state = states.indexOf(result.success.state)
                        if (state != -1) {
                            binding.spinner3.setSelection(state)
                        }else{
                            binding.spinner3.setSelection(0)
                        }
                    }
                }
                is RemoteResponse.Error -> {
                    if (isFragmentAttached(isAdded, this.activity)&& currentScreen == PREMIUM_ELIGIBILITY_2) {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

    }

    /**
     * Loading step with no toolbar wired. It fetches clinicians into the clinicians field and
     * advances to the list after at least 2 seconds.
     */
    fun  InflateClinician_1(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumClinician1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        val currentDate = Calendar.getInstance().timeInMillis

        viewStubLayout.addView(binding.root)
        premiumRepositoryImpl.getPremiumClinicians(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    // Stored on the fragment because InflateClinician_2 reads this field to build
                    // its list.
                    clinicians = PremiumClinicians(result.success.clinicians)

                    if (clinicians.clinicians.isNotEmpty()) {
                        // Keep the loading screen visible for at least 2 seconds
                        val diffTime = Calendar.getInstance().timeInMillis - currentDate
                        // For example, a reply after 500 ms posts the advance with a 1500 ms
                        // delay. If more than 2 seconds have passed but the guard fails, the else
                        // branch posts with a non-positive delay and the guard is checked again
                        // there.
                        if (diffTime > 2000 && isFragmentAttached(isAdded, this.activity) && currentScreen == PREMIUM_CLINICIAN_1) {
                            onMessageEvent(destination)
                        }else {
                            val handler: Handler = Handler()
                            handler.postDelayed({
                                if (isFragmentAttached(isAdded, this.activity) && currentScreen == PREMIUM_CLINICIAN_1) {
                                    onMessageEvent(destination)
                                }
                            }, (2000 - diffTime))
                        }
                    } else {
                        Toast.makeText(context, "Uh oh, no clinicians found!", Toast.LENGTH_SHORT).show()
                        // An empty list or an error pops back. With the stack [..., E2, C1], that
                        // returns to the state step.
                        previousPage()
                    }
                }
                is RemoteResponse.Error -> {
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    previousPage()
                }
            }
        })
    }

    /**
     * Clinician list step. It shows the count from the clinicians field, and each item opens a
     * profile whose confirmation is handled by PremiumClinicianClickInterface with this fragment
     * and PREMIUM_CLINICIAN_2.
     */
    fun InflateClinician_2(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumClinician2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.toolbarLayout.btnBack, binding.toolbarLayout.btnClose, binding.toolbarLayout.btnRight)
        binding.toolbarLayout.btnClose.visibility = View.VISIBLE
        binding.textClinicianFound.text = String.format(getString(R.string.premium_clinician_found), clinicians.clinicians.size)

        var list = clinicians.clinicians as ArrayList<PremiumClinician>
        var adapter = PremiumClinicianAdapter(list, object : ClickInterface {
            override fun onClick(v: View, position: Int) {
                // Confirming in the profile view saves the clinician, then leads to the disclaimer.
                val clickInterface = PremiumClinicianClickInterface(premiumRepositoryImpl, context, this@PremiumEligibilityFragment, destination)
                showClinicianProfileData(activity as Activity, v as ViewGroup, list[position], clickInterface)
            }
        })
        binding.itemPicker.adapter = adapter
        // Sets the item transition time of the item picker to 100 ms.
        binding.itemPicker.setItemTransitionTimeMillis(100)
        viewStubLayout.addView(binding.root)

    }

    /**
     * Policy step. Continue sends PREMIUM_DISCLAIMER, and onMessageEvent makes the server record
     * acceptance before the name step opens. The two-argument setToolbar leaves the right button
     * unwired.
     */
    fun InflateDisclaimer(context: Context, viewStubLayout: LinearLayout, view: View, destination: String) {
        val binding = LayoutPremiumDisclaimerBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.toolbarLayout.btnBack, binding.toolbarLayout.btnClose)

        binding.btnContinueDisclaimer.setOnClickListener {
            onMessageEvent(destination)
        }
        
        val webview: CustomWebView = binding.webview
        // The policy page loads from App.mInstance.premiumPolicyUrl. Links may be followed, and
        // they open inside the CustomWebView rather than externally.
        webview.loadUrl(App.mInstance.premiumPolicyUrl)
        webview.setCanOpenLinks(true)
        webview.setOpenLinksExternal(false)


        viewStubLayout.addView(binding.root)
    }


    /**
     * Name step. Edits keep Next in sync with both fields being non-empty. Submitting saves the
     * name and then sends PREMIUM_DATA_1, which ends the flow in onMessageEvent.
     */
    fun InflateData1(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumData1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.layoutToolbar.btnBack, binding.layoutToolbar.btnClose, binding.layoutToolbar.btnRight)


        val firstname = binding.editFirstname
        val lastname = binding.editLastname

        firstname.onChange {
            verifyNameSubmission(
                binding.editFirstname,
                binding.editLastname,
                binding.btnNext5
            )
        }

        lastname.onChange {
            verifyNameSubmission(
                binding.editFirstname,
                binding.editLastname,
                binding.btnNext5
            )
        }


        binding.btnNext5.setOnClickListener {
            // Connectivity is checked before validation, so an offline tap only shows a toast.
            if (App.mInstance.isConnected()) {
                if (verifyNameSubmission(
                        binding.editFirstname,
                        binding.editLastname,
                        binding.btnNext5
                    )
                ) {
                    // Disabled while the request runs so repeat taps cannot send it twice. It is
                    // re-enabled only on error, because success leaves the step.
                    binding.btnNext5.isEnabled = false
                    premiumRepositoryImpl.setPremiumName(App.mInstance.accessToken, binding.editFirstname.text.toString(), binding.editLastname.text.toString(), Callback { result ->
                        when (result) {
                            is RemoteResponse.Success -> {
                                onMessageEvent(destination)
                            }
                            is RemoteResponse.Error -> {
                                binding.btnNext5.isEnabled = true
                                Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                }
            } else {
                Toast.makeText(context, mContext.getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
            }

        }

        viewStubLayout.addView(binding.root)

        premiumRepositoryImpl.getPremiumName(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (isFragmentAttached(isAdded, this.activity) && currentScreen == PREMIUM_DATA_1){
                        binding.editFirstname.setText(result.success.firstName)
                        binding.editLastname.setText(result.success.lastName)
                        // Called explicitly after setText so Next reflects the loaded names,
                        // whether or not onChange fires for programmatic text.
                        verifyNameSubmission(binding.editFirstname, binding.editLastname, binding.btnNext5)
                    }
                }
                is RemoteResponse.Error -> {
                    if (isFragmentAttached(isAdded, this.activity)
                        && currentScreen == PREMIUM_DATA_1
                    ) {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Sets the button and returns the same check. Whitespace-only text counts as filled.
     */
    fun verifyNameSubmission(firstNameTextView: TextView, lastNameTextView: TextView, button: Button): Boolean{
        button.isEnabled = firstNameTextView.text.isNotEmpty() && lastNameTextView.text.isNotEmpty()
        return firstNameTextView.text.isNotEmpty() && lastNameTextView.text.isNotEmpty()
    }

    /**
     * Insurance step. The spinner starts with only the placeholder and is filled once the fetch
     * returns. Unlike the state step, any selection past position 0 is saved, including one
     * applied by the prefill.
     */
    fun InflateData2(context: Context, viewStubLayout: LinearLayout, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, destination: String) {
        val binding = LayoutPremiumData2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
        setToolbar(binding.layoutToolbar.btnBack, binding.layoutToolbar.btnClose, binding.layoutToolbar.btnRight)

        val states = arrayListOf<String>(mContext.getString(R.string.select_insurance))

        val arrayAdapter = ArrayAdapter(
                mContext,
            R.layout.item_spinner_primary, states
        )
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_primary)
        binding.spinner4.adapter = arrayAdapter

        binding.btnNext4.setOnClickListener {
            onMessageEvent(destination)
        }


        binding.spinner4.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item =  arrayAdapter.getItem(position).toString()
                // Position 0 is always the placeholder string, so Next is enabled only when a real
                // option is selected.
                binding.btnNext4.isEnabled = item != arrayAdapter.getItem(0)
                if(position != 0){
                    if (App.mInstance.isConnected()) {
                        premiumRepositoryImpl.setPremiumInsurance(App.mInstance.accessToken, item, Callback { result ->
                            when (result) {
                                is RemoteResponse.Success -> {
                                }
                                is RemoteResponse.Error -> {
                                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    } else {
                        Toast.makeText(context, mContext.getString(R.string.toast_error_connection),Toast.LENGTH_SHORT).show()
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        viewStubLayout.addView(binding.root)

        premiumRepositoryImpl.getPremiumInsurance(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (isFragmentAttached(isAdded, this.activity)
                        && currentScreen == PREMIUM_DATA_2) {
                        // The placeholder is put first, so each server option moves up by one
                        // position. For example, available [A, B] with selected B gives
                        // [placeholder, A, B] and selection index 2.
                        var insuranceList = arrayListOf<String>(mContext.getString(R.string.select_insurance))
                        insuranceList.addAll(result.success.available)

                        // The adapter's list is replaced in place, so the spinner keeps the same
                        // adapter that its listener reads from.
                        arrayAdapter.clear()
                        arrayAdapter.addAll(insuranceList)
                        arrayAdapter.notifyDataSetChanged()

                        val insurance = insuranceList.indexOf(result.success.selected)
                        if (insurance != -1) {
                            binding.spinner4.setSelection(insurance)
                        }else{
                            binding.spinner4.setSelection(0)
                        }
                    }
                }
                is RemoteResponse.Error -> {
                    if (isFragmentAttached(isAdded, this.activity)
                        && currentScreen == PREMIUM_DATA_2) {
                        Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Reports the start of the flow with utm values from the fragment arguments. Missing values
     * default to "direct", "direct_intake" and an empty campaign, and a failure opens the error
     * overlay.
     */
    fun setPremiumStart(premiumRepositoryImpl: PremiumRepositoryImpl) {
        val token = App.mInstance.accessToken
        val utmSource = this.arguments?.getString("utm_source") ?: "direct"
        val utmMedium = this.arguments?.getString("utm_medium") ?: "direct_intake"
        val utmCampaign = this.arguments?.getString("utm_campaign") ?: ""

        premiumRepositoryImpl.setPremiumStart(token, utmSource, utmMedium, utmCampaign, null, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                }
                is RemoteResponse.Error -> {
                    Timber.e(result.error.message)
                    showError(result.error.message)
                }
            }
        })

    }

    /**
     * Variant for layouts without a right-hand button. Back and close are routed through
     * onMessageEvent like other events.
     */
    fun setToolbar(btnBack: ImageButton, btnClose: ImageButton) {
        // TOOLBAR
        btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_BACK")
        }
        btnClose.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }
    }
    /**
     * Also wires the right button to post an OVERLAY_CHAT_SHOW FragmentEvent on the EventBus, and
     * makes that button visible.
     */
    fun setToolbar(btnBack: ImageButton, btnClose: ImageButton, btnRight: Button) {
        // TOOLBAR
        btnBack.setOnClickListener {
            onMessageEvent("TOOLBAR_BACK")
        }
        btnClose.setOnClickListener {
            onMessageEvent("TOOLBAR_CLOSE")
        }
        btnRight.setOnClickListener {
            EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_SHOW"))
        }
        btnRight.visibility = View.VISIBLE
    }



    /**
     * Shows the error overlay once; further calls do nothing while error is set, and that flag
     * also makes onBackPressed consume presses. An empty text falls back to the generic
     * R.string.toast_error message.
     */
    fun showError(text: String) {
        if(!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE
            // Animation set error
            val animationFadeIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animationFadeIn)

            val animationSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animationSlideUp)

            // Click Listeners error layout
            binding.layoutError.btnError.setOnClickListener {
                // The main button hides the overlay and redraws the current step through Refresh.
                hideError()
            }
            binding.layoutError.btnDialogClose.setOnClickListener {
                // The close button hides the overlay without redrawing.
                hideError(false)
            }


            if (text != "") {
                binding.layoutError.textErrorDescription.text = text
            } else {
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }
        }
    }

    /**
     * Clears error right away so back works again during the fade. The overlay is set to GONE, and
     * the optional Refresh runs, only when the fade-out animation ends.
     */
    fun hideError( refresh: Boolean = true) {
        if(error) {
            error = false
            val animationFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animationFadeOut)
            animationFadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.layoutError.root.visibility = View.GONE
                    if(refresh) {
                        Refresh()
                    }
                }
            })
            binding.layoutError.layoutCardError.startAnimation(animationFadeOut)
        }

    }
    
    /**
     * Shows the connection overlay once per errorConnection cycle. Retry redraws and hides it only
     * if App.mInstance reports a connection; otherwise it shows a toast and the overlay stays.
     */
    fun showErrorConnection() {
        if(!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE
            // Animation set error
            val animationSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(animationSlideUp)
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                if (App.mInstance.isConnected()) {
                    Refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(mContext, getString(R.string.toast_error_connection), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Clears the flag before the fade, and the overlay root becomes GONE when the fade-out ends.
     */
    fun hideErrorConnection() {
        if(binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false
            val animationFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            animationFadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.layoutErrorConnection.root.visibility = View.GONE
                }
            })
            binding.layoutErrorConnection.root.startAnimation(animationFadeOut)
        }
        
    }
}

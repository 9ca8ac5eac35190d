/*
 * Shows the two closing screens of an SOS exercise inside one fragment, swapping layouts in and
 * out of a LinearLayout container instead of moving between navigation destinations. screenList
 * works as a stack of screen names whose last entry is the visible screen: nextPage pushes,
 * previousPage pops, and each change clears the container before initLayout inflates the new top.
 * The first screen loads the episode for the id passed in the arguments through
 * HierarchyRepositoryImpl and fills in its statistics, while the second screen waits for a tap
 * that leads to close. Error and connection overlays sit above the content, each guarded by its
 * own flag, and the stack, id and episode are written to the saved-state bundle and read back on
 * recreation.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.LayoutSosExerciseEnd1Binding
import com.belvonix.nocd.databinding.LayoutSosExerciseEnd2Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.SOSEpisode
import net.skoumal.fragmentback.BackFragment
import timber.log.Timber

class SOSEndFragment : Fragment(), BackFragment {
    companion object {
        /**
         * These names serve both as screen identifiers in screenList and as event strings handled
         * by onMessageEvent.
         */
        val SOS_END_1 = "SOS_END_1"
        val SOS_END_2 = "SOS_END_2"
    }

    val CURRENT_SCREEN = "CURRENT_SCREEN"
    var currentScreen = SOS_END_1

    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * This starts as [SOS_END_1, SOS_END_2], but calculateScreen in onViewCreated trims it to
     * [SOS_END_1] on a fresh start, because SOS_END_1 is found at index 0.
     */
    var screenList = arrayListOf(currentScreen,SOS_END_2)

    val ITEM_ID = "ITEM_ID"
    val SOS_DATA = "SOS_DATA"

    var itemID = ""
    var sosEpisode = SOSEpisode()

    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl
    lateinit var viewStubLayout:LinearLayout

    private var _binding: FragmentViewstubBinding? = null
    private val binding get() = _binding!!

    var error = false
    var errorConnection = false
    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is kept for layout inflation, animations and toasts. The !!
        // throws if the fragment is not attached to an activity.
        mContext = activity?.applicationContext!!
        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )

        if (savedInstanceState != null) {
            // This relies on onSaveInstanceState having written every key. A bundle without
            // SOS_DATA or SCREEN_LIST throws here.
            sosEpisode = savedInstanceState.getParcelable(SOS_DATA)!!
            itemID = savedInstanceState.getString(ITEM_ID,"")
            // If the key is missing, the default "CURRENT_SCREEN" is not in screenList, so
            // calculateScreen resets the stack to [SOS_END_1].
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN,CURRENT_SCREEN)
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
        } else {
            // The Boolean returned by getData is ignored, so a missing id leaves itemID empty and
            // the later getSOS call still runs with it.
            getData(arguments!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        // This listener only applies until showError runs for the first time, because showError
        // replaces it with one that hides the overlay.
        binding.layoutError.btnError.setOnClickListener {
            try{
                Navigation.findNavController(view).popBackStack()
            } catch (e: java.lang.IllegalArgumentException){
                Timber.e(e)
            }
        }

        // The stack must be trimmed to currentScreen before the last entry is inflated. Otherwise
        // a fresh start would show SOS_END_2, the second entry of the initial list.
        calculateScreen(currentScreen)
        initLayout(screenList[screenList.size-1])
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SOS_DATA,sosEpisode)
        outState.putString(ITEM_ID,itemID)
        outState.putString(CURRENT_SCREEN,currentScreen)
        outState.putStringArrayList(SCREEN_LIST,screenList)
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so back does nothing while the error overlay is
        // shown. On SOS_END_2 it returns false so the default back handling runs. On a
        // single-entry stack previousPage also returns false.
        return if(error){true}
        else if (screenList[screenList.size-1] == SOS_END_2) {
            //can be finished
            false
        } else {
            previousPage()
        }
    }

    fun onMessageEvent(event: String) {
        when (event) {
            "TOOLBAR_BACK" -> {
                // The toolbar back arrow leaves the flow when there is no earlier screen to return
                // to.
                if (!previousPage()) close()
            }
            "TOOLBAR_CLOSE" -> {
                close()
            }
            "STATE_ERROR" -> {
                showError("")
            }
            "STATE_ERROR_CONNECTION" -> {
                showErrorConnection()
            }
            SOS_END_1 -> {
                App.mInstance.sendScreenStart("sos_well_done")
                // The "sos_well_done" screen start is reported here, before nextPage inflates that
                // screen. The matching end is sent from the SOS_END_2 button in InflateEnd_2.
                nextPage(SOS_END_2)
            }
            SOS_END_2 -> {
                close()
            }
        }
    }

    fun nextPage(screen:String) {
        // The container must be emptied first because initLayout only adds views. Without this,
        // both screens would stack inside the LinearLayout.
        viewStubLayout.removeAllViews()
        screenList.add(screen)
        currentScreen = screen
        initLayout(screen)
    }

    /**
     * This pops the top screen and re-inflates the one below it. It returns false and changes
     * nothing when only one screen remains, which callers use to decide whether to close instead.
     */
    fun previousPage():Boolean {
        if (screenList.size>1) {
            screenList.removeAt(screenList.size-1)
            viewStubLayout.removeAllViews()
            var screen = screenList[screenList.size-1]
            initLayout(screen)
            return true
        } else return false
    }

    fun initLayout(screen:String) {
        // Losing the connection only raises the overlay; the screen is still inflated underneath
        // it.
        if(!App.mInstance.isConnected()) showErrorConnection()

        // Any name other than the two known screens falls back to the first layout. view!!
        // requires onCreateView to have run.
        if (screen == SOS_END_1) InflateEnd_1(mContext,viewStubLayout, view!!)
        else if (screen == SOS_END_2) InflateEnd_2(mContext,viewStubLayout, view!!)
        else InflateEnd_1(mContext,viewStubLayout, view!!)
    }

    /**
     * This re-inflates the top screen. For SOS_END_1 that also fetches the episode again.
     */
    fun refresh(){
        viewStubLayout.removeAllViews()
        initLayout(screenList[screenList.size-1])
    }

    fun close() {
        navigator.navigate(
            this,
            R.id.action_SOSEndFragment_to_SOSStartFragment
        )
        App.mInstance.showIterableMessages()
    }

    /**
     * If the name is found at index i, the list is cut to its first i + 1 entries, so later
     * screens are dropped. For example, SOS_END_1 in [SOS_END_1, SOS_END_2] gives [SOS_END_1]. An
     * unknown name resets the stack to the first screen.
     */
    fun calculateScreen(currentScreen:String) {
        val filtered = screenList.indexOf(currentScreen)
        if (filtered != -1) {
            if (filtered + 1  <= screenList.size)
                screenList = ArrayList(screenList.subList(0, filtered + 1))
            this.currentScreen = currentScreen
        } else {
            screenList.clear()
            screenList.add(SOS_END_1)
            this.currentScreen = SOS_END_1
        }
    }

    fun getData(arguments: Bundle):Boolean {
        itemID = arguments.getString("id","")
        // A missing "id" argument and an empty one both give false.
        if(itemID=="") return false
        return true
    }

    fun showError(textDescription:String){
        // The flag keeps repeated calls from replaying the animations and rebinding the listeners
        // while the overlay is already visible.
        if(!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE

            val animationUp = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animationUp)
            val animationUpCard = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animationUpCard)

            // The main button hides the overlay and reloads the screen. The dialog close button
            // only hides it.
            binding.layoutError.btnError.setOnClickListener { hideError() }
            binding.layoutError.btnDialogClose.setOnClickListener { hideError(false) }

            // An empty description shows the generic R.string.toast_error text.
            if (textDescription != "") {
                binding.layoutError.textErrorDescription.text = textDescription
            } else {
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }
        }
    }

    fun hideError(refreshScreen:Boolean = true){
        if (error) {
            // The flag is cleared at once, but the overlay only becomes GONE when the fade-out
            // ends. The optional refresh waits until that point too.
            error = false
            val animationDown = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animationDown)
            animationDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    binding.layoutError.root.visibility = View.GONE
                    if(refreshScreen) refresh()
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })
            binding.layoutError.layoutCardError.startAnimation(animationDown)
        }
    }

    fun showErrorConnection() {
        if(!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE
            val animationUpCard = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(animationUpCard)

            // Retrying without a connection only shows a toast and leaves the overlay up. With a
            // connection the screen is rebuilt before the overlay fades.
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                if (App.mInstance.isConnected()) {
                    refresh()
                    hideErrorConnection()
                } else {
                    Toast.makeText(
                        mContext,
                        getString(R.string.toast_error_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun hideErrorConnection() {
        if(binding.layoutErrorConnection != null) {
            if(errorConnection) {
                // The listener is attached before the animation starts, so onAnimationEnd can hide
                // the overlay root once the fade completes.
                errorConnection = false
                val animationUpCard = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
                animationUpCard.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        binding.layoutErrorConnection.root.visibility = View.GONE
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }
                })
                binding.layoutErrorConnection.root.startAnimation(animationUpCard)
            }
        }
    }

    fun LoadContent(binding: LayoutSosExerciseEnd1Binding) {
        binding.textType.text = sosEpisode.sosType
        // Both intensity fields use the same R.string.sos_intensity pattern, filled with the start
        // and end anxiety values of the loaded episode.
        binding.textIntensityBeginning.text = java.lang.String.format(getString(R.string.sos_intensity),sosEpisode.startAnxiety)
        binding.textIntensityEnd.text = java.lang.String.format(getString(R.string.sos_intensity),sosEpisode.endAnxiety)

        binding.textTimeActual.text = java.lang.String.format(getString(R.string.sos_time),sosEpisode.elapsedTime)
        // The goal time is always the constant 5, formatted with the same pattern as the elapsed
        // time.
        binding.textTimeGoal.text = java.lang.String.format(getString(R.string.sos_time),5)

        binding.textObsession.text = sosEpisode.obsession.obsession
        binding.textTrigger.text = sosEpisode.trigger.trigger
    }

    fun InflateEnd_1(context: Context, viewStubLayout: LinearLayout, view: View) {
        App.mInstance.sendScreenStart("sos_completion_stats")
        // Passing the fragment view as parent with attachToRoot false supplies layout parameters.
        // The view itself is added to the container at the end of this method.
        val binding = LayoutSosExerciseEnd1Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        binding.btnNextEnd.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_completion_stats")
            // Disabling the button blocks a second tap, which would push SOS_END_2 onto the stack
            // again.
            binding.btnNextEnd.isEnabled = false
            onMessageEvent(SOS_END_1)
        }

        // The layout is added right away with its progress indicators showing, and this callback
        // fills it in later when the request finishes.
        hierarchyRepository.getSOS(
            App.mInstance.accessToken,
            itemID,
            Callback { result ->
                if (!isAdded) return@Callback
                if (result is RemoteResponse.Success) {
                    sosEpisode = result.success
                    LoadContent(binding)
                    binding.layoutStats.visibility = View.VISIBLE
                    binding.layoutStats2.visibility = View.VISIBLE
                    binding.progressLoading.visibility = View.GONE
                    binding.progressLoading2.visibility = View.GONE
                } else if (result is RemoteResponse.Error) {
                    // On failure the progress indicators stay visible, and the error message is
                    // shown in both text fields.
                    binding.textError.text = result.error.message
                    binding.textError2.text = result.error.message
                    binding.textError.visibility = View.VISIBLE
                    binding.textError2.visibility = View.VISIBLE
                }
            }
        )
        viewStubLayout.addView(binding.root)
    }

    fun InflateEnd_2(context: Context, viewStubLayout: LinearLayout, view: View) {
        val binding = LayoutSosExerciseEnd2Binding.inflate(LayoutInflater.from(context), view as ViewGroup, false)

        binding.btnNextEnd2.setOnClickListener {
            App.mInstance.sendScreenEnd("sos_well_done")
            // Disabling the button keeps a second tap from calling close twice.
            binding.btnNextEnd2.isEnabled = false
            onMessageEvent(SOS_END_2)
        }
        viewStubLayout.addView(binding.root)
    }


    /**
     * 0 is the priority this fragment reports to the BackFragment back-press handling.
     */
    override fun getBackPriority(): Int {
        return 0
    }
}

/*
 * Runs a ten-question multiple-choice quiz as horizontally paged cards and submits the answers
 * once every question has one. onCreate loads the questions from a remote config value, or from
 * the built-in JSON, into mList, and onViewCreated pages through that list while keeping the
 * toolbar counter in step. Each answer arrives as an EventBus event that records the choice and
 * then either moves to the first unanswered card or, when none is left, sends the answers through
 * the repository. A successful response shows a completion overlay and then opens the score
 * screen, while an error shows an overlay with retry and close actions.
 */
package com.belvonix.nocd

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.belvonix.nocd.adapter.OCDQuizAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentOcdQuizBinding
import com.belvonix.nocd.interfaces.OCDQuizEvent
import com.belvonix.nocd.model.OCDQuiz
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.showCompleteOverlay
import com.belvonix.nocd.utils.getCurrentYMDFormatTime
import com.belvonix.nocd.utils.isFragmentAttached
import io.apptik.multiview.layoutmanagers.ViewPagerLayoutManager
import net.skoumal.fragmentback.BackFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class OCDQuizFragment : Fragment(), BackFragment {

    /**
     * Backing reference for the view binding; the binding getter throws if this is still null, so
     * binding may only be used once onCreateView has inflated the layout.
     */
    private var _binding: FragmentOcdQuizBinding? = null
    private val binding get() = _binding!!
    lateinit var repositoryImpl: HierarchyRepositoryImpl
    internal var navigator = Navigator()
    /**
     * The page shown, counted from 1 rather than 0; the back handlers and the toolbar counter all
     * rely on this offset.
     */
    private var currentPosition: Int = 1
    internal lateinit var mLayoutManager: ViewPagerLayoutManager
    private lateinit var mAdapter: OCDQuizAdapter
    private lateinit var mContext: Context
    /**
     * Set while a submission is in flight or has succeeded, so repeated "all answered" events
     * cannot send twice; only an error response clears it.
     */
    var submitted = false
    /**
     * Built-in questions with type 1 or 2, five choices each and every selection at "-1", the
     * value that marks an unanswered question throughout this class.
     */
    val jsonData =
        "[{\"type\":1,\"title\":\"How much of your time is occupied by obsessive thoughts? How frequently do the obsessive thoughts occur?\",\"subtitle\":\"\",\"choices\":[\"None\",\"Less than 1 hour per day, or occasional intrusions (occur no more than 8 times a day)\",\"1 to 3 hours per day, or frequent intrusions (occur more than 8 times a day, but most hours of the day are free of obsessions)\",\"More than 3 hours per day and up to 8 hours per day, or very frequent intrusions (occur more than 8 times a day and during most hours of the day)\",\"More than 8 hours per day, or near-constant intrusions (too numerous to count, and an hour rarely passes without several obsessions occurring)\"],\"selection\":\"-1\"},{\"type\":1,\"title\":\"How much do your obsessive thoughts interfere with your social or work functioning?\",\"subtitle\":\"If you are currently not working, please think about how much the obsessions interfere with your everyday activities. In answering this question, please consider whether there is anything that you don’t do, or that you do less, because of the obsessions.\",\"choices\":[\"No interference\",\"Mild, slight interference with social or occupational activities, but overall performance not impaired\",\"Moderate, definite interference with social or occupational performance but still manageable\",\"Severe interference, causes substantial impairment in social or occupational performance\",\"Extreme, incapacitating interference\"],\"selection\":\"-1\"},{\"type\":1,\"title\":\"How much distress do your obsessive thoughts cause you?\",\"subtitle\":\"\",\"choices\":[\"None\",\"Mild, infrequent, and not too disturbing stress\",\"Moderate, frequent, and disturbing distress, but still manageable\",\"Severe, very frequent, and very disturbing distress\",\"Extreme, near-constant, and disabling distress\"],\"selection\":\"-1\"},{\"type\":1,\"title\":\"How often do you try to disregard these thoughts and let them pass naturally through your mind?\",\"subtitle\":\"Here we are not interested in knowing how successful you are in disregarding your thoughts but only in how much or how often you try to do so.\",\"choices\":[\"I always let the obsessions pass naturally through my mind\",\"I disregard them most of the time (i.e., more than half the time I try to resist)\",\"I make some effort to disregard them\",\"I rarely try to disregard the obsessions\",\"I never try to disregard the obsessions\"],\"selection\":\"-1\"},{\"type\":1,\"title\":\"How successful are you in disregarding your obsessive thinking?\",\"subtitle\":\"Note: Do not include here obsessions stopped by doing compulsions.\",\"choices\":[\"Always successful\",\"Usually successful in disregarding obsessions\",\"Sometimes successful in disregarding obsessions\",\"Rarely successful on disregarding obsessions\",\"I am rarely able to even momentarily disregard the obsessions\"],\"selection\":\"-1\"},{\"type\":2,\"title\":\"How much time do you spend performing compulsive behavior? How frequently do you perform compulsions?\",\"subtitle\":\"If your rituals involve daily living activities, please consider how much longer it takes you to complete routine activities because of your rituals.\",\"choices\":[\"None\",\"Less than 1 hour per day is spent performing compulsions, or occasional performance of compulsive behaviors (no more than 8 times a day)\",\"1 to 3 hours per day are spent performing compulsions, or frequent performance of compulsive behaviors (more than 8 times a day, but most hours are free of compulsions)\",\"More than 3 hours per day and up to 8 hours per day are spent performing compulsions, or very frequent performance of compulsive behaviors (more than 8 times a day and during most hours of the day)\",\"More than 8 hours per day are spent performing compulsions, or near-constant performance of compulsive behaviors (too numerous to count, and an hour rarey passes without several compulsions being performed)\"],\"selection\":\"-1\"},{\"type\":2,\"title\":\"How much do your compulsive behaviors interfere with your social or work functioning?\",\"subtitle\":\"If you are currently not working, please think about your everyday activities.\",\"choices\":[\"No interference\",\"Mild, slight interference with social or occupational activities, but overall performance not impaired\",\"Moderate, definite interference with social or occupational performance but still manageable\",\"Severe interference, causes substantial impairment in social or occupational performance\",\"Extreme, incapacitating interference\"],\"selection\":\"-1\"},{\"type\":2,\"title\":\"How would you feel if prevented from performing your compulsion(s)? How anxious would you become?\",\"subtitle\":\"\",\"choices\":[\"Not at all anxious\",\"Only slightly anxious if compulsions prevented\",\"Anxiety would mount but remain manageable if compulsions prevented\",\"Prominent and very disturbing increase in anxiety if compulsions interrupted\",\"Extreme, incapacitating anxiety from any intervention aimed at reducing the compulsions\"],\"selection\":\"-1\"},{\"type\":2,\"title\":\"How much of an effort do you make to resist the compulsions? Or how often do you try to stop the compulsions?\",\"subtitle\":\"Rate only how often or how much you try to resist your compulsions, not how successful you actually are in stopping them.\",\"choices\":[\"I make an effort to always resist (or the symptoms are so minimal that there is no need to actively resist them)\",\"I try to resist most of the time (i.e., more than half the time)\",\"I make some effort to resist\",\"I yield to almost all compulsions without attempting to control them, but I do so with some reluctance\",\"I completely and willingly yield to all compulsions\"],\"selection\":\"-1\"},{\"type\":2,\"title\":\"How much control do you have over the compulsive behavior? How successful are you in stopping the ritual(s)?\",\"subtitle\":\"If you rarely try to resist, please think about those rare occasions in which you did try to stop the compulsions, in order to answer this question.\",\"choices\":[\"I have complete control\",\"Usually I can stop compulsions or rituals with some effort and willpower\",\"Sometimes I can stop compulsive behavior but only with difficulty\",\"I can only delay the compulsive behavior, but eventually it must be carried to completion\",\"I am rarely able to even momentarily delay performing the compulsive behavior\"],\"selection\":\"-1\"}]"
    /**
     * Origin tag sent with the answers; getData replaces it with the "BUNDLE_NAV_DATA" string
     * argument when one is present.
     */
    var source = "manual"
    var mList = ArrayList<OCDQuiz>()
    /**
     * True while the error overlay is showing; showError and hideError use it so that neither can
     * run twice in a row.
     */
    var error = false

    override fun getBackPriority(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the application context rather than the activity; the !! means onCreate must only
        // run while the fragment is attached.
        mContext = activity!!.applicationContext
        repositoryImpl = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
        // Reads the source argument before anything is submitted, because sendSubmit sends source
        // as it stands at that time.
        getData(arguments)
        try {
            // The TypeToken carries the generic element type past erasure, so Gson builds OCDQuiz
            // objects instead of untyped maps.
            val listType = object : TypeToken<Collection<OCDQuiz>>() {}.type
            val gson = Gson()
            // A non-blank remote config value takes precedence over the built-in questions. If
            // parsing throws, the built-in questions are used instead.
            mList = gson.fromJson(
                if (App.mInstance.mFirebaseRemoteConfig.getString("ocd_quiz_data").isNotBlank()) App.mInstance.mFirebaseRemoteConfig.getString(
                    "ocd_quiz_data"
                ) else jsonData,
                listType
            )
        } catch (e: JsonParseException) {
            // Only JsonParseException falls back here; any other exception thrown while parsing
            // still leaves onCreate.
            Timber.e(e)
            mList = Gson().fromJson(jsonData, object : TypeToken<Collection<OCDQuiz>>() {}.type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOcdQuizBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Back Button
        binding.toolbarTherapy.btnBack.setOnClickListener {
            // currentPosition counts from 1, so currentPosition - 2 is the previous card's 0-based
            // index: on card 3 this scrolls to index 1, which is card 2.
            if (currentPosition > 1) {
                binding.recyclerView.smoothScrollToPosition(currentPosition - 2)
            } else {
                try {
                    // On the first card, back leaves the quiz. If no NavController can be found
                    // for the view, the exception is logged and the screen stays.
                    Navigation.findNavController(view).popBackStack()
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                }
            }
        }
        binding.toolbarTherapy.btnClose.setOnClickListener {
            try {
                Navigation.findNavController(view).popBackStack()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        //Progress Counter
        val progress = Math.round((currentPosition.toFloat() / mList.size) * 100)
        binding.toolbarTherapy.progressBar.progress  = progress
        binding.toolbarTherapy.textCounter.text = "$currentPosition/${mList.size}"

        //Build RecyclerView
        mAdapter = OCDQuizAdapter(mList)
        // Use a horizontal pager layout manager
        mLayoutManager = ViewPagerLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        // specify an adapter
        binding.recyclerView.adapter = mAdapter
        // Allows no recycled views of view type 0 to be kept, so cards of that type are always
        // created fresh instead of reused.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.recyclerView)
        // Limits vertical fling speed to 5 pixels per second in either direction. A fling of -300
        // is replayed as fling(velocityX, -5) and reported as handled. That replayed fling comes
        // back through this listener with |velocityY| = 5, which is not above 5, so it passes
        // through and does not loop.
        binding.recyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                var velocityY = velocityY
                if (Math.abs(velocityY) > 5) {
                    velocityY = Math.signum(velocityY.toDouble()).toInt() * 5
                    binding.recyclerView.fling(velocityX, velocityY)
                    return true
                }
                return false
            }
        })

        // Handle scrolling through pages
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Turns the first visible 0-based index into the 1-based currentPosition. The
                // counter and progress bar are only redrawn when that value changes, not on every
                // scroll pixel.
                val position = mLayoutManager.findFirstVisibleItemPosition() + 1
                if (currentPosition != position) {
                    currentPosition = position
                    val progress = Math.round((position.toFloat() / mList.size) * 100)
                    binding.toolbarTherapy.progressBar.progress = progress
                    binding.toolbarTherapy.progressBar.invalidate()
                    binding.toolbarTherapy.textCounter.text = "$position/${mList.size}"
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the system back press after stepping one card back; false on the
        // first card lets the back press leave the screen.
        return if (currentPosition > 1) {
            binding.recyclerView.smoothScrollToPosition(currentPosition - 2)
            true
        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means answer events reach
        // onMessageEvent only while the fragment is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can touch the adapter and views directly.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OCDQuizEvent) {
        // Ignores other actions and events whose position or selection is still -1, the marker for
        // "no answer".
        if (event.action.equals("CHOICE_SELECT") && event.position != -1 && event.selection != -1) {
            Timber.d("${event.position} selected ${event.selection}")
            mAdapter.setSelection(event.position, event.selection)
            // The adapter was given this same mList instance, and scrollToFirstUnselected searches
            // mList directly. It only moves on when the adapter's selection change shows up in
            // those list objects.
            scrollToFirstUnselected()
        }

    }

    private fun scrollToFirstUnselected() {
        // Yields the 0-based index of the first question still at -1, or -1 once every question is
        // answered, and that case triggers the submission.
        val selected = mList.indexOfFirst {
            it.selection == -1
        }
        if (selected != -1) {
            // Waits 400 ms so the chosen answer stays visible before the page moves. Because the
            // fragment may have been detached by then, the attachment check guards the binding
            // use.
            Handler().postDelayed({
                if (isFragmentAttached(isAdded, activity)) {
                    // Resets the vertical scroll to the top, so the next card opens at its title.
                    binding.scrollView.smoothScrollTo(0, 0)
                    binding.recyclerView.smoothScrollToPosition(selected)
                }
            }, 400)
        } else {
            sendSubmit()
        }
    }

    private fun sendSubmit() {
        if (!submitted) {
            submitted = true
            // Joins the chosen indexes in list order, for example "0,2,1,3,4,0,1,2,2,1" for ten
            // answers, so the order of mList defines which value belongs to which question.
            val answers = mList.joinToString(",") { it.selection.toString() }
            // A fixed string sent with every submission; it does not depend on the questions
            // loaded.
            val choices = "0, 1, 2, 3, 4, 5, 6, 7, 8, 9"
            val date = getCurrentYMDFormatTime()
            repositoryImpl.setOCDQuizList(
                App.mInstance.accessToken,
                source,
                answers,
                choices,
                date,
                Callback {
                    // Success carries the score onward. Error clears submitted so that a retry
                    // from the error overlay can send again. Any other response type leaves
                    // submitted set, so later events do not resend.
                    when (it) {
                        is RemoteResponse.Success -> {
                            showComplete(it.success.score)
                            Timber.d(it.success.toString())
                        }
                        is RemoteResponse.Error -> {
                            submitted = false
                            showError(it.error.message)
                        }
                        else -> {
                        }
                    }
                })
        }
    }

    private fun showComplete(score: Int) {
        showCompleteOverlay(
            binding.layoutComplete,
            mContext.getString(R.string.ybocs_complete)
        )
        // After 2000 ms it pops this quiz off the back stack, inclusive of OCDQuizFragment itself,
        // and then navigates to the score screen. The score goes under the same "BUNDLE_NAV_DATA"
        // key that getData reads for its source string.
        Handler().postDelayed({
            if (isFragmentAttached(isAdded, activity)) {
                Navigation.findNavController(view!!)
                    .popBackStack(R.id.OCDQuizFragment, true)
                val bundle = Bundle()
                bundle.putInt("BUNDLE_NAV_DATA", score)
                navigator.navigate(view!!, R.id.OCDQuizScoreFragment, bundle)
            }
        }, 2000)
    }

    /**
     * Shows the error overlay with a fade and a slide. An empty text falls back to the generic
     * error string. The retry button calls hideError(), whose default refresh=true resubmits,
     * while the close button calls hideError(false), which only dismisses.
     */
    fun showError(text: String) {
        if (!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE
            val animationBackground = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(animationBackground)

            val animationCard = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(animationCard)

            binding.layoutError.btnError.setOnClickListener {
                hideError()
            }
            binding.layoutError.btnDialogClose.setOnClickListener {
                hideError(false)
            }
            if (text != "") {
                binding.layoutError.textErrorDescription.text = text
            } else {
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }
        }
    }

    fun hideError(refresh: Boolean = true) {
        if (error) {
            error = false
            val animationBackground = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(animationBackground)
            // The listener goes on the fade-out instance that is also started on the card below.
            // When it ends, the overlay is hidden, and only then does a retry call sendSubmit,
            // which goes ahead because the error response already cleared submitted.
            animationBackground.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.layoutError.root.visibility = View.GONE
                    if (refresh) {
                        sendSubmit()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            binding.layoutError.layoutCardError.startAnimation(animationBackground)
        }
    }

    /**
     * Resets source to "manual" first, so a missing bundle or a missing or null string leaves the
     * default in place.
     */
    fun getData(arguments: Bundle?) {
        source = "manual"
        if (arguments != null) source = arguments.getString("BUNDLE_NAV_DATA") ?: "manual"
    }
}

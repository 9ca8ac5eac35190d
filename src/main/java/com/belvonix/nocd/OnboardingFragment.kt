/*
 * Runs a multi-screen onboarding survey inside one fragment by swapping views in a single
 * container. inflateScreen ends the old screen's analytics, optionally pushes it onto the
 * previousScreens stack, empties viewStubLayout and calls the matching inflate…Screen builder.
 * Each builder wires its buttons or list clicks to call inflateScreen for the next screen, or
 * previousScreen to pop the stack. Each answer goes into a fragment field, which is also used to
 * restore checked items when a screen is rebuilt. saveSurveyOnboarding serializes those fields and
 * sends them through authRepository, and EventBus carries FragmentEvent and FlutterEvent messages
 * that show or hide this native view.
 */
package com.belvonix.nocd

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.belvonix.nocd.adapter.OnboardingMotivationCheckBoxAdapter
import com.belvonix.nocd.adapter.OnboardingSubtypeCheckBoxAdapter
import com.belvonix.nocd.adapter.OnboardingTextAdapter
import com.belvonix.nocd.adapter.OnboardingTherapyTypeAdapter
import com.belvonix.nocd.adapter.OnboardingWhoAreYouAdapter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.OnboardingMotivationCheckbox
import com.belvonix.nocd.model.OnboardingSubtypeCheckbox
import com.belvonix.nocd.model.OnboardingTextOption
import com.belvonix.nocd.model.OnboardingTherapistExperienceOption
import com.belvonix.nocd.model.OnboardingTherapyTypeCheckbox
import com.belvonix.nocd.model.SurveyModel
import com.belvonix.nocd.repository.AuthRepositoryImpl
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.ExpandedListView
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.toggleKeyboardVisibility

import net.skoumal.fragmentback.BackFragment

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Implements BackFragment so that every back press walks the screen history through onBackPressed.
 * All survey answers live in the fields below, so they persist across screen swaps and view
 * rebuilds for as long as this fragment instance lives.
 */
class OnboardingFragment: Fragment(), BackFragment {
    /**
     * Name of the screen now shown; it is empty until the first inflateScreen call with a name.
     * inflateScreen reads it to send the end event and as the entry pushed onto the history,
     * before overwriting it.
     */
    private var currentScreen = ""
    /**
     * Back stack of screen names; previousScreen pops the last entry first. inflateScreen pushes
     * only when saveHistory is true and the old name is non-empty, and inflateLoadingScreen clears
     * the whole stack.
     */
    private var previousScreens = ArrayList<String>()

    /**
     * Application context taken in onCreate. Every Glide call here uses it, so those requests
     * follow the application's lifecycle rather than this fragment's view lifecycle.
     */
    lateinit var mContext: Context
    /**
     * Container that inflateScreen empties and that each builder appends its single screen view
     * to.
     */
    lateinit var viewStubLayout: LinearLayout

    /**
     * These gate the swiper's loading overlay. The overlay hides once loadCount reaches
     * loadCountTarget finished image loads. A failed load is counted too, so the overlay hides
     * once every load has finished.
     */
    private var loadCount = 0
    private var loadCountTarget = 0

    /**
     * Checked preset motivations stored as SurveyModel(id, false). They are rebuilt from the list
     * on Add or Next and used to re-check items when the motivations screen is rebuilt.
     */
    private var selectedMotivations = ArrayList<SurveyModel>()
    /**
     * Motivations the user typed, stored as SurveyModel(text, true). The add screen appends to it,
     * and Next on the motivations screen replaces it with only the typed items that are still
     * checked.
     */
    private var newMotivations = ArrayList<SurveyModel>()
    /**
     * Ids of the checked therapy types, in list order, or the single entry "none" when the None
     * button was used.
     */
    private var therapyType = ArrayList<String>()
    /**
     * Holds either the chosen option id under therapist_experience with user_generated false, or
     * typed text with user_generated true. It stays an empty map until a choice is made, and is
     * sent as an empty JSON object in that case.
     */
    private var therapistExperience:  Map<String, Any> = mapOf()
    /**
     * Same shape as therapistExperience, under the key no_therapist_reason. It is filled only on
     * the branch for users who never worked with a therapist.
     */
    private var noTherapistReason: Map<String, Any> = mapOf()
    /**
     * Id of the option chosen on the benefit-from screen; it stays empty when that branch is not
     * taken.
     */
    private var benefitFrom = ""
    /**
     * Id chosen on the therapy interest screen; it is only ever set to one of that screen's three
     * ids.
     */
    private var therapyInterest = ""

    /**
     * Split-test variant from getOnboardingSplitTest. It stays false until that request succeeds,
     * and it is forwarded in the therapy interest screen's FLUTTER_SHOW event.
     */
    private var onboardingSplitTest = false

    /**
     * Used only to save the serialized survey answers.
     */
    private val authRepository = AuthRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    lateinit var communityRepository: CommunityRepositoryImpl
    /**
     * Used once, to move to the main destination when the loading screen's delay ends.
     */
    internal var navigator = Navigator()

    /**
     * 200 ms cross-fade shared by most image loads here. The swiper title and button use a
     * separate 500 ms factory, and the loading screen uses a 2500 ms one.
     */
    private val glideCrossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(true).build()

    /**
     * URLs warmed into Glide at low priority by preloadOnboardingImages each time the swiper is
     * built; each entry gets its own preload request.
     */
    val onboardingImages: List<String> = arrayListOf(
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_1.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_2.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_3.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_4.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/therapy_type_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_1.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_2.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_3.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_4.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_1_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_2_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_3_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_4_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_5_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_6_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_7_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_1.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_2.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_3.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_4.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_5.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_6.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/get_support_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/benefit_from_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/benefit_from_1_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/benefit_from_2_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/benefit_from_3_text.png",
        "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/learn_more_text.png",
        "https://assets.belvonix.com/images/onboarding/therapy_interest_text.png"
    )

    /**
     * The !! throws if the fragment has no activity at this point. communityRepository comes from
     * the App singleton and is not built here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext!!
        communityRepository = App.mInstance.mCommunityRepositoryImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only the empty container; each screen is inflated later by its builder and
        // added into layout_viewstub.
        return inflater.inflate(R.layout.fragment_viewstub, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        // On first creation currentScreen is "", which reaches the else branch and shows the
        // swiper without any screen events. When the view is rebuilt, currentScreen still holds
        // the last screen, so that screen is shown again without pushing it onto the history.
        inflateScreen(currentScreen, false)

        // Posted each time the view is created, after the first screen is already in place.
        EventBus.getDefault().post(FragmentEvent("SHOW_NATIVE", "SHOW_ONBOARDING"))
        EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW", "PAGE_INSURANCE_ONBOARDING"))

        // Fetched asynchronously, and an error leaves the flag at its last value. A therapy
        // interest screen shown before the reply arrives sends whatever value the flag holds at
        // that moment.
        communityRepository.getOnboardingSplitTest(App.mInstance.accessToken, Callback { ret ->
            if (ret is RemoteResponse.Success) {
                onboardingSplitTest = ret.success.split_variant_insurance

            } else if (ret is RemoteResponse.Error) {
            }
        })
    }

    /**
     * Each back press pops one screen through previousScreen and returns true, even when the
     * history is empty and nothing changes.
     */
    override fun onBackPressed(): Boolean {
        previousScreen()
        return true
    }

    /**
     * The order of steps matters: the end event must read currentScreen before it is overwritten,
     * and the history push must use the old name. Example: on motivations,
     * inflateScreen(therapy_type) sends start for therapy_type, sends end for motivations, pushes
     * motivations and then builds therapy type. With saveHistory false, as previousScreen and the
     * add screens' Done use it, the screen being left is not pushed, so back skips it. An empty
     * screenName sends no start event.
     */
    internal fun inflateScreen(screenName: String, saveHistory: Boolean = true ) {
        // NEW SCREEN
        if (screenName != "")
            App.mInstance.sendScreenStart(screenName)

        // OLD SCREEN
        if (currentScreen != "")
            App.mInstance.sendScreenEnd(currentScreen)

        // ADD BACKHISTORY
        if (saveHistory) {
            // An empty name is never pushed, so leaving the initial blank state adds nothing to
            // the history.
            if (currentScreen != "") {
                previousScreens.add(currentScreen)
            }
        }

        currentScreen = screenName

        // Closes any keyboard left open by an add screen's text field before the views are
        // removed. The !! throws if the fragment is detached.
        hideKeyboard(activity!!)
        // The container holds one screen view at a time; each builder ends by adding exactly one
        // view.
        viewStubLayout.removeAllViews()

        // Unknown names fall through to the swiper, and so does the empty name used on first
        // creation.
        when(currentScreen) {
            survey_onboarding_splash -> inflateSwiperScreen()
            survey_onboarding_therapist_experience_add -> inflateTherapistExperienceAddScreen()
            survey_onboarding_loading -> inflateLoadingScreen()
            survey_onboarding_subtypes -> inflateSubtypesScreen()
            survey_onboarding_motivations -> inflateMotivationScreen()
            survey_onboarding_no_therapist_ashamed -> inflateNoTherapistReason2Screen()
            survey_onboarding_no_therapist_add -> inflateNoTherapistReasonAddScreen()
            survey_onboarding_no_therapist_none_nearby -> inflateNoTherapistReason5Screen()
            survey_onboarding_therapy_interest -> inflateTherapyInterestScreen()
            survey_onboarding_therapy_type -> inflateTherapyTypeScreen()
            survey_onboarding_no_therapist_unsure -> inflateNoTherapistReasonScreen()
            survey_onboarding_benefit_from_1 -> inflateBenefitFrom1Screen()
            survey_onboarding_benefit_from_2 -> inflateBenefitFrom2Screen()
            survey_onboarding_benefit_from_3 -> inflateBenefitFrom3Screen()
            survey_onboarding_no_therapist_unaffordable -> inflateNoTherapistReason4Screen()
            survey_onboarding_no_therapist_personal -> inflateNoTherapistReason7Screen()
            survey_onboarding_no_therapist_best_treatment -> inflateNoTherapistReason1Screen()
            survey_onboarding_therapist_experience -> inflateTherapistExperienceScreen()
            survey_onboarding_get_support -> inflateGetSupportScreen()
            survey_onboarding_motivation_add -> inflateMotivationAddScreen()
            survey_onboarding_learn_more -> inflateLearnMoreScreen()
            survey_onboarding_benefit_from -> inflateBenefitFromScreen()
            survey_onboarding_no_therapist_other -> inflateNoTherapistReason6Screen()
            survey_onboarding_no_therapist_no_hope -> inflateNoTherapistReason3Screen()
            else -> inflateSwiperScreen()
        }
    }

    /**
     * Pops the last history entry and shows it with saveHistory false, so the screen being left is
     * not pushed back. Example: with history [motivations, therapy_type] while on
     * therapist_experience, back shows therapy_type and leaves [motivations]. An empty history
     * returns without changes.
     */
    private fun previousScreen() {
        if (previousScreens.size < 1)
            return

        Timber.d("Previous Screens: $previousScreens")
        val previousScreen = previousScreens[previousScreens.size - 1]
        Timber.d("Previous Screen: $previousScreen")
        previousScreens.removeAt(previousScreens.size - 1)

        inflateScreen(previousScreen, false)
    }

    /**
     * Builds the intro screen. Each tap of the button image steps the title image through four
     * titles, and a Next button is revealed after the last one. A loading overlay covers the
     * screen until the three initial image loads have each finished, and the other titles plus
     * onboardingImages are preloaded.
     */
    private fun inflateSwiperScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_swiper, getView() as ViewGroup, false)
        val imageTitle: ImageView = view.findViewById(R.id.image_title)
        val imageButton: ImageView = view.findViewById(R.id.image_button)
        val imageBackground: ImageView = view.findViewById(R.id.image_background)
        val btnNext: Button = view.findViewById(R.id.btn_next)
        val layoutLoading: FrameLayout = view.findViewById(R.id.layout_loading)

        val titleImages = arrayListOf(
            "https://assets.belvonix.com/images/onboarding/onboarding_swiper_text_1.png",
            "https://assets.belvonix.com/images/onboarding/onboarding_swiper_text_2.png",
            "https://assets.belvonix.com/images/onboarding/onboarding_swiper_text_3.png",
            "https://assets.belvonix.com/images/onboarding/onboarding_swiper_text_4.png"
        )

        // Index of the title now shown. It starts at 0 and rises by one per accepted tap, up to 3,
        // at which point the tap button is hidden.
        var imageTitleIndex = 0
        // True from a tap until the outgoing animation ends. Taps made during that time are
        // ignored, so the index cannot skip a title.
        var imageTitleAnimating = false


        // LOADING SPINNER
        loadCount = 0
        // Three loads report through countLoad below: the first title, the background and the
        // button image. Example: after callbacks 1 and 2 the overlay stays visible, and the third
        // callback, whether success or failure, hides it.
        loadCountTarget = 3
        layoutLoading.visibility = View.VISIBLE

        // Slower 500 ms cross-fade, used for title swaps and for the button image.
        val crossFadeFactoryTitle = DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()
        Glide.with(mContext)
            .asBitmap()
            .load(titleImages[0])
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .addListener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target after the load has been counted.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    // Returning false lets Glide set the bitmap on imageTitle with the configured
                    // transition.
                    return false
                }
            })
            .into(imageTitle)

        // Background image; it is counted toward the overlay exactly like the title.
        Glide.with(mContext)
            .asBitmap()
            .load("https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/Swiper_Bottom_Background.jpg")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .addListener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    return false
                }
            })
            .into(imageBackground)

        // The button image uses the 500 ms title factory rather than glideCrossFadeFactory.
        Glide.with(mContext)
            .asBitmap()
            .load("https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/Swiper_Button_Next.jpg")
            .transition(BitmapTransitionOptions.withCrossFade(crossFadeFactoryTitle))
            .addListener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    countLoad { layoutLoading.visibility = View.GONE }
                    return false
                }
            })
            .into(imageButton)

        // PRELOAD IMAGE TITLES
        Glide.with(mContext).asBitmap().load(titleImages[1]).priority(Priority.NORMAL).preload()
        // Preloading titles 1 to 3 means each later tap loads an image that was already requested.
        Glide.with(mContext).asBitmap().load(titleImages[2]).priority(Priority.NORMAL).preload()
        Glide.with(mContext).asBitmap().load(titleImages[3]).priority(Priority.NORMAL).preload()

        // Starts low-priority preloads of every entry in onboardingImages each time the swiper is
        // built.
        preloadOnboardingImages()

        imageButton.setOnClickListener {
            // A tap is accepted only when no outgoing title animation is running.
            if (!imageTitleAnimating) {
                // The index advances before the animation starts, so both onAnimationEnd and the
                // last-title check below read the new value.
                imageTitleIndex++
                imageTitleAnimating = true

                // Moves the current title up 200 px while fading it out over 300 ms. The next
                // image is loaded only after this ends, so the swap happens while the title is
                // invisible.
                imageTitle.animate().setDuration(300)
                    .translationYBy(-200F)
                    .alpha(0F).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // SHOW NEXT TITLE
                            Glide.with(mContext)
                                .asBitmap()
                                .load(titleImages[imageTitleIndex])
                                .transition(BitmapTransitionOptions.withCrossFade(crossFadeFactoryTitle))
                                .into(imageTitle)
                            // Places the new title 200 px below its rest position, then slides it
                            // up by 200 back to 0 while it fades in. setListener(null) keeps this
                            // listener from firing again when the return animation ends, which
                            // would otherwise reload the title in a loop.
                            imageTitle.translationY = 200F
                            imageTitle.animate().setDuration(300).translationYBy(-200F).alpha(1F).setListener(null).start()
                            // Cleared as soon as the return animation starts, so a new tap can
                            // begin while the title is still sliding in.
                            imageTitleAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }).start()

                // Runs right after a tap whose new index is the last title, 3 of indices 0 to 3.
                // Next fades in from 100 px below its place over 300 ms after a 300 ms delay, and
                // the tap button is hidden so the index cannot pass the end of the list.
                if (imageTitleIndex >= titleImages.size - 1) {
                    btnNext.alpha = 0F
                    btnNext.translationY = 100F
                    btnNext.visibility = View.VISIBLE
                    btnNext.animate().setDuration(300).setStartDelay(300)
                        .translationY(0f).alpha(1F).start()

                    imageButton.visibility = View.GONE
                }
            }
        }

        btnNext.setOnClickListener {
            // On first creation currentScreen is empty, so nothing is pushed here and back on
            // motivations does nothing. When the swiper was reached by the splash name instead,
            // that name is pushed.
            inflateScreen(survey_onboarding_motivations)
        }

        viewStubLayout.addView(view)
    }

    /**
     * Counts one finished load and runs successFunction once the count reaches loadCountTarget.
     * Any later call would run it again, and here every caller passes a lambda that only hides the
     * overlay.
     */
    private fun countLoad(successFunction: () -> Unit) {
        loadCount++
        if (loadCount >= loadCountTarget) {
            successFunction()
        }
    }

    /**
     * Builds a multi-select list of four preset motivations, with the user's typed ones at the
     * top. Add saves the checked presets and opens the add screen; Next saves both kinds and moves
     * to therapy type. Next is enabled only while at least one item is checked.
     */
    private fun inflateMotivationScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_motivations, getView() as ViewGroup, false)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)
        val btnAdd: Button = view.findViewById(R.id.btn_add)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/motivation_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)

        //region  LIST
        val listItems = ArrayList<OnboardingMotivationCheckbox>()
        listItems.add(OnboardingMotivationCheckbox("family_friends", "I want to enjoy time with family or friends", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_1.png"))
        listItems.add(OnboardingMotivationCheckbox("work_school", "I want to improve at work or in school", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_2.png"))
        listItems.add(OnboardingMotivationCheckbox("healthier_lifestyle", "I want a healthier lifestyle: sleep, diet, etc.", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_3.png"))
        listItems.add(OnboardingMotivationCheckbox("control_wellbeing", "I want to feel in control of my well-being", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/motivation_icon_4.png"))
        // Typed motivations go first. Iterating in reverse while inserting at 0 keeps their order:
        // ["a","b"] inserts b, then a ahead of it, giving a, b and then the four presets. An item
        // equal to one already in listItems is not added again.
        if (newMotivations.size > 0) {
            for (new in newMotivations.reversed()) {
                Timber.d("Motivation: $new")
                // Typed items are built with only their text and checked set to true, so they
                // appear checked each time the screen is rebuilt.
                val item = OnboardingMotivationCheckbox(text = new.id, checked = true)
                if (!listItems.contains(item)) listItems.add(0, item)
            }
        }
        val listViewAdapter = OnboardingMotivationCheckBoxAdapter(mContext, R.layout.item_motivation_checkbox, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        // Toggles the model flag, the ListView checked state and the row CheckBox together so all
        // three agree. checkedItemCount then decides whether Next is enabled.
        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val newItemChecked = !listItems[position].checked
            listItems[position].checked = newItemChecked
            listview.setItemChecked(position, newItemChecked)
            (view.findViewById(R.id.checkbox) as CheckBox).isChecked = newItemChecked
            btnNext.isEnabled = listview.checkedItemCount > 0
        }
        //endregion

        //region BUTTONS
        btnAdd.setOnClickListener {
            // Saves the checked presets, those with a non-empty id, before leaving, so the rebuilt
            // screen can re-check them on return. newMotivations is left as it is.
            selectedMotivations = ArrayList(listItems.filter { it.checked && it.id != "" }.map { SurveyModel(it.id, false) })
            inflateScreen(survey_onboarding_motivation_add)
        }

        btnNext.setOnClickListener {
            // Items whose id equals "" are saved by their text with userGenerated true. Typed
            // items that are unchecked at this point are dropped from newMotivations.
            newMotivations = ArrayList(listItems.filter { it.checked && it.id == "" }.map { SurveyModel(it.text, true) })
            selectedMotivations = ArrayList(listItems.filter { it.checked && it.id != "" }.map { SurveyModel(it.id, false) })
            inflateScreen(survey_onboarding_therapy_type)
        }
        //endregion

        // IF RESPONSE EXISTS, SHOW THE BUBBLE
        for ((index, item) in listItems.withIndex()) {
            // Re-checks presets whose id is in selectedMotivations. This restores the answer after
            // returning from the add screen or from any later screen.
            if (selectedMotivations.any { it.id == item.id }) {
                listItems[index].checked = true
            }
        }
        // Pushes each checked flag into the ListView, so checkedItemCount is correct before Next
        // is enabled.
        for ((index, item) in listItems.withIndex()) {
            if (item.checked) {
                listview.setItemChecked(index, true)
            }
        }
        btnNext.isEnabled = listview.checkedItemCount > 0

        viewStubLayout.addView(view)
    }


    /**
     * Text input screen for a custom motivation. Done appends the text to newMotivations and
     * returns to the motivations screen, which rebuilds and shows the new entry checked at the
     * top. The keyboard is opened for the field after the view is added.
     */
    private fun inflateMotivationAddScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_add, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val btnDone: Button = view.findViewById(R.id.btn_done)
        val editText: EditText = view.findViewById(R.id.edit_text)

        btnBack.setOnClickListener { previousScreen() }

        btnDone.setOnClickListener {
            // previousScreen pops the motivations screen that was pushed when Add was tapped, and
            // it does not push this add screen.
            newMotivations.add(SurveyModel(editText.text.toString(), true))
            previousScreen()
        }

        // ENABLE DONE ONLY WHEN TEXT WAS ENTERED
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Done is enabled only while the field has at least one character, so an empty
                // motivation cannot be added from here.
                btnDone.isEnabled = editText.text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewStubLayout.addView(view)
        toggleKeyboardVisibility(mContext, editText, true)
    }

    /**
     * Multi-select list of four therapy types with two exits: Next saves the checked ids, and None
     * saves ["none"]. Both exits go to therapist experience. None is enabled and shown in
     * colorPrimary only while nothing is checked, and Next is enabled only while something is.
     */
    private fun inflateTherapyTypeScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_therapy_type, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)
        val btnNone: Button = view.findViewById(R.id.btn_none)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener {
            previousScreen()
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/therapy_type_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region  LIST
        val listItems = ArrayList<OnboardingTherapyTypeCheckbox>()
        listItems.add(OnboardingTherapyTypeCheckbox("cbt", "Talk Therapy"))
        listItems.add(OnboardingTherapyTypeCheckbox("erp", "Exposure Response Prevention (ERP)"))
        listItems.add(OnboardingTherapyTypeCheckbox("act", "Dialectical Behavior Therapy (DBT)"))
        listItems.add(OnboardingTherapyTypeCheckbox("other", "Other Therapy"))

        val listViewAdapter = OnboardingTherapyTypeAdapter(mContext, R.layout.item_onboarding_therapy_type, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        // Uses the same three-way toggle as the motivations list, then flips both buttons. As soon
        // as one item is checked, Next enables and None disables and turns grey.
        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val newItemChecked = !listItems[position].checked
            listItems[position].checked = newItemChecked
            listview.setItemChecked(position, newItemChecked)
            (view.findViewById(R.id.checkbox) as CheckBox).isChecked = newItemChecked
            btnNext.isEnabled = listview.checkedItemCount > 0
            btnNone.isEnabled = listview.checkedItemCount == 0
            btnNone.setTextColor(ContextCompat.getColor(mContext,
                if (btnNone.isEnabled) R.color.colorPrimary else R.color.button_disabled
            ))
        }
        //endregion

        //region BUTTONS
        btnNone.setOnClickListener {
            // Replaces any earlier selection, so coming back and choosing None discards previously
            // checked types.
            therapyType = arrayListOf("none")
            inflateScreen(survey_onboarding_therapist_experience)
        }

        btnNext.setOnClickListener {
            // Stores the ids in list order. Example: checking Other and then Talk Therapy gives
            // ["cbt", "other"].
            therapyType = ArrayList(listItems.filter { it.checked }.map{ it.id })
            inflateScreen(survey_onboarding_therapist_experience)
        }
        //endregion

        // IF RESPONSE EXISTS, SHOW THE BUBBLE
        for ((index, item) in listItems.withIndex()) {
            // Restores checks from therapyType. After None, "none" matches no item, so nothing is
            // checked and None stays enabled.
            if (therapyType.any { it == item.id }) {
                listItems[index].checked = true
            }
        }
        for ((index, item) in listItems.withIndex()) {
            if (item.checked) {
                listview.setItemChecked(index, true)
            }
        }
        btnNext.isEnabled = listview.checkedItemCount > 0
        btnNone.isEnabled = listview.checkedItemCount == 0
        btnNone.setTextColor(ContextCompat.getColor(mContext,
            if (btnNone.isEnabled) R.color.colorPrimary else R.color.button_disabled
        ))

        viewStubLayout.addView(view)
    }

    /**
     * Single-choice list of four experiences. Tapping one stores it and immediately navigates to a
     * screen chosen by its id, so the screen has no Next button. Add opens a text screen for a
     * typed answer.
     */
    private fun inflateTherapistExperienceScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_therapist_experience, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)
        val btnAdd: Button = view.findViewById(R.id.btn_add)

        btnBack.setOnClickListener { previousScreen() }
        btnAdd.setOnClickListener { inflateScreen(survey_onboarding_therapist_experience_add) }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/who_are_you_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region  LIST
        val listItems = ArrayList<OnboardingTherapistExperienceOption>()
        listItems.add(OnboardingTherapistExperienceOption("never", "I\u2019ve never worked with an OCD therapist", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_1.png"))
        listItems.add(OnboardingTherapistExperienceOption("working", "I\u2019m currently working with an OCD therapist", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_2.png"))
        listItems.add(OnboardingTherapistExperienceOption("worked", "I used to work with an OCD therapist", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_3.png"))
        listItems.add(OnboardingTherapistExperienceOption("unsure", "I\u2019m not sure what an OCD therapist does", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/who_are_you_icon_4.png"))

        val listViewAdapter = OnboardingWhoAreYouAdapter(mContext, R.layout.item_onboarding_therapist_experience, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_SINGLE

        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            therapistExperience = mapOf("therapist_experience" to listItems[position].id, "user_generated" to false)
            // Each id starts its own branch: never goes to the no-therapist reasons list, working
            // to get support, unsure to learn more and worked to benefit-from. Every branch ends
            // at subtypes.
            when (listItems[position].id) {
                "never" -> inflateScreen(survey_onboarding_no_therapist_unsure)
                "working" -> inflateScreen(survey_onboarding_get_support)
                "unsure" -> inflateScreen(survey_onboarding_learn_more)
                "worked" -> inflateScreen(survey_onboarding_benefit_from)
            }
        }
        //endregion

        try {
            // Re-selects the stored option on return. A typed answer matches no id, so first
            // throws NoSuchElementException, which is caught and leaves the list unselected.
            if (therapistExperience.containsKey("therapist_experience")) {
                val therapistKey = therapistExperience["therapist_experience"].toString()
                val therapistItem = listItems.first { it.id == therapistKey }
                listview.setItemChecked(listItems.indexOf(therapistItem), true)
            }
        } catch (e: NoSuchElementException) { }

        viewStubLayout.addView(view)
    }

    /**
     * Text screen for a typed therapist experience. Done stores the text with user_generated true
     * and jumps straight to subtypes without pushing this screen, so back from subtypes returns to
     * the therapist experience list.
     */
    private fun inflateTherapistExperienceAddScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_add, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val btnDone: Button = view.findViewById(R.id.btn_done)
        val editText: EditText = view.findViewById(R.id.edit_text)

        btnBack.setOnClickListener { previousScreen() }

        btnDone.setOnClickListener {
            therapistExperience = mapOf("therapist_experience" to editText.text.toString(), "user_generated" to true)
            inflateScreen(survey_onboarding_subtypes, saveHistory = false)
        }

        // ENABLE DONE ONLY WHEN TEXT WAS ENTERED
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnDone.isEnabled = editText.text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewStubLayout.addView(view)
        toggleKeyboardVisibility(mContext, editText, true)
    }

    /**
     * Single-choice list of six reasons, reached from the never option. A tap stores the id under
     * no_therapist_reason and moves to one message screen, and Add opens a text entry screen.
     */
    private fun inflateNoTherapistReasonScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_therapist_experience, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)
        val btnAdd: Button = view.findViewById(R.id.btn_add)

        btnBack.setOnClickListener { previousScreen() }

        btnAdd.setOnClickListener {
            inflateScreen(survey_onboarding_no_therapist_add)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region  LIST
        val listItems = ArrayList<OnboardingTherapistExperienceOption>()
        listItems.add(OnboardingTherapistExperienceOption("ocd_unsure", "I\u2019m not really sure if I have OCD", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_1.png"))
        listItems.add(OnboardingTherapistExperienceOption("treatment_unsure", "I don\u2019t know what the best treatment would be", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_2.png"))
        listItems.add(OnboardingTherapistExperienceOption("ashamed", "I feel too ashamed or scared to talk with anyone", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_3.png"))
        listItems.add(OnboardingTherapistExperienceOption("no_hope", "Right now I don\u2019t feel hopeful that I can get better", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_4.png"))
        listItems.add(OnboardingTherapistExperienceOption("affordability", "I can\u2019t afford an OCD therapist", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_5.png"))
        listItems.add(OnboardingTherapistExperienceOption("therapist_accessibility", "There are no OCD therapists nearby", "https://res.cloudinary.com/nocdcloud/image/upload/v1591294089/static/images/onboarding/no_therapist_reason_icon_6.png"))

        val listViewAdapter = OnboardingWhoAreYouAdapter(mContext, R.layout.item_onboarding_no_therapist_reason, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_SINGLE

        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            noTherapistReason = mapOf("no_therapist_reason" to listItems[position].id, "user_generated" to false)
            // Each id leads to one screen name, which inflateScreen's when pairs with a message
            // builder: ocd_unsure to Reason1, treatment_unsure to Reason2, ashamed to Reason3,
            // no_hope to Reason4, affordability to Reason5 and therapist_accessibility to Reason6.
            when (listItems[position].id) {
                "ocd_unsure" -> inflateScreen(survey_onboarding_no_therapist_best_treatment)
                "treatment_unsure" -> inflateScreen(survey_onboarding_no_therapist_ashamed)
                "ashamed" -> inflateScreen(survey_onboarding_no_therapist_no_hope)
                "no_hope" -> inflateScreen(survey_onboarding_no_therapist_unaffordable)
                "affordability" -> inflateScreen(survey_onboarding_no_therapist_none_nearby)
                "therapist_accessibility" -> inflateScreen(survey_onboarding_no_therapist_other)
            }
        }
        //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Message screen with one image, a Next button that goes to subtypes, and a back button that
     * returns to the reasons list. It is reached from the ocd_unsure option. The other reason,
     * support, benefit-from and learn-more screens below repeat this layout_onboarding_selected
     * pattern with a different image.
     */
    private fun inflateNoTherapistReason1Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_1_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the second reason image; it is reached from the treatment_unsure option.
     */
    private fun inflateNoTherapistReason2Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_2_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the third reason image; it is reached from the ashamed option.
     */
    private fun inflateNoTherapistReason3Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_3_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the fourth reason image; it is reached from the no_hope option.
     */
    private fun inflateNoTherapistReason4Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_4_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the fifth reason image; it is reached from the affordability option.
     */
    private fun inflateNoTherapistReason5Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_5_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the sixth reason image; it is reached from the therapist_accessibility
     * option.
     */
    private fun inflateNoTherapistReason6Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_6_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Same pattern with the seventh reason image. It is reached only from the typed-reason add
     * screen, and since that screen is not pushed, back here returns to the reasons list.
     */
    private fun inflateNoTherapistReason7Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/no_therapist_reason_7_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }


    /**
     * Text screen for a typed reason. Done stores the text with user_generated true and shows the
     * personal message screen without pushing this one, so back from there returns to the reasons
     * list.
     */
    private fun inflateNoTherapistReasonAddScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_add, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val btnDone: Button = view.findViewById(R.id.btn_done)
        val editText: EditText = view.findViewById(R.id.edit_text)

        btnBack.setOnClickListener { previousScreen() }

        btnDone.setOnClickListener {
            noTherapistReason = mapOf("no_therapist_reason" to editText.text.toString(), "user_generated" to true)
            inflateScreen(survey_onboarding_no_therapist_personal, saveHistory = false)
        }

        // ENABLE DONE ONLY WHEN TEXT WAS ENTERED
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnDone.isEnabled = editText.text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewStubLayout.addView(view)
        toggleKeyboardVisibility(mContext, editText, true)
    }

    /**
     * Message screen reached from the working option; Next goes to subtypes.
     */
    private fun inflateGetSupportScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/get_support_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Single-choice list for the worked branch. A tap stores the id in benefitFrom and opens
     * message screen 1, 2 or 3, one per option.
     */
    private fun inflateBenefitFromScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_benefit_from, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)

        btnBack.setOnClickListener { previousScreen() }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/benefit_from_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region  LIST
        val listItems = ArrayList<OnboardingTextOption>()
        listItems.add(OnboardingTextOption("restart_therapy", "I want to start OCD therapy again because my symptoms came back"))
        listItems.add(OnboardingTextOption("symptom_prevention", "I want to start OCD therapy to prevent my symptoms from flaring up"))
        listItems.add(OnboardingTextOption("improvement", "I\u2019m managing my OCD, but I still want to improve further"))

        val listViewAdapter = OnboardingTextAdapter(mContext, R.layout.item_onboarding_text, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_SINGLE

        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            benefitFrom = listItems[position].id
            when (listItems[position].id) {
                "restart_therapy" -> inflateScreen(survey_onboarding_benefit_from_1)
                "symptom_prevention" -> inflateScreen(survey_onboarding_benefit_from_2)
                "improvement" -> inflateScreen(survey_onboarding_benefit_from_3)
            }
        }
        //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Message screen for restart_therapy; Next goes to subtypes.
     */
    private fun inflateBenefitFrom1Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/benefit_from_1_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Message screen for symptom_prevention; Next goes to subtypes.
     */
    private fun inflateBenefitFrom2Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/benefit_from_2_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Message screen for improvement; Next goes to subtypes.
     */
    private fun inflateBenefitFrom3Screen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/benefit_from_3_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)  //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Message screen reached from the unsure option; Next goes to subtypes.
     */
    private fun inflateLearnMoreScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_selected, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val btnNext: Button = view.findViewById(R.id.btn_next)

        btnBack.setOnClickListener { previousScreen() }

        btnNext.setOnClickListener {
            inflateScreen(survey_onboarding_subtypes)
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/learn_more_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        viewStubLayout.addView(view)
    }

    /**
     * Shows subtypes fetched from communityRepository as a multi-select list. Next posts the
     * checked topic ids and, on success, shows the loading screen. With no connection, or on a
     * fetch error, an error panel with a retry button replaces the spinner. Every branch after
     * therapist experience leads here.
     */
    private fun inflateSubtypesScreen() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_subtypes, getView() as ViewGroup, false)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val btnNext: Button = view.findViewById(R.id.btn_next)
        val loadingView: ProgressBar = view.findViewById(R.id.progress_bar_loading)
        val errorLayout: LinearLayout = view.findViewById(R.id.layout_connection)
        val errorText: TextView = view.findViewById(R.id.text_error_connection)
        val btnRetry: Button = view.findViewById(R.id.btn_connection)

        btnBack.setOnClickListener {
            previousScreen()
        }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/subtypes_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region LISTVIEW
        var listItems = ArrayList<OnboardingSubtypeCheckbox>()
        // The adapter is built on the empty list before any data arrives; fetched items are added
        // to it later.
        val listViewAdapter = OnboardingSubtypeCheckBoxAdapter(mContext, R.layout.item_subtype_checkbox, listItems)

        listview.adapter = listViewAdapter
        listview.setClickable(true)
        listview.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listview.setDivider(AppCompatResources.getDrawable(mContext, R.drawable.divider))
        listview.dividerHeight = 2
        // Reads listItems at click time. Because the variable is reassigned when the fetch
        // succeeds, positions index into the fetched list.
        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val newItemChecked = !listItems[position].checked
            listItems[position].checked = newItemChecked
            listview.setItemChecked(position, newItemChecked)
            (view.findViewById(R.id.checkbox) as CheckBox).isChecked = newItemChecked
        }
        //endregion

        btnNext.setOnClickListener {
            if (App.mInstance.isConnected()) {
                // Disabled while the post is in flight so repeated taps do not send it twice. An
                // error re-enables it, and success moves on to the loading screen.
                btnNext.isEnabled = false
                // Example: checking the first and third fetched topics sends their two topic ids
                // in list order; with nothing checked an empty list is sent.
                val list = listItems.filter { it.checked }.map{ it.id }

                communityRepository.postSubtypes(App.mInstance.accessToken, list, Callback { ret ->
                    if (ret is RemoteResponse.Success) {
                        inflateScreen(survey_onboarding_loading)
                    } else if (ret is RemoteResponse.Error) {
                        btnNext.isEnabled = true
                    }
                })

            } else {
                // An offline tap only shows a toast, and nothing is posted.
                Toast.makeText(mContext, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()

            }
        }

        // Repeats the initial fetch below. The Next button animation runs only if the button has
        // not shown yet, which is detected by its alpha still being 0.
        btnRetry.setOnClickListener {
            if (App.mInstance.isConnected()) {
                errorLayout.visibility = View.GONE
                loadingView.visibility = View.VISIBLE

                communityRepository.getSubtypes(App.mInstance.accessToken, Callback { ret ->
                    if (ret is RemoteResponse.Success) {
                        loadingView.visibility = View.GONE
                        // Maps each topic to a checkbox item, keeping onboarding_selected as the
                        // initial checked state so topics the server marks as selected appear
                        // checked.
                        listItems = ArrayList(ret.success.map { it -> OnboardingSubtypeCheckbox(it.topic_id, it.topic_title, it.topic_description, it.topic_image_url, it.onboarding_selected) })

                        listViewAdapter.addAll(listItems)
                        listViewAdapter.notifyDataSetChanged()

                        for ((index, item) in listItems.withIndex()) {
                            if (item.checked) {
                                listview.setItemChecked(index, true)
                            }
                        }

                        //region ITEM APPEARANCE ANIMATION
                        if (btnNext.alpha == 0F) {
                            btnNext.translationY = 100F
                            val btnNextDelay: Long = (listItems.size * 300L) / 2
                            btnNext.animate().setDuration(400).setStartDelay(btnNextDelay).alpha(1F).translationYBy(-80F).
                                setInterpolator(DecelerateInterpolator()).start()
                        }
                        //endregion
                    } else if (ret is RemoteResponse.Error) {
                        loadingView.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        errorText.text = ret.error.message
                    }
                })
            } else {
                loadingView.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
                errorText.text = mContext.getString(R.string.toast_error_connection)
            }
        }

        // The view is added before the fetch starts, so the spinner or the error panel is visible
        // while waiting.
        viewStubLayout.addView(view)

        // PULL SUBTYPES FROM SERVER IF POSSIBLE
        if (App.mInstance.isConnected()) {
            errorLayout.visibility = View.GONE
            loadingView.visibility = View.VISIBLE

            communityRepository.getSubtypes(App.mInstance.accessToken, Callback { ret ->
                if (ret is RemoteResponse.Success) {
                    loadingView.visibility = View.GONE
                    listItems = ArrayList(ret.success.map { it -> OnboardingSubtypeCheckbox(it.topic_id, it.topic_title, it.topic_description, it.topic_image_url, it.onboarding_selected) })

                    listViewAdapter.addAll(listItems)
                    listViewAdapter.notifyDataSetChanged()

                    for ((index, item) in listItems.withIndex()) {
                        if (item.checked) {
                            listview.setItemChecked(index, true)
                        }
                    }

                    //region ITEM APPEARANCE ANIMATION
                    btnNext.translationY = 100F
                    val btnNextDelay: Long = (listItems.size * 300L) / 2
                    btnNext.animate().setDuration(400).setStartDelay(btnNextDelay).alpha(1F).translationYBy(-80F).
                        setInterpolator(DecelerateInterpolator()).start()
                    //endregion
                } else if (ret is RemoteResponse.Error) {
                    loadingView.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                    errorText.text = ret.error.message
                }
            })
        } else {
            loadingView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE

            errorText.text = mContext.getString(R.string.toast_error_connection)
        }
    }

    /**
     * Posts FLUTTER_SHOW with the split-test flag, for example {"onboarding_split_test":true},
     * then shows a three-option list. A tap saves the whole survey, turns off the onboarding
     * prompt, sends insurance_flow and posts the event that hides the native view.
     */
    private fun inflateTherapyInterestScreen() {
        // FLUTTER INTEGRATION
        val event = JSONObject()
        event.put("onboarding_split_test", onboardingSplitTest)

        EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW", "PAGE_INSURANCE_ONBOARDING", event.toString()))


        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_therapy_interest, getView() as ViewGroup, false)
        val btnBack: ImageButton = view.findViewById(R.id.btn_back)
        val image: ImageView = view.findViewById(R.id.image)
        val listview: ExpandedListView = view.findViewById(R.id.listview)

        btnBack.setOnClickListener { previousScreen() }

        // region IMAGE
        Glide.with(mContext)
            .asBitmap()
            .load("https://assets.belvonix.com/images/onboarding/therapy_interest_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(glideCrossFadeFactory))
            .into(image)
        //endregion

        //region  LIST
        val listItems = ArrayList<OnboardingTextOption>()
        listItems.add(OnboardingTextOption("yes", "Yes, I\u2019m interested"))
        listItems.add(OnboardingTextOption("no", "Not right now"))
        listItems.add(OnboardingTextOption("unsure", "I\u2019m not sure yet"))

        val listViewAdapter = OnboardingTextAdapter(mContext, R.layout.item_onboarding_text, listItems)

        listview.adapter = listViewAdapter
        listview.isClickable = true
        listview.choiceMode = ListView.CHOICE_MODE_SINGLE

        listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            therapyInterest = listItems[position].id

            // Saves every answer collected so far, including the therapyInterest value set just
            // above.
            saveSurveyOnboarding()
            App.mInstance.saveShowSurveyOnboardingPromptV2(false)

            // yes and unsure map to 1 and no maps to 2; any other id also gives 1.
            val insuranceFlow = when (therapyInterest) {
                "yes" -> 1
                "unsure" -> 1
                "no" -> 2
                else -> 1
            }

            // FLUTTER INTEGRATION
            val flutterEvent = JSONObject()
            flutterEvent.put("insurance_flow", insuranceFlow)

            EventBus.getDefault().post(FlutterEvent("FLUTTER_SET_DATA", "PAGE_INSURANCE_ONBOARDING", flutterEvent.toString()))

            EventBus.getDefault().post(FragmentEvent("SHOW_NATIVE", "HIDE"))
        }
        //endregion

        if (therapyInterest != "") {
            val therapyInterestItem = listItems.first { it.id == therapyInterest }
            listview.setItemChecked(listItems.indexOf(therapyInterestItem), true)
        }

        viewStubLayout.addView(view)
    }

    /**
     * Final screen. It clears the history so back does nothing, shows an animated GIF and a text
     * image with a slow 2500 ms cross-fade, saves the survey, and after 6000 ms navigates to the
     * main destination.
     */
    private fun inflateLoadingScreen() {
        // Cleared first; with an empty stack, previousScreen returns early on every later back
        // press.
        previousScreens.clear()

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.layout_onboarding_loading, getView() as ViewGroup, false)
        val imageLoadingImage: ImageView = view.findViewById(R.id.image_loading_image)
        val imageLoadingText: ImageView = view.findViewById(R.id.image_loading_text)

        val crossFadeFactory = DrawableCrossFadeFactory.Builder(2500).setCrossFadeEnabled(true).build()

        Glide.with(mContext)
            .asGif()
            .load("https://res.cloudinary.com/nocdcloud/image/upload/v1570639086/static/onboarding_loading_image.gif")
            .into(imageLoadingImage)

        Glide.with(mContext)
            .asBitmap()
            .load("https://res.cloudinary.com/nocdcloud/image/upload/v1570639084/static/onboarding_loading_text.png")
            .transition(BitmapTransitionOptions.withCrossFade(crossFadeFactory))
            .into(imageLoadingText)

        // REDIRECT USER AFTER 6 Seconds
        Handler().postDelayed({
            // Navigates only if isFragmentAttached still reports the fragment as added with an
            // activity after the 6 s wait.
            if (isFragmentAttached(isAdded, activity)) {
                navigator.navigate(this, R.id.action_global_main)
            }
        }, 6000)

        // Saving starts right away instead of after the delay, and the navigation does not wait
        // for its response.
        saveSurveyOnboarding()
        App.mInstance.saveShowSurveyOnboardingPromptV2(false)

        viewStubLayout.addView(view)
    }

    /**
     * Builds one JSON object from all the answer fields and sends it. Example: a typed "walks"
     * plus the preset work_school give motivations
     * [{"motivation":"walks","user_generated":true},{"motivation":"work_school","user_generated":false}],
     * with typed entries first. Empty maps become {}, and unset strings are sent as empty strings.
     */
    private fun saveSurveyOnboarding() {
        val surveyOnboardingObject = JSONObject()
        val motivationsArray = JSONArray()

        for (new in newMotivations) {
            val motivation = JSONObject()
            motivation.put("motivation", new.id)
            motivation.put("user_generated", new.userGenerated)
            motivationsArray.put(motivation)
        }

        for (item in selectedMotivations) {
            val motivation = JSONObject()
            motivation.put("motivation", item.id)
            motivation.put("user_generated", item.userGenerated)
            motivationsArray.put(motivation)
        }

        surveyOnboardingObject.put("motivations", motivationsArray)
        // Sent as a JSON array built from the list, so after None it is ["none"], and with nothing
        // chosen it is [].
        surveyOnboardingObject.put("therapy_type", JSONArray(therapyType))
        surveyOnboardingObject.put("therapist_experience", JSONObject(therapistExperience))
        surveyOnboardingObject.put("no_therapist_reason", JSONObject(noTherapistReason))
        surveyOnboardingObject.put("benefit_from", benefitFrom)
        surveyOnboardingObject.put("therapy_interest", therapyInterest)

        Timber.d("Survey Onboarding: $surveyOnboardingObject")
        saveSurveyOnboardingRequest(surveyOnboardingObject)
    }

    private fun saveSurveyOnboardingRequest(surveyOnboardingObject: JSONObject) {
        // Analytics are sent only after a successful save. Errors are dropped without a retry or
        // any message.
        authRepository.saveSurveyOnboarding(App.mInstance.accessToken, surveyOnboardingObject, Callback { ret ->
            when {
                ret is RemoteResponse.Success -> sendSurveyOnboardingAnalytics()
                ret is RemoteResponse.Error -> {}
            }
        })
    }

    private fun sendSurveyOnboardingAnalytics() {
        val eventBundle = Bundle()
        // Kotlin's toString on a missing map entry yields "null", so that string becomes the
        // property value when no experience was chosen.
        eventBundle.putString("therapist_experience", therapistExperience["therapist_experience"].toString())
        App.mInstance.mAnalyticsUtils.setUserProperty(eventBundle)
    }

    private fun preloadOnboardingImages() {
        for (item in onboardingImages) {
            // Each URL gets its own low-priority preload request, which runs behind the
            // normal-priority title preloads.
            Glide.with(mContext).asBitmap().load(item).priority(
                Priority.LOW).preload()
        }
    }

    /**
     * Priority reported for this fragment's back handling.
     */
    override fun getBackPriority(): Int { return 0 }

    /**
     * Screen names used as keys in inflateScreen's when, as entries in previousScreens, and as the
     * names sent to sendScreenStart and sendScreenEnd. Each value is the same text as its
     * constant's name.
     */
    companion object {
        const val survey_onboarding_splash = "survey_onboarding_splash"
        const val survey_onboarding_therapy_type = "survey_onboarding_therapy_type"
        const val survey_onboarding_motivations = "survey_onboarding_motivations"
        const val survey_onboarding_motivation_add = "survey_onboarding_motivation_add"
        const val survey_onboarding_therapist_experience = "survey_onboarding_therapist_experience"
        const val survey_onboarding_therapist_experience_add = "survey_onboarding_therapist_experience_add"
        const val survey_onboarding_no_therapist_add = "survey_onboarding_no_therapist_add"
        const val survey_onboarding_get_support = "survey_onboarding_get_support"
        const val survey_onboarding_subtypes = "survey_onboarding_subtypes"
        const val survey_onboarding_loading = "survey_onboarding_loading"
        const val survey_onboarding_benefit_from = "survey_onboarding_benefit_from"
        const val survey_onboarding_no_therapist_ashamed = "survey_onboarding_no_therapist_ashamed"
        const val survey_onboarding_therapy_interest = "survey_onboarding_therapy_interest"
        const val survey_onboarding_no_therapist_no_hope = "survey_onboarding_no_therapist_no_hope"
        const val survey_onboarding_learn_more = "survey_onboarding_learn_more"
        const val survey_onboarding_no_therapist_none_nearby = "survey_onboarding_no_therapist_none_nearby"
        const val survey_onboarding_no_therapist_unaffordable = "survey_onboarding_no_therapist_unaffordable"
        const val survey_onboarding_no_therapist_unsure = "survey_onboarding_no_therapist_unsure"

        const val survey_onboarding_no_therapist_personal = "survey_onboarding_no_therapist_personal"
        const val survey_onboarding_no_therapist_best_treatment = "survey_onboarding_no_therapist_best_treatment"
        const val survey_onboarding_no_therapist_other = "survey_onboarding_no_therapist_other"

        const val survey_onboarding_benefit_from_1 = "survey_onboarding_benefit_from_1"
        const val survey_onboarding_benefit_from_2 = "survey_onboarding_benefit_from_2"
        const val survey_onboarding_benefit_from_3 = "survey_onboarding_benefit_from_3"
    }
}

/*
 * Runs a seven-screen onboarding sequence on therapy basics. routeManager takes the screen just
 * finished and sends ViewStubFragment to the next one. initLayout records the screen in shared
 * preferences through Therapy2Storage, sends screen-end and screen-start analytics, and inflates
 * that screen's view. Leaving the sixth screen needs a connection and a successful
 * onboarding-complete call before the completion screen is shown; failures are posted as
 * ActionEvent on the default EventBus. Therapy2Storage reads its saved JSON when it is built,
 * writes it back on every change, and turns the stored screen into a progress label.
 */
package com.belvonix.nocd.routes

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.belvonix.nocd.App
import com.belvonix.nocd.ViewStubFragment
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.Inflate2_1
import com.belvonix.nocd.ui.Inflate2_2
import com.belvonix.nocd.ui.Inflate2_3
import com.belvonix.nocd.ui.Inflate2_4
import com.belvonix.nocd.ui.Inflate2_5
import com.belvonix.nocd.ui.Inflate2_6
import com.belvonix.nocd.ui.Inflate2_End
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class Therapy2RouteManager {
    val THERAPY_2_1 = "learn_therapy_basics_q1"
    val THERAPY_2_2 = "learn_therapy_basics_q2"
    val THERAPY_2_3 = "learn_therapy_basics_q3"
    val THERAPY_2_4 = "learn_therapy_basics_q4"
    val THERAPY_2_5 = "learn_therapy_basics_q5"
    val THERAPY_2_6 = "learn_therapy_basics_q6"
    val THERAPY_2_END = "complete"

    /**
     * The same screen keys as the THERAPY_2_* values, in the order the flow visits them.
     */
    val therapy2ScreenList = arrayListOf(
        "learn_therapy_basics_q1",
        "learn_therapy_basics_q2",
        "learn_therapy_basics_q3",
        "learn_therapy_basics_q4",
        "learn_therapy_basics_q5",
        "learn_therapy_basics_q6",
        "complete"
    )

    /**
     * Maps the finished screen to the next page. For example, "learn_therapy_basics_q3" leads to a
     * NEXT_PAGE event carrying "learn_therapy_basics_q4".
     */
    fun routeManager(
        screen: String,
        viewStubFragment: ViewStubFragment,
        hierarchyRepository: HierarchyRepositoryImpl
    ) {
        when (screen) {
            THERAPY_2_1 -> {
                // Only the first screen removes its own key from the shared
                // ViewStubFragment.screenList before moving on.
                ViewStubFragment.screenList.remove(THERAPY_2_1)
                viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NEXT_PAGE, THERAPY_2_2))
            }
            THERAPY_2_2 -> viewStubFragment.navigate(
                FragmentEvent(
                    ViewStubFragment.NEXT_PAGE,
                    THERAPY_2_3
                )
            )
            THERAPY_2_3 -> viewStubFragment.navigate(
                FragmentEvent(
                    ViewStubFragment.NEXT_PAGE,
                    THERAPY_2_4
                )
            )
            THERAPY_2_4 -> viewStubFragment.navigate(
                FragmentEvent(
                    ViewStubFragment.NEXT_PAGE,
                    THERAPY_2_5
                )
            )
            THERAPY_2_5 -> viewStubFragment.navigate(
                FragmentEvent(
                    ViewStubFragment.NEXT_PAGE,
                    THERAPY_2_6
                )
            )
            THERAPY_2_6 -> {
                // Connectivity is checked before the request. When offline, STATE_ERROR_CONNECTION
                // is posted and no navigation happens, so the user stays on the sixth screen.
                if (App.mInstance.isConnected()) {
                    // The result comes through the callback. Success navigates on, while
                    // RemoteResponse.Error posts STATE_ERROR with the error message and leaves the
                    // screen unchanged.
                    hierarchyRepository.setOnboardingComplete(
                        App.mInstance.accessToken,
                        "learn_therapy_basics",
                        Callback { result ->
                            when (result) {
                                is RemoteResponse.Success -> {
                                    // The shared screen list is cleared only after the server
                                    // confirms completion.
                                    ViewStubFragment.screenList.clear()
                                    viewStubFragment.navigate(
                                        FragmentEvent(
                                            ViewStubFragment.NEXT_PAGE,
                                            THERAPY_2_END
                                        )
                                    )
                                }
                                is RemoteResponse.Error -> EventBus.getDefault().post(
                                    ActionEvent(
                                        "STATE_ERROR",
                                        result.error.message
                                    )
                                )
                            }
                        })
                } else {
                    EventBus.getDefault().post(ActionEvent("STATE_ERROR_CONNECTION"))
                }
            }
            // The completion screen hands off with NAVIGATE_PAGE and argument 0 instead of another
            // step in this sequence.
            THERAPY_2_END -> viewStubFragment.navigate(FragmentEvent(ViewStubFragment.NAVIGATE_PAGE,0))
            else -> viewStubFragment.navigate(FragmentEvent(ViewStubFragment.ERROR_PAGE))
        }
    }

    /**
     * Builds a fresh Therapy2Storage from App's shared preferences on every call. setScreen runs
     * before the when, so even an unknown key is saved first and then replaced by the reset in the
     * else branch.
     */
    fun initLayout(
        screen: String,
        activity: Activity,
        viewStubLayout: LinearLayout,
        view: View
    ) {
        val storage = Therapy2Storage(App.mInstance.sharedPref)
        storage.setScreen(screen)
        when (screen) {
            THERAPY_2_1 -> {
                // Each branch ends the previous screen's analytics name and starts its own, so the
                // names chain from one screen to the next. Renaming one means changing it in two
                // adjacent branches.
                App.mInstance.sendScreenEnd("therapy_onboarding_1_end")
                App.mInstance.sendScreenStart("therapy_onboarding_2_quiz_info")
                Inflate2_1(activity, viewStubLayout, view)
            }
            THERAPY_2_2 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_quiz_info")
                App.mInstance.sendScreenStart("therapy_onboarding_2_question_1")
                Inflate2_2(activity, viewStubLayout, view)
            }
            THERAPY_2_3 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_question_1")
                App.mInstance.sendScreenStart("therapy_onboarding_2_question_2")
                Inflate2_3(activity, viewStubLayout, view)
            }
            THERAPY_2_4 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_question_2")
                App.mInstance.sendScreenStart("therapy_onboarding_2_question_3")
                Inflate2_4(activity, viewStubLayout, view)
            }
            THERAPY_2_5 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_question_3")
                App.mInstance.sendScreenStart("therapy_onboarding_2_question_4")
                Inflate2_5(activity, viewStubLayout, view)
            }
            THERAPY_2_6 -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_question_4")
                App.mInstance.sendScreenStart("therapy_onboarding_2_question_5")
                Inflate2_6(activity, viewStubLayout, view)
            }
            THERAPY_2_END -> {
                App.mInstance.sendScreenEnd("therapy_onboarding_2_question_5")
                App.mInstance.sendScreenStart("therapy_onboarding_2_end")
                // Resetting on completion stores the default first screen, so a later load starts
                // again at q1.
                storage.reset()
                Inflate2_End(activity, viewStubLayout, view)
            }
            else -> {
                // An unrecognised key clears the saved state and falls back to showing the first
                // screen.
                storage.reset()
                Inflate2_1(activity, viewStubLayout, view)
            }
        }
    }

    // Keeps the current onboarding screen in shared preferences as JSON.
    class Therapy2Storage(val sharedprefs: SharedPreferences) {
        /**
         * The in-memory copy of the saved fields. It is replaced by reset and written out by save.
         */
        var storage: Therapy2StorageFields

        init {
            // A throwaway Therapy2RouteManager is built only to read STORAGE_KEY. When no value is
            // saved, default fields are used.
            val data = sharedprefs.getString(Therapy2RouteManager().STORAGE_KEY, null)
            (if (data != null) {
                Gson().fromJson(data, Therapy2StorageFields::class.java) as Therapy2StorageFields
            } else {
                Therapy2StorageFields()
            }).also { storage = it }
            Timber.d("Loaded $storage")
        }

        /**
         * Each screen change is written to preferences right away rather than batched.
         */
        fun setScreen(screen: String) {
            storage.current_screen = screen
            save()
        }

        /**
         * Progress rises by 15 per question screen. For example, a stored q4 gives "45%" and q6
         * gives "75%". The first screen, the completion screen and any unknown value give an empty
         * string.
         */
        internal fun progress(): String {
            return when (storage.current_screen) {
                Therapy2RouteManager().THERAPY_2_1 -> ""
                Therapy2RouteManager().THERAPY_2_2 -> "15%"
                Therapy2RouteManager().THERAPY_2_3 -> "30%"
                Therapy2RouteManager().THERAPY_2_4 -> "45%"
                Therapy2RouteManager().THERAPY_2_5 -> "60%"
                Therapy2RouteManager().THERAPY_2_6 -> "75%"
                Therapy2RouteManager().THERAPY_2_END -> ""
                else -> ""
            }
        }

        internal fun save() {
            val editor = sharedprefs.edit()
            // The whole fields object is saved as one JSON string under STORAGE_KEY, and apply
            // commits it asynchronously.
            editor.putString(Therapy2RouteManager().STORAGE_KEY, Gson().toJson(storage))
            editor.apply()
        }

        internal fun reset() {
            // Replacing the object rather than editing it restores every field to its default.
            storage = Therapy2StorageFields()
            save()
        }

        /**
         * current_screen defaults to the first screen key, which is the state after a reset or
         * when nothing was saved.
         */
        data class Therapy2StorageFields(
            var current_screen: String = Therapy2RouteManager().THERAPY_2_1
        )
    }

    /**
     * This is an instance property, so it is reached through a new Therapy2RouteManager instance;
     * being declared after the nested class makes no difference.
     */
    val STORAGE_KEY = "OnboardingTherapy2"
}

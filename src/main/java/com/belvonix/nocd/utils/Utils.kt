/*
 * Top-level helpers shared across screens. They turn scores, intensities, list positions and card
 * brand strings into colors, drawables and text, run small view animations and vibration, open
 * links, and route to premium screens. Most helpers read only their arguments. The score text,
 * premium navigation and logout helpers also read or reset shared state on App.mInstance. Logout
 * clears in-memory data and preferences, keeps the device ID, empties database tables on a
 * background coroutine, deletes the files directory and tells both timer services to shut down.
 * logoutDialog only shows a blocking dialog and does not call logout.
 */
package com.belvonix.nocd.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.scwang.wave.MultiWaveHeader
import com.belvonix.nocd.App
import com.belvonix.nocd.BuildConfig
import com.belvonix.nocd.R
import com.belvonix.nocd.database.DatabaseHelper
import com.belvonix.nocd.databinding.FragmentGroupBinding
import com.belvonix.nocd.databinding.FragmentSosBinding
import com.belvonix.nocd.databinding.FragmentTherapyNewBinding
import com.belvonix.nocd.service.TimerService
import com.belvonix.nocd.service.TimerTherapyService

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlin.concurrent.thread

import timber.log.Timber

/**
 * Shows the toolbar badge with the count when it is positive and hides it with GONE otherwise, so
 * a zero or negative count also removes it from layout. The next two functions repeat this for
 * other screen bindings.
 */
fun setBadgeFragmentGroup(badge: FragmentGroupBinding, badgeCount: Int) {
    if (badgeCount > 0) {
        badge.toolbarBadge.root.visibility = View.VISIBLE
        badge.toolbarBadge.textBadge.text = badgeCount.toString()
    } else {
        badge.toolbarBadge.root.visibility = View.GONE
    }
}

fun setBadgeFragmentSos(badge: FragmentSosBinding, badgeCount: Int) {
    if (badgeCount > 0) {
        badge.toolbarBadge.root.visibility = View.VISIBLE
        badge.toolbarBadge.textBadge.text = badgeCount.toString()
    } else {
        badge.toolbarBadge.root.visibility = View.GONE
    }
}

fun setBadgeFragmentTherapyNew(badge: FragmentTherapyNewBinding, badgeCount: Int) {
    if (badgeCount > 0) {
        badge.toolbarBadge.root.visibility = View.VISIBLE
        badge.toolbarBadge.textBadge.text = badgeCount.toString()
    } else {
        badge.toolbarBadge.root.visibility = View.GONE
    }
}

/**
 * Intensities 1 to 10 each map to their own color resource. Values above 10 clamp to the level-10
 * color, so 12 renders like 10, and zero or negative values give a transparent color.
 */
fun getIntensityColor(context: Context, intensity: Int): Int {
    return when (intensity) {
        1 -> ContextCompat.getColor(context, R.color.intensity_1)
        2 -> ContextCompat.getColor(context, R.color.intensity_2)
        3 -> ContextCompat.getColor(context, R.color.intensity_3)
        4 -> ContextCompat.getColor(context, R.color.intensity_4)
        5 -> ContextCompat.getColor(context, R.color.intensity_5)
        6 -> ContextCompat.getColor(context, R.color.intensity_6)
        7 -> ContextCompat.getColor(context, R.color.intensity_7)
        8 -> ContextCompat.getColor(context, R.color.intensity_8)
        9 -> ContextCompat.getColor(context, R.color.intensity_9)
        10 -> ContextCompat.getColor(context, R.color.intensity_10)
        else -> if (intensity > 10) ContextCompat.getColor(context, R.color.intensity_10)
        else ContextCompat.getColor(context, android.R.color.transparent)
    }
}

/**
 * Sorts the score into one of four intensity colors: below 10 uses level 1, 10 to 15 level 3, 16
 * to 25 level 6, and above 25 level 9. For example, 15 falls in the second band and 16 in the
 * third.
 */
fun getSeverityColor(context: Context, score: Int): Int {
    return when {
        score < 10 -> ContextCompat.getColor(context, R.color.intensity_1)
        score in 10..15 -> ContextCompat.getColor(context, R.color.intensity_3)
        score in 16..25 -> ContextCompat.getColor(context, R.color.intensity_6)
        score > 25 -> ContextCompat.getColor(context, R.color.intensity_9)
        else -> ContextCompat.getColor(context, android.R.color.transparent)
    }
}

/**
 * Builds a remote-config key from the diagnosis flag, the score band and the premium flag, then
 * shows that string. The when checks run in order, so the score <= 15 branch only covers 10 to 15,
 * matching getSeverityColor. Without a diagnosis the score is ignored and the undiagnosed key is
 * used.
 */
fun setYBOCSScoreRecommendationDescription(context: Context, textView: TextView, score: Int) {
    if (App.mInstance.ocdDiagnosis) {
        when {
            score < 10 -> {
                UIUtils().setTextView(
                    textView,
                    RemoteConfigUtils().getRemoteConfigString(
                        context,
                        if (App.mInstance.premiumEligible) "ybocs_score_recommendation_very_mild_premium"
                        else "ybocs_score_recommendation_very_mild"
                    )
                )
            }
            score <= 15 -> {
                UIUtils().setTextView(
                    textView,
                    RemoteConfigUtils().getRemoteConfigString(
                        context,
                        if (App.mInstance.premiumEligible) "ybocs_score_recommendation_mild_premium"
                        else "ybocs_score_recommendation_mild"
                    )
                )
            }
            score <= 25 -> {
                UIUtils().setTextView(
                    textView,
                    RemoteConfigUtils().getRemoteConfigString(
                        context,
                        if (App.mInstance.premiumEligible) "ybocs_score_recommendation_moderate_premium"
                        else "ybocs_score_recommendation_moderate"
                    )
                )
            }
            else -> {
                UIUtils().setTextView(
                    textView,
                    RemoteConfigUtils().getRemoteConfigString(
                        context,
                        if (App.mInstance.premiumEligible) "ybocs_score_recommendation_severe_premium"
                        else "ybocs_score_recommendation_severe"
                    )
                )
            }
        }
    } else {
        UIUtils().setTextView(
            textView,
            RemoteConfigUtils().getRemoteConfigString(
                context,
                if (App.mInstance.premiumEligible) "ybocs_score_recommendation_undiagnosed_premium"
                else "ybocs_score_recommendation_undiagnosed"
            )
        )
    }
    // Set after the text so that links inside the remote-config string respond to taps; without it
    // they render but do nothing.
    textView.movementMethod = LinkMovementMethod.getInstance()
}


/**
 * Positions 0 to 4 each pick a therapy blob, and any other position, negatives included, reuses
 * the fifth. The !! throws if the resource cannot be loaded.
 */
fun getBackgroundBlobTherapy(context: Context, position: Int): Drawable {
    return when (position) {
        0 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_1)!!
        1 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_2)!!
        2 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_3)!!
        3 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_4)!!
        4 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_5)!!
        else -> ContextCompat.getDrawable(context, R.drawable.bg_blob_therapy_5)!!
    }
}

/**
 * Same scheme as the therapy blobs, but out-of-range positions fall back to the first drawable
 * instead of the last.
 */
fun getBackgroundBlobSimple(context: Context, position: Int): Drawable {
    return when (position) {
        0 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_iceberg)!!
        1 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_pink)!!
        2 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_yellow)!!
        3 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_teal)!!
        4 -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_blue)!!
        else -> ContextCompat.getDrawable(context, R.drawable.bg_blob_simple_iceberg)!!
    }
}

/**
 * Brand matching is exact and case-sensitive, so "visa", an unlisted brand or null all get the
 * unknown-card image.
 */
fun getCreditCardDrawable(context: Context, brand: String?): Drawable {
    return when (brand) {
        "Visa" -> {
            ContextCompat.getDrawable(context, R.drawable.image_visa)!!
        }
        "MasterCard" -> {
            ContextCompat.getDrawable(context, R.drawable.image_mastercard)!!
        }
        "Discover" -> {
            ContextCompat.getDrawable(context, R.drawable.image_discover)!!
        }
        "American Express" -> {
            ContextCompat.getDrawable(context, R.drawable.image_amex)!!
        }
        else -> {
            ContextCompat.getDrawable(context, R.drawable.image_card_unknown)!!
        }
    }
}

/**
 * Unlike getCreditCardDrawable, unknown or null brands get a transparent drawable instead of a
 * placeholder, so no logo shows.
 */
fun getCreditCardIconDrawable(context: Context, brand: String?): Drawable {

    return when (brand) {
        "Visa" -> {
            ContextCompat.getDrawable(context, R.drawable.image_visa_logo)!!
        }
        "MasterCard" -> {
            ContextCompat.getDrawable(context, R.drawable.image_mastercard_logo)!!
        }
        "Discover" -> {
            ContextCompat.getDrawable(context, R.drawable.image_discover_logo)!!
        }
        "American Express" -> {
            ContextCompat.getDrawable(context, R.drawable.image_amex_logo)!!
        }
        else -> {
            ColorDrawable(Color.TRANSPARENT)
        }
    }
}

/**
 * Returns a hex string rather than a resolved color int, using the same exact brand matching as
 * getCreditCardDrawable.
 */
fun getCreditCardColorCard(brand: String?): String {
    return when (brand) {
        "Visa" -> {
            "#1C97FF"
        }
        "MasterCard" -> {
            "#EC7B74"
        }
        "Discover" -> {
            "#FF9132"
        }
        "American Express" -> {
            "#AD67EA"
        }
        else -> {
            // Use Visa as the default brand
            "#1C97FF"
        }
    }
}

/**
 * Background counterpart of getCreditCardColorCard, with the same brand keys and the same fallback
 * behaviour.
 */
fun getCreditCardColorBackground(brand: String?): String {
    return when (brand) {
        "Visa" -> {
            "#0083F1"
        }
        "MasterCard" -> {
            "#E9665D"
        }
        "Discover" -> {
            "#FF7D11"
        }
        "American Express" -> {
            "#A352E9"
        }
        else -> {
            // Use Visa as the default brand
            "#0083F1"
        }
    }
}

/**
 * Writes null and false alike as 0 and true as 1, so a null written here reads back as false.
 */
fun Parcel.writeBoolean(flag: Boolean?) {
    if (flag == true) {
        writeInt(1)
    } else {
        writeInt(0)
    }
}

/**
 * Any integer other than 1 decodes as false, so this read must sit at the same position in the
 * parcel as the matching writeBoolean.
 */
fun Parcel.readBoolean(): Boolean {
    return when (readInt()) {
        0 -> false
        1 -> true
        else -> false
    }
}

/**
 * Notification channels exist only from API 26, so older versions skip this entirely. Re-creating
 * a channel with an existing ID does not change its importance on devices that already have it.
 */
fun initializeExerciseNotificationChannels(
    context: Context,
    notificationManager: NotificationManager
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelTimer = NotificationChannel(
            "NOTIFICATION_TIMER",
            context.getString(R.string.notification_timer_name),
            NotificationManager.IMPORTANCE_LOW
        )
        // Low importance with lights and vibration off keeps notifications posted to this channel
        // silent.
        channelTimer.enableLights(false)
        channelTimer.enableVibration(false)
        notificationManager.createNotificationChannel(channelTimer)
    }
}

/**
 * Each call animates the header from zero to the target over 600 ms, so repeated calls restart
 * from empty rather than from the current level.
 */
fun animateWave(waveHeader: MultiWaveHeader, progress: Float) {
    //Create an indicator of progress and animate
    val interpolator = PathInterpolatorCompat.create(0.175f, 0.885f, 0.32f, 1.275f)
    // Progress below 0.1, including zero and negatives, is raised to 0.1 so some wave always
    // shows. For example, 0.05 animates to 0.1 while 0.4 stays 0.4.
    val testProgress = if (progress < 0.1) {
        0.1f
    } else {
        progress
    }
    val progressAnim = ValueAnimator.ofFloat(0.0f, testProgress)
    progressAnim.interpolator = interpolator
    progressAnim.duration = 600
    progressAnim.addUpdateListener {
        waveHeader.progress = (it.animatedValue as Float)
    }
    progressAnim.start()
}

/**
 * Runs on a new thread because the Play services lookup blocks. The function returns nothing and
 * only prints the result, which prints as null when either caught exception occurs.
 */
fun getAdvertisingID(context: Context) {
    thread {
        System.out.println("Get Advertising ID")
        var adInfo: AdvertisingIdClient.Info? = null

        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: IOException) {
            // Error connecting to Google Play services
            Timber.d(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Google Play services are not available on this device
            Timber.d(e)
        }

        System.out.println("Advertising ID: " + adInfo?.id)
    }
}

/**
 * Reads a field by name through reflection and returns its int value. This works for static int
 * fields, where the receiver argument is ignored. Any failure, such as an unknown name, prints the
 * stack trace and returns -1, so callers must check for -1 before using the result as a resource
 * ID.
 */
fun getResId(resName: String, c: Class<*>): Int {
    try {
        val idField = c.getDeclaredField(resName)
        return idField.getInt(idField)
    } catch (e: Exception) {
        e.printStackTrace()
        return -1
    }
}

@JvmOverloads
fun navigatePremium(navController: NavController, bundle: Bundle? = null) {

    // Check user eligibility
    if (App.mInstance.premiumEligible) {

        // User is eligible
        when (App.mInstance.premiumStatus) {
            "onboarding" -> {
                // The user has not completed the onboarding web portion
                navController.navigate(R.id.premiumWebViewFragment, bundle)
            }
            else -> {
                navController.navigate(R.id.action_global_premiumFragment, bundle)
            }
        }
    } else {
        Timber.e("Premium Not Enabled")
    }

}

/**
 * Blank or empty URLs are ignored without feedback. NEW_TASK lets a non-activity context start the
 * browser. When no app can handle the URI, a toast is shown instead of crashing.
 */
fun openUrl(context: Context, url: String) {
    Timber.d("URL: $url")
    // Open the url in an external browser
    if (!url.isBlank()) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.toast_error_browser_not_found),
                Toast.LENGTH_SHORT
            ).show()
            Timber.e(e)
        }
    }
}

/**
 * Scales the view about its center between 1 and scale, each leg taking 400 ms. Each animation's
 * end listener starts the other, so the pulse loops until cancelAnimation removes the listener.
 */
fun bounceAnimation(itemView: View, scale: Float) {

    val growAnim =
        ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    val shrinkAnim =
        ScaleAnimation(scale, 1f, scale, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    growAnim.duration = 400
    shrinkAnim.duration = 400

    // Initiate shrink animation
    growAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // Shrink   animation
            itemView.startAnimation(shrinkAnim)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    })

    // Initiate grow animation
    shrinkAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // Grow animation
            itemView.startAnimation(growAnim)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    })

    // Start animation
    itemView.startAnimation(growAnim)

}

/**
 * The listener is cleared before cancel because cancelling a running animation fires
 * onAnimationEnd. Otherwise that callback would start the opposite leg of bounceAnimation again.
 */
fun cancelAnimation(itemView: View) {
    itemView.animation?.setAnimationListener(null)
    itemView.animation?.cancel()
    itemView.clearAnimation()
}

/**
 * length is in milliseconds. API 26 and later use a one-shot effect at the device's default
 * amplitude, and older versions use the plain duration overload.
 */
fun vibrate(context: Context, length: Int) {
    //Check phone SDK and vibrate
    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    if (Build.VERSION.SDK_INT >= 26) {

        v.vibrate(
            VibrationEffect.createOneShot(
                length.toLong(),
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    } else {
        v.vibrate(length.toLong())
    }
}

fun logout(activity: Activity) {
    val context = activity.applicationContext
    // Read before clearData so the same value can be passed to saveDeviceID after the wipe.
    val deviceID = App.mInstance.deviceID
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Clear application preferences
    App.mInstance.clearData()
    App.mInstance.readData()
    App.mInstance.mSharedPrefsStorage.logout()
    // commit writes synchronously, so the cleared preferences are on disk before setDefaultValues
    // below fills them again.
    prefs.edit().clear().commit()
    App.mInstance.saveDeviceID(deviceID)
    App.mInstance.newSessionID()
    App.mInstance.invokeDeviceId = true
    activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .edit()
        .clear()
        .commit()

    // Destroy database tables for current user
    Coroutines.io {
        // Runs on an IO coroutine that is not awaited, so logout can return, and the files below
        // can be deleted, before the tables are empty.
        DatabaseHelper.getDatabase(context).clearAllTables()
    }

    // Delete local files folder
    val localSettingsPath = context.filesDir.absolutePath + File.separator
    // Removes the whole internal files directory, not only settings files.
    FileUtils().deleteFolder(File(localSettingsPath))

    // Reset default preference values
    PreferenceManager.setDefaultValues(context, R.xml.settings, true)

    // Clear all notifications
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Cancels every notification this app has posted, including ongoing timer ones, before the
    // services are told to stop.
    notificationManager.cancelAll()

    // Destroy all timer services
    val stopIntentExercise = Intent(context, TimerService::class.java)
    stopIntentExercise.action = "NOTIFICATION_DESTROY"
    // Sent through startService with the NOTIFICATION_DESTROY action, which the service has to
    // handle itself. If the service is not running, this call starts it first.
    context.startService(stopIntentExercise)

    // Destroy all therapy services
    val stopIntentTherapy = Intent(context, TimerTherapyService::class.java)
    stopIntentTherapy.action = "NOTIFICATION_DESTROY"
    context.startService(stopIntentTherapy)

    Timber.d("Logout")
}

fun logoutDialog(activity: Activity): AlertDialog {
    val context = activity.applicationContext
    // Inflated with the application context, so the layout does not pick up the activity theme.
    // The dialog itself is built on the activity, which provides the window.
    val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null)
    dialogView.findViewById<TextView>(R.id.text_description)
        .text = context.getString(R.string.settings_logging_out)
    val d = AlertDialog.Builder(
        activity,
        R.style.AlertDialogDim
    )
        .setView(dialogView)
        .setCancelable(false)
        .create()
    // If show throws IllegalStateException, the error is logged and the dialog is still returned,
    // so callers should dismiss it either way.
    try {
        d.show()
    } catch (e: IllegalStateException) {
        Timber.d(e)
    }
    return d
}

/**
 * Both axes use snapMode, so the default SNAP_TO_START scrolls until the item rests at the top or
 * left edge instead of stopping as soon as it is visible. Nothing happens when no layout manager
 * is set.
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = object : LinearSmoothScroller(this.context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Strings shorter than the limit are returned unchanged. At exactly contractLength or longer, the
 * first contractLength characters are kept and "..." is appended, so a 30-character handle becomes
 * 33 characters.
 */
fun dotCommunityHandle(handle: String, contractLength:Int = 30): String {
    if (handle.length < contractLength) {
        return handle
    } else {
        return handle.substring(0, contractLength) + "..."
    }
}

/**
 * In non-prod builds, three known API base URLs map to fixed labels. Unknown URLs, and every prod
 * build, fall back to the build flavor uppercased; for example, flavor qa gives QA.
 */
fun resolveFlutterFlavor(api: String): String {
    var flavorDefault = BuildConfig.FLAVOR.uppercase(Locale.ROOT)
    return if (BuildConfig.FLAVOR != "prod") {
        when (api) {
            "https://api.sample-app.example" -> "PROD"
            "https://api-qa.sample-app.example" -> "QA"
            "https://dev-tunnel.sample-app.example" -> "DEV"
            else -> {
                flavorDefault
            }
        }
    } else {
        flavorDefault
    }
}

@Suppress("unused")
fun getSeverityText(score: Int): String {
    return when {
        score < 0 -> {
            ""
        }
        score < 10 -> {
            "Very Mild"
        }
        score in 10..15 -> {
            "Mild"
        }
        score in 16..25 -> {
            "Moderate"
        }
        score > 25 -> {
            "Severe"
        }
        else -> {
            ""
        }
    }
}

/**
 * Builds an HSV triple with saturation fixed at 0.63 and value at 1.0. Hue is scaled by 1.3, so
 * 100 gives 130, and inputs above 276 produce a hue past 360.
 */
fun getSliderColor(hue: Int): FloatArray {
    return floatArrayOf((hue.toFloat() * 1.3).toFloat(), 0.63f, 1.0f)

}

/**
 * True only when the fragment is added and still has an activity; check this before touching views
 * or context in asynchronous callbacks.
 */
fun isFragmentAttached(isAdded: Boolean, activity: Activity?): Boolean {
    return isAdded && activity != null
}

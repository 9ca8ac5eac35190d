/*
 * Builds two kinds of exercise UI: an in-app help overlay of swappable pages inside a FrameLayout,
 * and RemoteViews content for notifications. Help navigation always goes through
 * InflateExercisePopup, which clears the container, reports screen start and end events to
 * App.mInstance, and calls one page builder whose buttons route back into InflateExercisePopup or
 * into hideLayout. The container's visibility is the shared state: hideLayout leaves it GONE, and
 * InflateHelpMain plays its entrance animation only from GONE. The notification helpers wire
 * rating, resume and stop buttons to broadcast receivers and draw a five-bar history of anxiety
 * ratings.
 */
package com.belvonix.nocd.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RemoteViews

import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.databinding.LayoutTherapyExerciseHelp1Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseHelp2Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseHelp3Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseHelp4Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseHelpMainBinding
import com.belvonix.nocd.receiver.NotificationCompleteReceiver
import com.belvonix.nocd.receiver.NotificationRateReceiver

import java.util.ArrayList

/**
 * Helper class to render Exercise UIs
 */

class ExerciseUI {

    /**
     * Screen keys accepted by InflateExercisePopup; a screen is matched by string equality against
     * these values.
     */
    companion object {
        val EXERCISE_HELP_MAIN = "EXERCISE_HELP_MAIN"
        val EXERCISE_HELP_1 = "EXERCISE_HELP_1"
        val EXERCISE_HELP_2 = "EXERCISE_HELP_2"
        val EXERCISE_HELP_3 = "EXERCISE_HELP_3"
        val EXERCISE_HELP_4 = "EXERCISE_HELP_4"
        var EXERCISE_SELECTOR = "EXERCISE_SELECTOR"
    }

    /**
     * Shows exactly one help page at a time: the container is emptied first, then the matching
     * builder adds a fresh view. An unmatched screen string leaves the container empty and sends
     * no events. Opening a topic ends the "therapy_exercise_need_help" screen and starts
     * "therapy_exercise_help_topic" with helpItem set to the topic number, so each topic page is
     * reached only from the main page.
     */
    fun InflateExercisePopup(screen: String, context: Context, viewStubLayout: FrameLayout, view: View) {
        viewStubLayout.removeAllViews()
        if(screen == EXERCISE_HELP_MAIN){
            App.mInstance.sendScreenStart("therapy_exercise_need_help")
            InflateHelpMain(context,viewStubLayout,view)
        }else if(screen == EXERCISE_HELP_1){
            App.mInstance.sendScreenEnd("therapy_exercise_need_help")
            App.mInstance.sendScreenStart("therapy_exercise_help_topic",
                "helpItem","1")
            InflateHelp1(context,viewStubLayout,view)
        }else if(screen == EXERCISE_HELP_2){
            App.mInstance.sendScreenEnd("therapy_exercise_need_help")
            App.mInstance.sendScreenStart("therapy_exercise_help_topic",
                "helpItem","2")
            InflateHelp2(context,viewStubLayout,view)
        }else if(screen == EXERCISE_HELP_3){
            App.mInstance.sendScreenEnd("therapy_exercise_need_help")
            App.mInstance.sendScreenStart("therapy_exercise_help_topic",
                "helpItem","3")
            InflateHelp3(context,viewStubLayout,view)
        }else if(screen == EXERCISE_HELP_4){
            App.mInstance.sendScreenEnd("therapy_exercise_need_help")
            App.mInstance.sendScreenStart("therapy_exercise_help_topic",
                "helpItem","4")
            InflateHelp4(context,viewStubLayout,view)
        }
    }

    /**
     * Dismisses the overlay with a fade-out, and only when the container is VISIBLE; a GONE or
     * INVISIBLE container is left as it is. The views are removed after the animation ends, not
     * before, so the fade runs on the current content.
     */
    fun hideLayout(context: Context, viewStubLayout : FrameLayout) {
        if (viewStubLayout.visibility == View.VISIBLE) {
            val animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            animFadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                // Setting GONE here is what lets the next InflateHelpMain call replay its fade and
                // slide entrance.
                override fun onAnimationEnd(animation: Animation?) {
                    viewStubLayout.visibility = View.GONE
                    viewStubLayout.removeAllViews()
                }

            })
            viewStubLayout.startAnimation(animFadeOut)
        }
    }

    /**
     * Builds the help menu whose four buttons open topics 1 to 4 through InflateExercisePopup. The
     * view passed in must be a ViewGroup or the cast throws.
     */
    fun InflateHelpMain(context: Context, viewStubLayout: FrameLayout, view: View) {
        // The parent is passed only so the root's layout params resolve; attachToParent is false
        // because the root is added to viewStubLayout below.
        val binding = LayoutTherapyExerciseHelpMainBinding.inflate(LayoutInflater.from(context),(view as ViewGroup),false)
        binding.btnClose.setOnClickListener { hideLayout(context,viewStubLayout) }
        binding.btn1.setOnClickListener { InflateExercisePopup(EXERCISE_HELP_1,context,viewStubLayout,view) }
        binding.btn2.setOnClickListener { InflateExercisePopup(EXERCISE_HELP_2,context,viewStubLayout,view) }
        binding.btn3.setOnClickListener { InflateExercisePopup(EXERCISE_HELP_3,context,viewStubLayout,view) }
        binding.btn4.setOnClickListener { InflateExercisePopup(EXERCISE_HELP_4,context,viewStubLayout,view) }
        viewStubLayout.addView(binding.root)
        // The entrance animation runs only when the overlay was hidden. Returning from a topic
        // page through the back button leaves the container VISIBLE, so the menu swaps in without
        // animating again.
        if (viewStubLayout.visibility == View.GONE) {
            viewStubLayout.setVisibility(View.VISIBLE);
            val aniFade = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            binding.layoutBackground.startAnimation(aniFade);
            val aniSlideUp = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
            binding.layoutCardHelp.startAnimation(aniSlideUp)
        }
    }

    /**
     * Builds topic page 1. Both of its buttons first end the "therapy_exercise_help_topic" screen:
     * back returns to the menu, which starts "therapy_exercise_need_help" again, and close fades
     * the overlay out.
     */
    fun InflateHelp1(context: Context, viewStubLayout: FrameLayout, view: View) {
        val binding = LayoutTherapyExerciseHelp1Binding.inflate(LayoutInflater.from(context),(view as ViewGroup),false)
        binding.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            InflateExercisePopup(EXERCISE_HELP_MAIN,context,viewStubLayout,view) }
        binding.btnCloseEnd.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            hideLayout(context,viewStubLayout) }
        viewStubLayout.addView(binding.root)
    }

    /**
     * Builds topic page 2 with the same back and close routing as page 1.
     */
    fun InflateHelp2(context: Context, viewStubLayout: FrameLayout, view: View) {
        val binding = LayoutTherapyExerciseHelp2Binding.inflate(LayoutInflater.from(context),(view as ViewGroup),false)
        binding.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            InflateExercisePopup(EXERCISE_HELP_MAIN,context,viewStubLayout,view) }
        binding.btnCloseEnd.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            hideLayout(context,viewStubLayout) }
        binding.btnEdit.setOnClickListener { }
        viewStubLayout.addView(binding.root)
    }

    /**
     * Builds topic page 3 with the same back and close routing as page 1.
     */
    fun InflateHelp3(context: Context, viewStubLayout: FrameLayout, view: View) {
        val binding = LayoutTherapyExerciseHelp3Binding.inflate(LayoutInflater.from(context),(view as ViewGroup),false)
        binding.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            InflateExercisePopup(EXERCISE_HELP_MAIN,context,viewStubLayout,view) }
        binding.btnCloseEnd.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            hideLayout(context,viewStubLayout) }
        binding.btnEdit.setOnClickListener { }
        viewStubLayout.addView(binding.root)
    }

    /**
     * Builds topic page 4 with the same back and close routing as page 1.
     */
    fun InflateHelp4(context: Context, viewStubLayout: FrameLayout, view: View) {
        val binding = LayoutTherapyExerciseHelp4Binding.inflate(LayoutInflater.from(context),(view as ViewGroup),false)
        binding.btnBack.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            InflateExercisePopup(EXERCISE_HELP_MAIN,context,viewStubLayout,view) }
        binding.btnCloseEnd.setOnClickListener {
            App.mInstance.sendScreenEnd("therapy_exercise_help_topic")
            hideLayout(context,viewStubLayout) }
        binding.btnEdit.setOnClickListener { }
        viewStubLayout.addView(binding.root)
    }

    /**
     * Maps a rating on the 0 to 10 scale to one of eleven bar drawables, one per step. Any other
     * value, such as -1 or 11, falls back to the drawable used for 0 instead of failing.
     */
    fun setAnxietyBar(anxiety:Int,viewId : Int,contentView:RemoteViews){
        when(anxiety){
            0 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_0)
            1 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_10)
            2 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_20)
            3 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_30)
            4 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_40)
            5 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_50)
            6 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_60)
            7 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_70)
            8 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_80)
            9 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_90)
            10 -> contentView.setImageViewResource(viewId, R.drawable.item_bar_100)
            else -> {
                contentView.setImageViewResource(viewId, R.drawable.item_bar_0)
            }
        }
    }



    /**
     * Wires the ten rating buttons rate1 to rate10 of a notification layout to
     * NotificationRateReceiver. Each broadcast carries its rating in "id" as an Int and the
     * service string in "EXERCISE_SERVICE".
     */
    fun createNotificationRating(
        contentView: RemoteViews,
        context: Context,
        service: String
    ) {
        var rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 1)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        // Extras are not part of a PendingIntent's identity, so intents that differ only in extras
        // would share one PendingIntent and FLAG_UPDATE_CURRENT would overwrite its extras. The
        // distinct request code (1 here, up to 10 below) keeps each button's own id; with equal
        // codes every button would report the last rating set.
        val pendingIntentBtn1 =
            PendingIntent.getBroadcast(context, 1, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate1, pendingIntentBtn1)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 2)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn2 =
            PendingIntent.getBroadcast(context, 2, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate2, pendingIntentBtn2)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 3)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn3 =
            PendingIntent.getBroadcast(context, 3, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate3, pendingIntentBtn3)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 4)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn4 =
            PendingIntent.getBroadcast(context, 4, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate4, pendingIntentBtn4)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 5)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn5 =
            PendingIntent.getBroadcast(context, 5, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate5, pendingIntentBtn5)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 6)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn6 =
            PendingIntent.getBroadcast(context, 6, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate6, pendingIntentBtn6)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 7)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn7 =
            PendingIntent.getBroadcast(context, 7, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate7, pendingIntentBtn7)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 8)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn8 =
            PendingIntent.getBroadcast(context, 8, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate8, pendingIntentBtn8)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 9)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn9 =
            PendingIntent.getBroadcast(context, 9, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate9, pendingIntentBtn9)

        rateIntent = Intent(context, NotificationRateReceiver::class.java)
        rateIntent.putExtra("id", 10)
        rateIntent.putExtra("EXERCISE_SERVICE", service)
        val pendingIntentBtn10 =
            PendingIntent.getBroadcast(context, 10, rateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.rate10, pendingIntentBtn10)
    }

    /**
     * Writes the current rating as text and fills bars 1 to 5 from the tail of data, oldest on the
     * left.
     */
    fun createAnxietyGraph(
        contentView: RemoteViews,
        rating: Int,
        data: ArrayList<Int>
    ) {
        contentView.setTextViewText(
            R.id.text_anxiety_current,
            rating.toString()
        )
        // show the last five ratings, padding with zero when fewer exist
        var j = 0
        // j is the index of the first bar's value. With 7 ratings j starts at 2, so bars 1 to 5
        // show data[2] to data[6]. With 3 ratings j starts at 0, bars 1 to 3 show data[0] to
        // data[2], and bars 4 and 5 get 0. An empty list gives five zero bars.
        if (data.size >= 5) {
            j = data.size - 5
        }
        var ratingIterator: Int
        for (i in 1..5) {
            // Once j passes the end of the list, the remaining bars are drawn as zero.
            if (j < data.size) {
                ratingIterator = data.elementAt(j)
            } else {
                ratingIterator = 0
            }
            when (i) {
                1 -> setAnxietyBar(ratingIterator, R.id.bar_1, contentView)
                2 -> setAnxietyBar(ratingIterator, R.id.bar_2, contentView)
                3 -> setAnxietyBar(ratingIterator, R.id.bar_3, contentView)
                4 -> setAnxietyBar(ratingIterator, R.id.bar_4, contentView)
                5 -> setAnxietyBar(ratingIterator, R.id.bar_5, contentView)
            }
            j++
        }
    }


    /**
     * Wires the resume and stop buttons of a paused-exercise notification to
     * NotificationCompleteReceiver. Here "id" carries a String action name, not a number as in the
     * rating broadcasts.
     */
    fun createNotificationPaused(contentView: RemoteViews,
                                 context: Context){
        val btnIntent = Intent(context, NotificationCompleteReceiver::class.java)
        btnIntent.putExtra("id", "NOTIFICATION_RESUME")
        // Request codes 1 and 2 keep the resume and stop PendingIntents apart, since both intents
        // target the same receiver and differ only in extras. They can share request codes with
        // the rating intents because those target a different receiver class.
        val pendingIntentBtn1 =
            PendingIntent.getBroadcast(context, 1, btnIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.btn_next_end, pendingIntentBtn1)
        val btnIntent2 = Intent(context, NotificationCompleteReceiver::class.java)
        btnIntent2.putExtra("id", "NOTIFICATION_STOP")
        val pendingIntentBtn2 =
            PendingIntent.getBroadcast(context, 2, btnIntent2, PendingIntent.FLAG_UPDATE_CURRENT)
        contentView.setOnClickPendingIntent(R.id.btn_close_end, pendingIntentBtn2)
    }

}

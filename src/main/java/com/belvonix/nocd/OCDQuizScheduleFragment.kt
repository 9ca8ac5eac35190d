/*
 * Lets the user choose how often a quiz reminder repeats and the date and hour it next fires,
 * loading the saved choice and sending changes through HierarchyRepositoryImpl. onViewCreated
 * wires the spinner and the save button, then calls Refresh, whose result selects a spinner entry
 * and fills the date and time labels. The spinner listener, the date and time pickers and Refresh
 * all write the shared month, day, year and hour fields, which the save button turns into a UTC
 * ISO-8601 string for setYBOCSSchedule. The firstTimeSetup flag lets the one spinner event caused
 * by Refresh's setSelection pass without replacing the loaded date and time with computed
 * defaults. The error and errorConnection flags keep each overlay's show and hide from running
 * twice.
 */
package com.belvonix.nocd

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.LayoutYbocsScheduleBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.showCompleteOverlay
import com.belvonix.nocd.utils.formatCalendarToISO8601
import com.belvonix.nocd.utils.formatISO8601ToCalendar
import com.belvonix.nocd.utils.getCalendarFromDateTime
import com.belvonix.nocd.utils.isFragmentAttached
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class OCDQuizScheduleFragment : Fragment() {
    private var _binding: LayoutYbocsScheduleBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, so async callbacks check
     * _binding != null before touching views.
     */
    private val binding get() = _binding!!

    lateinit var mContext: Context
    lateinit var repositoryImpl: HierarchyRepositoryImpl

    /**
     * Only showError sets error and only hideError clears it; each runs its body only from the
     * opposite state. errorConnection works the same way for the connection overlay.
     */
    var error: Boolean = false
    var errorConnection: Boolean = false
    /**
     * True only between a Refresh that found a saved reminder time and the next spinner event,
     * which is then consumed instead of recomputing the date.
     */
    var firstTimeSetup: Boolean = false

    private var mScheduleTimes = arrayOf<String>()
    /**
     * Sent to the server as-is, so it holds an entry of mScheduleTimes or the schedule string the
     * server returned.
     */
    var mScheduleSelected = "Never"
    /**
     * -1 means no date or time is chosen. month is zero-based, as Calendar.MONTH returns it.
     */
    var month = -1
    var day = -1
    var year = -1
    var hour = -1

    internal var navigator: Navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Strings, adapters and animations use this application context. The non-null assertion
        // crashes if the fragment has no activity at this point.
        mContext = activity?.applicationContext!!
        repositoryImpl = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutYbocsScheduleBinding.inflate(inflater, container, false)
        val view: View = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, late repository callbacks skip their view updates.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { navigator.back(view) }

        // The listener below treats entries by position: 0 turns reminders off, 1 adds one week, 2
        // adds two weeks and 3 adds one month to today.
        mScheduleTimes = resources.getStringArray(R.array.ocd_quiz_schedule)
        val arrayAdapter =
            ArrayAdapter(mContext, R.layout.item_spinner_primary_dark, mScheduleTimes)
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_primary_dark)
        binding.spinnerSchedule.adapter = arrayAdapter
        binding.spinnerSchedule.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // When this event comes from Refresh's setSelection, the else branch clears
                    // the flag and the loaded values stay.
                    if (!firstTimeSetup) {
                        mScheduleSelected = mScheduleTimes[i]
                        if (i != 0) {
                            binding.layoutDateTime.visibility = View.VISIBLE
                            val tempCal = Calendar.getInstance()
                            var weekDiff = 0
                            var monthDiff = 0
                            // Example: on the 3rd of a month, index 2 gives the 17th and index 3
                            // gives the 3rd of the next month. An index above 3 leaves both
                            // offsets 0, which gives today.
                            when (i) {
                                1 -> {
                                    weekDiff = 1
                                }
                                2 -> {
                                    weekDiff = 2
                                }
                                3 -> {
                                    monthDiff = 1
                                }
                            }
                            tempCal.add(Calendar.WEEK_OF_YEAR, weekDiff)
                            tempCal.add(Calendar.MONTH, monthDiff)
                            val monthNamedDate =
                                SimpleDateFormat("MMMM d", Locale.getDefault())
                            binding.textDate.text = monthNamedDate.format(tempCal.time)
                            // The time is defaulted only while the label still shows its
                            // placeholder, so a time already loaded or picked survives a schedule
                            // change. The default is 9:00, shown as "9 AM".
                            if (binding.textTime.text == mContext.getString(R.string.time)) {
                                hour = 9
                                binding.textTime.text = "9 AM"
                                InitTimeSelector(9, 0)
                            }

                            // The stored date always follows the newly computed one and overwrites
                            // any date picked earlier.
                            month = tempCal.get(Calendar.MONTH)
                            day = tempCal.get(Calendar.DAY_OF_MONTH)
                            year = tempCal.get(Calendar.YEAR)

                            // Re-registers the click listener so the date dialog opens on this
                            // computed date.
                            InitDateSelector(tempCal)
                        } else {
                            // Index 0 clears every date and time field and hides the pickers.
                            month = -1
                            day = -1
                            year = -1
                            hour = -1

                            binding.textDate.text = mContext.getString(R.string.date)
                            binding.textTime.text = mContext.getString(R.string.time)
                            binding.layoutDateTime.visibility = View.GONE
                        }
                    } else {
                        firstTimeSetup = false
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

        binding.ybocsScheduleButton.setOnClickListener {
            if (App.mInstance.isConnected()) {
                // Disabled until the repository answers, so repeated taps cannot send duplicate
                // requests. It is re-enabled only while the view still exists.
                binding.ybocsScheduleButton.isEnabled = false

                // Minutes and seconds are always 0, so only the hour of the chosen time reaches
                // the server.
                val dateCal = getCalendarFromDateTime(month, day, year, hour, 0, 0)
                // The chosen local date and hour are formatted with the UTC zone before sending,
                // matching the UTC reminder time that Refresh reads back.
                val tz = TimeZone.getTimeZone("UTC")
                val utcTime: String = formatCalendarToISO8601(dateCal, tz)

                repositoryImpl.setYBOCSSchedule(
                    App.mInstance.accessToken, mScheduleSelected, utcTime,
                    Callback { result ->
                        when (result) {
                            is RemoteResponse.Success -> {
                                if (isFragmentAttached(isAdded, activity) && _binding != null) {
                                    binding.ybocsScheduleButton.isEnabled = true
                                    showComplete()
                                }
                            }
                            is RemoteResponse.Error -> {
                                if (isFragmentAttached(isAdded, activity) && _binding != null) {
                                    binding.ybocsScheduleButton.isEnabled = true
                                    Toast.makeText(
                                        context,
                                        result.error.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                )
            } else {
                Toast.makeText(
                    context,
                    mContext.getString(R.string.toast_error_connection),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        // Get YBOCS settings
        if (App.mInstance.isConnected()) {
            // Loads the saved schedule only when online. Otherwise the retry overlay is shown, and
            // its button calls Refresh later.
            Refresh()
        } else {
            showErrorConnection()
        }
    }

    private fun Refresh() {
        // Also runs again when the error overlay closes with refresh, and from the connection
        // retry button.
        repositoryImpl.getYBOCSSchedule(App.mInstance.accessToken, Callback { result ->
            when (result) {
                is RemoteResponse.Success -> {
                    if (isFragmentAttached(isAdded, activity) && _binding != null) {
                        // Armed only when a reminder time exists, because only then must the
                        // loaded date survive the spinner event.
                        firstTimeSetup = result.success.next_reminder_utc_time.isNotBlank()
                        mScheduleSelected = result.success.schedule
                        // Looks up the server string among the resource entries. An unknown value
                        // falls back to entry 0.
                        val scheduleIndex = mScheduleTimes.indexOf(result.success.schedule)
                        if (scheduleIndex != -1) {
                            // For index 0 the flag is cleared, so the next spinner event is
                            // handled normally rather than swallowed.
                            if (scheduleIndex == 0) {
                                firstTimeSetup = false
                            } else {
                                binding.layoutDateTime.visibility = View.VISIBLE
                            }
                            // The spinner delivers onItemSelected after this, and the armed flag
                            // consumes it.
                            binding.spinnerSchedule.setSelection(scheduleIndex)
                        } else {
                            firstTimeSetup = false
                            mScheduleSelected = mScheduleTimes[0]
                            binding.spinnerSchedule.setSelection(0)
                        }

                        if (result.success.next_reminder_utc_time.isNotBlank()) {
                            val utcDateString: String = result.success.next_reminder_utc_time
                            val timeZone = TimeZone.getTimeZone("UTC")
                            val newSutraDate: Calendar =
                                formatISO8601ToCalendar(
                                    utcDateString,
                                    timeZone
                                )

                            // All four fields come from the parsed calendar, so a later save
                            // resends the same moment unless the user changes it.
                            month = newSutraDate.get(Calendar.MONTH)
                            day = newSutraDate.get(Calendar.DAY_OF_MONTH)
                            year = newSutraDate.get(Calendar.YEAR)
                            hour = newSutraDate.get(Calendar.HOUR_OF_DAY)

                            // The dialogs open on the loaded date and time, because each selector
                            // captures its start values here.
                            InitDateSelector(newSutraDate)

                            val monthNamedDate =
                                SimpleDateFormat("MMMM d", Locale.getDefault())
                            binding.textDate.text = monthNamedDate.format(newSutraDate.time)

                            InitTimeSelector(
                                newSutraDate.get(Calendar.HOUR_OF_DAY),
                                newSutraDate.get(Calendar.MINUTE)
                            )

                            val timeOfDay =
                                SimpleDateFormat("h a", Locale.getDefault())
                            // "h a" shows only hour and marker, for example 14:00 becomes "2 PM".
                            binding.textTime.text = timeOfDay.format(newSutraDate.time)
                        }
                    }
                }
                is RemoteResponse.Error -> {
                    if (isFragmentAttached(isAdded, activity) && _binding != null) {
                        // The error overlay's retry button reloads through hideError.
                        showError(result.error.message)
                    }
                }
            }
        })
    }

    /**
     * The start date is captured when this runs. After a pick the dialog still opens on the
     * captured date, not the last pick, until this is called again.
     */
    private fun InitDateSelector(tempCal: Calendar) {
        val monthDateSelect = tempCal.get(Calendar.MONTH)
        val dayDateSelect = tempCal.get(Calendar.DAY_OF_MONTH)
        val yearDateSelect = tempCal.get(Calendar.YEAR)

        // Each call replaces the previous listener on textDate.
        binding.textDate.setOnClickListener {
            val dialog = DatePickerDialog(
                activity!!,
                R.style.AppThemeDialog,
                { _, year, month, day ->
                    this.month = month
                    this.day = day
                    this.year = year

                    // This calendar only formats the label. The picked values are stored in the
                    // fields above.
                    var dateCal = getCalendarFromDateTime(month, day, year, 0, 0, 0)

                    val monthNamedDate =
                        SimpleDateFormat("MMMM d", Locale.getDefault())
                    binding.textDate.text = monthNamedDate.format(dateCal.time)
                },
                yearDateSelect, monthDateSelect, dayDateSelect
            )
            dialog.show()
        }
    }

    /**
     * Like InitDateSelector, the dialog's start hour and minute are fixed when this runs, and the
     * last argument selects the 12-hour display.
     */
    private fun InitTimeSelector(hour: Int, minute: Int) {
        binding.textTime.setOnClickListener {
            val mTimePicker = TimePickerDialog(
                activity!!,
                R.style.AppThemeDialog,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(
                        timePicker: TimePicker,
                        newHour: Int,
                        newMinute: Int
                    ) {
                        // Only the hour is stored. newMinute is not kept, and saving uses minute
                        // 0.
                        this@OCDQuizScheduleFragment.hour = newHour
                        val tempTimeCal = Calendar.getInstance(Locale.getDefault())
                        // Takes the current time with the new hour set. "h a" hides the minutes,
                        // so only the hour shows in the label.
                        tempTimeCal[Calendar.HOUR_OF_DAY] = newHour

                        val timeOfDay =
                            SimpleDateFormat("h a", Locale.getDefault())
                        binding.textTime.text = timeOfDay.format(tempTimeCal.time)
                    }
                }, hour, minute, false
            )
            mTimePicker.setTitle("Select Time")

            mTimePicker.show()
        }
    }

    fun showComplete() {
        val layoutComplete = binding.layoutComplete
        val completedTitle = mContext.getString(R.string.ybocs_reminder_complete)

        showCompleteOverlay(layoutComplete, completedTitle)
        // Returns after 2000 ms only if the fragment is still attached, since the user may have
        // left during the delay.
        Handler().postDelayed({
            if (isFragmentAttached(isAdded, activity)) {
                navigator.back(view)
            }
        }, 2000)
    }

    fun showError(text: String) {
        val layoutError = binding.layoutError
        // A second error while the overlay is visible neither reanimates it nor replaces its text.
        if (!error) {
            error = true

            layoutError.root.visibility = View.VISIBLE
            val fadeInAnimation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            layoutError.layoutBackground.startAnimation(fadeInAnimation)
            val slideInAnimation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            layoutError.layoutCardError.startAnimation(slideInAnimation)

            // The main button hides the overlay and reloads. The close button only hides it.
            layoutError.btnError.setOnClickListener { hideError() }
            layoutError.btnDialogClose.setOnClickListener { hideError(false) }

            // An empty message falls back to the generic error string.
            if (text != "") {
                layoutError.textErrorDescription.text = text
            } else {
                layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }
        }
    }

    fun hideError(refresh: Boolean = true) {
        val layoutError = binding.layoutError
        if (error) {
            error = false

            val fadeOutAnimation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            layoutError.layoutBackground.startAnimation(fadeOutAnimation)
            // The same Animation instance runs on the background and the card. Its end callback
            // hides the overlay and, with refresh, reloads.
            fadeOutAnimation.setAnimationListener(object :
                Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation?) {
                }

                override fun onAnimationRepeat(arg0: Animation?) {
                }

                // GONE is set after the fade, so the overlay stays visible until the animation
                // ends.
                override fun onAnimationEnd(arg0: Animation?) {
                    layoutError.root.visibility = View.GONE
                    if (refresh) {
                        Refresh()
                    }
                }
            })

            layoutError.layoutCardError.startAnimation(fadeOutAnimation)
        }
    }

    fun showErrorConnection() {
        val layoutErrorConnection = binding.layoutErrorConnection
        if (!errorConnection) {
            errorConnection = true

            layoutErrorConnection.root.visibility = View.VISIBLE
            val slideInAnimation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            layoutErrorConnection.root.startAnimation(slideInAnimation)

            // Retry reloads and hides the banner only when a connection exists. Otherwise a toast
            // appears and the banner stays.
            layoutErrorConnection.btnConnection.setOnClickListener {
                // Retry connection
                if (App.mInstance.isConnected()) {
                    Refresh()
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
        val layoutErrorConnection = binding.layoutErrorConnection
                // The binding getter never returns null here, so errorConnection decides whether
                // the fade-out runs.
                if (layoutErrorConnection != null && errorConnection) {
                    errorConnection = false


                    val fadeOutAnimation: Animation =
                        AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
                    fadeOutAnimation.setAnimationListener(object :
                        Animation.AnimationListener {
                        override fun onAnimationStart(arg0: Animation?) {
                        }

                        override fun onAnimationRepeat(arg0: Animation?) {
                        }

                        override fun onAnimationEnd(arg0: Animation?) {
                            layoutErrorConnection.root.visibility = View.GONE
                        }
                    })
                    // The banner turns GONE only in onAnimationEnd, so it stays visible until the
                    // fade finishes.
                    layoutErrorConnection.root.startAnimation(fadeOutAnimation)
                }
    }
}

/*
 * Shows the end-of-exercise flow as a series of screens, each inflated into one LinearLayout
 * inside a view-stub layout. The key of the shown screen lives in currentScreen and screenList,
 * and initLayout picks the layout for a key. Button clicks call onMessageEvent, which moves on
 * through nextPage: the first screen leads to the progress graph, then to the final screen after a
 * therapy-main request, and the final button closes the fragment. The first screen's text depends
 * on the anxiety rating in the ExerciseData read from the arguments, and ratings of 3 or lower
 * first ask the repository for the exercise end screen. The screen key and list are saved with the
 * instance state and restored when the fragment is recreated.
 */
package com.belvonix.nocd

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseEnd1Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseEnd2Binding
import com.belvonix.nocd.databinding.LayoutTherapyExerciseEndProgressBinding
import com.belvonix.nocd.model.ExerciseData
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.ExerciseEndScreen
import com.belvonix.nocd.repository.ExposureTile
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TherapyMain
import net.skoumal.fragmentback.BackFragment
import timber.log.Timber

class TherapyEndFragment : Fragment(), BackFragment {
    private var _binding: FragmentViewstubBinding? = null
    /**
     * Non-null accessor; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Application context, set in onCreate; used to inflate every screen and to resolve chart
     * colors.
     */
    lateinit var mContext: Context
    lateinit var hierarchyRepository: HierarchyRepositoryImpl

    lateinit var viewStubLayout: LinearLayout

    /**
     * Stays a default ExerciseData unless getData finds a parcelable under BUNDLE_NAV_DATA in the
     * arguments.
     */
    var data: ExerciseData = ExerciseData()
    val CURRENT_SCREEN = "CURRENT_SCREEN"
    var currentScreen = THERAPY_END_1
    val SCREEN_LIST = "SCREEN_LIST"
    /**
     * Screen history; nextPage resets it to one entry, and calculateScreen leaves at least one
     * entry, so reading its last element in Refresh and onViewCreated finds an element.
     */
    var screenList = ArrayList<String>()

    val ITEM_ID = "ITEM_ID"
    var exposureID = ""
    /**
     * Sent under BUNDLE_NAV_DATA to the exercise fragment when the THERAPY_END_3 event arrives.
     */
    var exposureTile = ExposureTile()

    /**
     * Selects the title and subtitle strings in InflateEnd_1; DEFAULT and HIGH come straight from
     * the rating, LOW and LOWFIRST from the end-screen request.
     */
    enum class End1Types {
        LOW, LOWFIRST, DEFAULT, HIGH
    }

    internal var navigator = Navigator()

    /**
     * These keys name screens in initLayout and are also the event names that onMessageEvent
     * reacts to.
     */
    companion object {
        val THERAPY_END_1 = "THERAPY_END_1"
        val THERAPY_END_2 = "THERAPY_END_2"
        val THERAPY_END_PROGRESS = "THERAPY_END_PROGRESS"
        val THERAPY_END_3 = "THERAPY_END_3"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment is not attached to an activity at this point.
        mContext = activity?.applicationContext!!

        hierarchyRepository = HierarchyRepositoryImpl(
            App.mInstance.mNetworkManager,
            App.mInstance.mMonitoring
        )

        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getString(CURRENT_SCREEN, THERAPY_END_1)
            // The !! relies on onSaveInstanceState always writing this key together with
            // CURRENT_SCREEN.
            screenList = savedInstanceState.getStringArrayList(SCREEN_LIST)!!
        }

        // The Boolean result is ignored; without arguments the default ExerciseData is used.
        getData(arguments)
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

        // Container that every screen's root view is added to.
        viewStubLayout = view.findViewById(R.id.layout_viewstub)

        if (savedInstanceState != null) {
            // Trims the restored list so it ends at currentScreen, then shows that last entry
            // again.
            calculateScreen(currentScreen)
            initLayout(screenList[screenList.size - 1])
            exposureID = savedInstanceState.getString(ITEM_ID, "")

        } else {
            // On a first start currentScreen is THERAPY_END_1 and the list is empty, so
            // calculateScreen resets the list to [THERAPY_END_1] and the first screen is shown.
            Refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_SCREEN, currentScreen)
        outState.putStringArrayList(SCREEN_LIST, screenList)
    }

    override fun onBackPressed(): Boolean {
        // Always returns true after showing the messages; back presses never navigate from this
        // method.
        App.mInstance.showIterableMessages()
        return true
    }

    override fun getBackPriority() = 0

    fun Refresh() {
        calculateScreen(currentScreen)
        initLayout(screenList[screenList.size - 1])
    }

    fun nextPage(screen: String) {
        // Clears the old screen so the container holds only the new one; the history is reduced to
        // this single key.
        viewStubLayout.removeAllViews()
        screenList.clear()
        screenList.add(screen)
        currentScreen = screen
        initLayout(screen)
    }

    fun initLayout(screen: String) {
        if (screen == THERAPY_END_1) {

            // Each branch ends the screen event right away, before or while its layout is built.
            App.mInstance.sendScreenStart("therapy_exercise_rate_end_anxiety")
            // anxiety 3 or lower
            if (data.anxiety <= 3) {
                App.mInstance.sendScreenEnd("therapy_exercise_rate_end_anxiety")
                GetExerciseEndScreenRequest()

                // anxiety 8 or higher
            } else if (data.anxiety >= 8) {
                App.mInstance.sendScreenEnd("therapy_exercise_rate_end_anxiety")
                InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.HIGH)

                // anxiety 4 - 7
            } else {
                App.mInstance.sendScreenEnd("therapy_exercise_rate_end_anxiety")
                InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.DEFAULT)
            }

        } else if (screen == THERAPY_END_PROGRESS) {

            App.mInstance.sendScreenStart("therapy_exercise_progress_graph")
            InflateEnd_Progress(mContext, viewStubLayout, view!!)

        } else if (screen == THERAPY_END_2) {

            InflateEnd_2(mContext, viewStubLayout, view!!, hierarchyRepository)

        } else if (screen == THERAPY_END_3) {

            // no layout is shown for this screen

        } else {
            // Any unknown key falls back to the default first screen.
            InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.DEFAULT)
        }
    }

    fun onMessageEvent(event: String) {
        if (event == THERAPY_END_1) {
            nextPage(THERAPY_END_PROGRESS)

        } else if (event == THERAPY_END_PROGRESS) {
            // Success and Error both move to THERAPY_END_2, so the result is not read; the
            // transition simply waits for the response.
            hierarchyRepository.getTherapyMainScreen(App.mInstance.accessToken, Callback { result: RemoteResponse<TherapyMain> ->
                when (result) {
                    is RemoteResponse.Success -> {
                        nextPage(THERAPY_END_2)
                    }

                    is RemoteResponse.Error -> {
                        nextPage(THERAPY_END_2)
                    }
                }
            })
        } else if (event == THERAPY_END_3) {

            // Passes exposureTile to the exercise fragment under the same key that getData reads.
            var args = Bundle()
            args.putParcelable("BUNDLE_NAV_DATA", exposureTile)
            navigator.navigate(this, R.id.action_therapyEndFragment_to_exerciseFragment, args)

        } else if (event == "TOOLBAR_CLOSE") {

            close()
        }
        // Logs every event, including ones no branch matched.
        Timber.d(event)
    }

    fun close() {
        navigator.back(view)
    }

    fun calculateScreen(currentScreen: String) {
        // The size check always holds when the index is found, so the list is always cut after
        // that entry. For example, [END_1, PROGRESS, END_2] with PROGRESS becomes [END_1,
        // PROGRESS]. A key that is not in the list resets the history to [THERAPY_END_1].
        val indexScreen = screenList.indexOf(currentScreen)
        if (indexScreen != -1) {
            if (indexScreen + 1 <= screenList.size) {
                val newList = screenList.subList(0, indexScreen + 1)
                // Copied into a new ArrayList because subList returns only a view of the old list.
                screenList = ArrayList<String>(newList)
            }
            this.currentScreen = currentScreen
        } else {
            screenList.clear()
            screenList.add(THERAPY_END_1)
            this.currentScreen = THERAPY_END_1
        }
    }

    fun InflateEnd_1(
        context: Context,
        viewStubLayout: LinearLayout,
        view: View,
        type: End1Types
    ) {
        // The fragment view is passed as the parent for layout parameters only; the root is
        // attached to viewStubLayout at the end.
        val binding = LayoutTherapyExerciseEnd1Binding.inflate(
            LayoutInflater.from(context),
            view as ViewGroup,
            false
        )

        binding.btnNextEnd.setOnClickListener {
            // Disabled on the first tap so repeated taps cannot send the event twice.
            binding.btnNextEnd.isEnabled = false
            onMessageEvent(THERAPY_END_1)
        }

        when (type) {
            End1Types.LOW -> {
                binding.textTitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_low_title)
                binding.textSubtitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_low_description)
            }
            End1Types.LOWFIRST -> {
                binding.textTitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_low_first_title)
                binding.textSubtitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_low_first_description)
            }
            End1Types.DEFAULT -> {
                binding.textTitle.text =
                    context.getString(R.string.therapy_exercise_end_1_title)
                binding.textSubtitle.text =
                    context.getString(R.string.therapy_exercise_end_1_description)
            }
            End1Types.HIGH -> {
                binding.textTitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_high_title)
                binding.textSubtitle.text =
                    context.getString(R.string.therapy_exercise_dialog_end_high_description)
            }
        }

        viewStubLayout.addView(binding.root)
    }

    fun InflateEnd_Progress(context: Context, viewStubLayout: LinearLayout, view: View) {
        val binding = LayoutTherapyExerciseEndProgressBinding.inflate(
            LayoutInflater.from(context),
            view as ViewGroup,
            false
        )

        // General
        val minutes = data.time / 60
        // For example, a time of 125 gives 2 and 5, shown as "2:05".
        val secs = data.time % 60
        binding.textTime.text = String.format("%d:%02d", minutes, secs)

        // Needs at least two ratings; the start value is the first list entry, but the end value
        // is data.anxiety, not the last entry. For example, [6, 4] with anxiety 4 shows "6/10" and
        // "4/10".
        if (data.anxietyList.size >= 2) {
            binding.textAnxietyBegin.text = String.format("%d/10", data.anxietyList[0])
            binding.textAnxietyEnd.text = String.format("%d/10", data.anxiety)

        } else {
            binding.textAnxietyBegin.text = "-"
            binding.textAnxietyEnd.text = "-"
        }

        // Graph
        initChart(binding.progressGraph, convertGraphData(binding.progressGraph, data.anxietyList))

        // Button
        binding.btnNextEndProgress.setOnClickListener {
            binding.btnNextEndProgress.isEnabled = false
            onMessageEvent(THERAPY_END_PROGRESS)
        }
        viewStubLayout.addView(binding.root)
    }

    fun InflateEnd_2(
        context: Context,
        viewStubLayout: LinearLayout,
        view: View,
        repositoryImpl: HierarchyRepositoryImpl
    ) {
        val binding = LayoutTherapyExerciseEnd2Binding.inflate(
            LayoutInflater.from(context),
            view as ViewGroup,
            false
        )

        // Fixed text, set over whatever the layout defines.
        binding.doneForToday.setText("Nice work completing this exercise!")
        binding.btnNextEnd2.setOnClickListener {
            binding.btnNextEnd2.isEnabled = false
            onMessageEvent("TOOLBAR_CLOSE")
        }

        viewStubLayout.addView(binding.root)

    }

    /**
     * X values are the list positions starting at 0, so [7, 5, 3] becomes (0,7), (1,5), (2,3); an
     * empty list gives an empty data set.
     */
    fun convertGraphData(chart: LineChart, items: ArrayList<Int>): LineData {
        val series: ArrayList<Entry> = ArrayList()
        var x = 0
        for (y in items) {
            series.add(Entry(x++.toFloat(), y.toFloat()))
        }

        val dataSet = LineDataSet(series, "")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.cubicIntensity = 0.20f
        dataSet.lineWidth = 1.25f
        dataSet.circleRadius = 5f
        dataSet.circleHoleRadius = 4f
        dataSet.color = ContextCompat.getColor(mContext, R.color.colorPrimary)
        dataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        dataSet.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.bg_pale_blue))
        dataSet.highLightColor = Color.WHITE
        dataSet.setDrawValues(false)

        dataSet.setDrawFilled(true)
        // The lambda reads the left-axis minimum when the chart draws the fill, so it sees the 0
        // that initChart sets later, and the area is filled down to 0.
        dataSet.setFillFormatter(IFillFormatter { _, _ -> chart.axisLeft.axisMinimum })

        return LineData(dataSet)
    }

    fun initChart(chart: LineChart, data: LineData) {
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        chart.setTouchEnabled(false)

        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)

        chart.legend.isEnabled = false

        chart.axisRight.isEnabled = false

        val yAxis = chart.axisLeft
        // Forcing 5 labels on the 0–10 range places them at 0, 2.5, 5, 7.5 and 10.
        yAxis.setLabelCount(5, true)
        yAxis.axisMaximum = 10f
        yAxis.axisMinimum = 0f
        yAxis.textColor = ContextCompat.getColor(mContext, R.color.textPrimary)
        yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        yAxis.setDrawGridLines(true)
        yAxis.axisLineColor = Color.WHITE

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = true
        // Keeps x labels on whole indices, one for each rating.
        xAxis.granularity = 1f

        chart.data = data
    }

    fun GetExerciseEndScreenRequest() {
        hierarchyRepository.getExerciseEndScreen(App.mInstance.accessToken, data.id, Callback { result: RemoteResponse<ExerciseEndScreen> ->
            if (view == null) return@Callback
            when (result) {
                is RemoteResponse.Success -> {
                    // A getting-easier result picks the LOWFIRST texts; otherwise, and on any
                    // error, the LOW texts are shown.
                    if (result.success.gettingEasier) {
                        InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.LOWFIRST)
                    } else {
                        InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.LOW)
                    }
                }

                is RemoteResponse.Error -> {
                    InflateEnd_1(mContext, viewStubLayout, view!!, End1Types.LOW)
                }
            }
        })
    }

    fun getData(arguments: Bundle?): Boolean {
        // Returns true only when a non-null ExerciseData was found and stored in data.
        val lData = arguments?.getParcelable<ExerciseData>("BUNDLE_NAV_DATA")
        if (lData != null) {
            data = lData
            return true
        }
        return false
    }
}

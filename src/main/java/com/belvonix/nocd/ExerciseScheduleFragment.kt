/*
 * Shows the schedule choices for one exposure item and saves the chosen one to the server. The
 * item comes from the "BUNDLE_NAV_ITEM" argument, or from saved state on re-creation.
 * onViewCreated wires the buttons and calls Refresh, which loads the offered times into
 * mScheduleTimes and the current choice into mSelectedTime. Tapping the time opens a picker over
 * those times. Continue sends mSelectedTime through setPlan and pops the back stack on success.
 */
package com.belvonix.nocd

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.shawnlin.numberpicker.NumberPicker
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentExerciseScheduleBinding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.Exposure
import com.belvonix.nocd.repository.HierarchyRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.TherapyPractice
import com.belvonix.nocd.utils.isFragmentAttached

import timber.log.Timber

class ExerciseScheduleFragment : Fragment() {

	lateinit var hierarchyRepository: HierarchyRepositoryImpl
	lateinit var mContext: Context
	
	private var _binding: FragmentExerciseScheduleBinding? = null
	/**
	 * Valid only while the view exists; reading it before onCreateView throws.
	 */
	private val binding get() = _binding!!
	
	val ITEM = "ITEM"
	
	/**
	 * Starts as an empty Exposure until replaced in onCreate; its exposureID keys both getPlans
	 * and setPlan.
	 */
	private var mItem = Exposure()
	
	/**
	 * Filled only by a successful Refresh; while empty, tapping the time does nothing.
	 */
	private val mScheduleTimes = ArrayList<Int>()
	
	private var mSelectedTime = 0
	
	internal var navigator = Navigator()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Keeps the application context rather than the activity for string lookups and toasts.
		this.mContext = activity?.applicationContext!!
		hierarchyRepository = HierarchyRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
		
		if (savedInstanceState != null) {
			// Only mItem is saved; the times are fetched again by Refresh in onViewCreated.
			mItem = savedInstanceState.getParcelable(ITEM)!!
		} else {
			// If the argument is absent, getData returns false and mItem stays the empty default.
			getData(arguments!!)
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		_binding = FragmentExerciseScheduleBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.toolbar.btnBackThick.setOnClickListener {
			try {
				Navigation.findNavController(view).popBackStack()
			} catch (e: IllegalArgumentException) {
				Timber.e(e)
			}
		}
		
		binding.btnContinue.setOnClickListener {
			// Disabled before the request so repeated taps send nothing more; only an error
			// response enables it again.
			binding.btnContinue.isEnabled = false
			SetExerciseScheduleRequest(mSelectedTime)
		}
		
		binding.textTime.setOnClickListener {
			if (mScheduleTimes.size > 0) {
				// Inflates the dialog layout against the fragment root, and from here on the name
				// view means the dialog view.
				val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_number_picker, view as ViewGroup, false)
				val picker = view.findViewById<NumberPicker>(R.id.number_picker)
				picker.typeface = Typeface.create("product_sans", Typeface.NORMAL)
				
				val displayed = mScheduleTimes.map {
					String.format(mContext.getString(R.string.schedule_practice), it.toString())
				}
				
				// Picker values are 1-based positions in mScheduleTimes
				picker.minValue = 1
				picker.maxValue = displayed.size
				picker.displayedValues = displayed.toTypedArray()
				// With times [10, 20, 30] and 20 selected, indexOf gives 1, so the picker starts
				// at 2.
				picker.value = mScheduleTimes.indexOf(mSelectedTime) + 1
				
				AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
					.setView(view)
					.setPositiveButton(android.R.string.ok) { dialog, _ ->
						dialog.dismiss()
						// The dialog can still be answered after the fragment detaches, so binding
						// is touched only when isFragmentAttached passes.
						if (isFragmentAttached(isAdded, activity)) {
							// Maps the 1-based picker value back, e.g. 2 gives mScheduleTimes[1],
							// which is 20.
							mSelectedTime = mScheduleTimes[picker.value - 1]
							binding.textTime.text = String.format(mContext.getString(R.string.schedule_practice), mSelectedTime)
						}
					}.setNegativeButton(android.R.string.cancel) { dialog, _ ->
						dialog.cancel()
					}
					.show()
			}
		}
		
		binding.textTime.text = mContext.getString(R.string.loading_etc)
		Refresh()
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		Timber.d("onSaveInstanceState")
		outState.putParcelable(ITEM, mItem)
	}
	
	override fun onResume() {
		super.onResume()
		App.mInstance.sendScreenStart("therapy_exercise_schedule")
	}
	
	override fun onStop() {
		super.onStop()
		App.mInstance.sendScreenEnd("therapy_exercise_schedule")
	}
	
	fun Refresh() {
		hierarchyRepository.getPlans(App.mInstance.accessToken, mItem.exposureID, Callback { result: RemoteResponse<TherapyPractice> ->
			when (result) {
				is RemoteResponse.Success -> {
					// Continue becomes usable only after times have loaded; the error branch keeps
					// it disabled.
					binding.btnContinue.isEnabled = true
					mScheduleTimes.clear()
					mScheduleTimes.addAll(result.success.improvementTimes)
					mSelectedTime = result.success.selectedImprovementTime
					binding.textTime.text = String.format(mContext.getString(R.string.schedule_practice), mSelectedTime)
				}
				is RemoteResponse.Error   -> {
					binding.btnContinue.isEnabled = false
					Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
					binding.textTime.text = mContext.getString(R.string.error_etc)
				}
			}
		})
	}
	
	fun SetExerciseScheduleRequest(time: Int) {
		hierarchyRepository.setPlan(App.mInstance.accessToken, time, mItem.exposureID, Callback { result: RemoteResponse<Any> ->
			when (result) {
				is RemoteResponse.Success -> try {
					// If the view is already gone when the response arrives, nothing is popped.
					view?.let { Navigation.findNavController(it).popBackStack() }
				} catch (e: IllegalArgumentException) {
					Timber.e(e)
				}
				is RemoteResponse.Error   -> {
					binding.btnContinue.isEnabled = true
					Toast.makeText(mContext, result.error.message, Toast.LENGTH_SHORT).show()
				}
			}
		})
	}
	
	fun getData(arguments: Bundle): Boolean {
		// Returns whether the item was found, reading the parcelable once to test and again to
		// store it.
		return if (arguments.getParcelable<Parcelable>("BUNDLE_NAV_ITEM") != null) {
			mItem = arguments.getParcelable("BUNDLE_NAV_ITEM")!!
			true
		} else {
			false
		}
	}
}

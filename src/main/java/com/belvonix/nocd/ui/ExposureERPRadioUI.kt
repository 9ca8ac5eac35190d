/*
 * Builds a step where the user picks one exposure from a RecyclerView of radio rows, attaches it
 * to viewStubLayout and reveals the Next button. The rows are the data list passed in. A radio
 * click clears every radioSelected flag, sets the clicked one and pushes the list to the adapter.
 * Next saves that same list through storageCallback and then posts destination as an ActionEvent
 * on the default EventBus.
 */
package com.belvonix.nocd.ui

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.TherapyExposureRadioAdapter
import com.belvonix.nocd.databinding.LayoutExposureErpRadioBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.DataInterface
import com.belvonix.nocd.interfaces.StorageInterface
import com.belvonix.nocd.model.SelectableExposure
import com.belvonix.nocd.utils.ShowTips

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.greenrobot.eventbus.EventBus

fun ExposureERPRadioUI(activity: Activity, viewStubLayout: LinearLayout, view: View, destination: String, progress: Float, progressText: String, data: ArrayList<SelectableExposure>, storageCallback: StorageInterface) {

    val context = activity.applicationContext

    val itemBinding = LayoutExposureErpRadioBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    setToolbarProgress(itemBinding.toolbarTherapy.progressBar, itemBinding.toolbarTherapy.textCounter, progress, progressText)
    setToolbar(itemBinding.toolbarTherapy.btnBack, itemBinding.toolbarTherapy.btnClose)

    itemBinding.textTitle.text = context.getText(R.string.therapy_exposure_erp_title)


    itemBinding.textTip.setOnClickListener {
        ShowTips(activity, view, context.getString(R.string.therapy_what_is_erp))
    }


    var checkedExposurePosition = -1
    var adapter: TherapyExposureRadioAdapter? = null
    // Starts as an empty list so the adapter can be built, and is reassigned to data below;
    // because the click and Next lambdas capture this variable rather than its value, both act on
    // data from then on.
    var myDataList: ArrayList<SelectableExposure> = ArrayList()




    // Click handler for radio button
    val radioClickInterface = object : DataInterface {
        override fun onClick(view: View?, item: Any, position: Int) {
            itemBinding.btnNext.isEnabled = true

            // Clearing every flag before setting the clicked one leaves exactly one row selected;
            // e.g. clicking position 1 of 3 leaves only index 1 true.
            var i = 0
            val t = myDataList.size
            if (t > 0) {
                while (i < t) {
                    myDataList[i++].radioSelected = false
                }
            }

            myDataList[position].radioSelected = true
            adapter?.updateListFast(myDataList)
            checkedExposurePosition = position
        }
    }

    // Create new adapter
    adapter = TherapyExposureRadioAdapter(myDataList, radioClickInterface)
    itemBinding.recyclerView.adapter = adapter
    itemBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    itemBinding.recyclerView.itemAnimator = SlideInUpAnimator()
    itemBinding.recyclerView.itemAnimator!!.addDuration = 300



    // Validate the current selection and move to the next screen
    itemBinding.btnNext.setOnClickListener {
        itemBinding.btnNext.isEnabled = false

        //**ASSOCIATION PROPERTY: Save nested list locally BEFORE MOVE TO NEXT TID
        storageCallback.setExposures(myDataList)
        EventBus.getDefault().post(ActionEvent(destination))
    }



    // Insert items onto the recyclerview - Add nice delay
    viewStubLayout.addView(itemBinding.root)

    // The list reaches the adapter 50 ms after the view is attached, posted on the current
    // thread's Looper.
    myDataList = data
    Handler().postDelayed({
        adapter?.updateList(myDataList)
    }, 50)


    // Enable continue button when data validation is met
    for (item in myDataList) {
        if (item.radioSelected) {
            itemBinding.btnNext.isEnabled = true
        }
    }



    // Next Button Animation - Expose Button after a 150 ms delay per item added to recyclerview to compensate for adapter delay
    val delay = (myDataList.size * 300 / 2).toLong()
    itemBinding.btnNext.alpha = 0f
    itemBinding.btnNext.translationY = 100f
    itemBinding.btnNext.animate().setDuration(400).setStartDelay(delay).alpha(1f).translationYBy(-80f).setInterpolator(DecelerateInterpolator()).start()


}

/*
 * Lets the user pick a birthday on the first eligibility layout and saves it at once. A click goes
 * through the fragment's handleClick to showBirthdayPicker, which opens a date dialog seeded from
 * three shared Ref.IntRef holders. The chosen date is written back into those holders, shown in
 * textBirthday, gates btnNext6 by age and is sent to the server. Because the refs outlive each
 * dialog, reopening the picker starts on the last date chosen.
 */
package com.belvonix.nocd

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.belvonix.nocd.databinding.LayoutPremiumEligibility1Binding
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.utils.birthdayToAge
import kotlin.jvm.internal.Ref

class PremiumEligibilityClickListener(
    private val fragment: PremiumEligibilityFragment,
    private val month: Ref.IntRef,
    private val day: Ref.IntRef,
    private val year: Ref.IntRef,
    private val binding: LayoutPremiumEligibility1Binding,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The View argument is passed along, but handleClick does not use it.
        fragment.handleClick(month, day, year, binding, repositoryImpl, context, view)
    }
}

private fun PremiumEligibilityFragment.handleClick(month: Ref.IntRef, day: Ref.IntRef, year: Ref.IntRef, binding: LayoutPremiumEligibility1Binding,
                                                  repositoryImpl: PremiumRepositoryImpl, context: Context, view: View?) {
    showBirthdayPicker(requireActivity(), context, repositoryImpl, month, day, year, binding.textBirthday, binding.btnNext6)
}

/**
 * Opens the birthday picker on the date held in the refs (zero-based month), stores the picked
 * date there, shows it, enables next from age 18 and sends it to the server.
 */
internal fun showBirthdayPicker(activity: Activity, context: Context, repositoryImpl: PremiumRepositoryImpl, month: Ref.IntRef, day: Ref.IntRef,
                                year: Ref.IntRef, textBirthday: TextView, btnNext: Button) {
    DatePickerDialog(activity, R.style.AppThemeDialog, DatePickerDialog.OnDateSetListener { _, y, m, d ->
        month.element = m
        day.element = d
        year.element = y
        // The picker's month is zero-based, so picking 5 March 2000 gives m = 2, shows "3/5/2000"
        // and sends month "3".
        textBirthday.text = "${m + 1}/$d/$y"
        btnNext.isEnabled = birthdayToAge(m, d, y) >= 18
        // The date is stored and age-checked even offline; only the server save is skipped.
        if (App.mInstance.isConnected()) {
            repositoryImpl.setPremiumBirthday(App.mInstance.accessToken, (m + 1).toString(), d.toString(), y.toString(), Callback { result ->
                if (result is RemoteResponse.Error) Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
            })
        } else {
            Toast.makeText(context, R.string.toast_error_connection, Toast.LENGTH_SHORT).show()
        }
    }, year.element, month.element, day.element).show()
}

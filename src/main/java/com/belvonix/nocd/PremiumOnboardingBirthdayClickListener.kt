package com.belvonix.nocd

import android.content.Context
import android.view.View
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding6Binding
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to PremiumOnboardingFragment.onBirthdayClick. The month, day and year Refs are
 * shared boxes, so changes made there are seen by later clicks.
 */
class PremiumOnboardingBirthdayClickListener(
    val fragment: PremiumOnboardingFragment,
    val month: Ref.IntRef,
    val day: Ref.IntRef,
    val year: Ref.IntRef,
    val binding: LayoutPremiumOnboarding6Binding,
    val repository: PremiumRepositoryImpl,
    val context: Context,
) : View.OnClickListener {
    override fun onClick(view: View) {
        PremiumOnboardingFragment.onBirthdayClick(fragment, month, day, year, binding, repository, context, view)
    }
}

package com.belvonix.nocd

import android.content.Context
import android.view.View
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding2Binding
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to PremiumOnboardingFragment.onReasonsNextClick. The binding, selection holder and
 * destination are fixed when the listener is built.
 */
class PremiumOnboardingReasonsClickListener(
    val binding: LayoutPremiumOnboarding2Binding,
    val selectedRef: Ref.ObjectRef<*>,
    val repository: PremiumRepositoryImpl,
    val fragment: PremiumOnboardingFragment,
    val destination: String,
    val context: Context
) : View.OnClickListener {
    override fun onClick(view: View) {
        PremiumOnboardingFragment.onReasonsNextClick(binding, selectedRef, repository, fragment, destination, context, view)
    }

}

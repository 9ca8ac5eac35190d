package com.belvonix.nocd

import android.content.Context
import android.view.View
import com.belvonix.nocd.databinding.LayoutPremiumOnboarding6Binding
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to PremiumOnboardingFragment.onClick5. The Ref counters are shared boxes, so
 * changes made there are seen by later clicks.
 */
class PremiumOnboardingClickListener5(
    val fragment: PremiumOnboardingFragment,
    val initFlag: Ref.IntRef,
    val count2: Ref.IntRef,
    val count3: Ref.IntRef,
    val binding: LayoutPremiumOnboarding6Binding,
    val repository: PremiumRepositoryImpl,
    val context: Context,
) : View.OnClickListener {
    override fun onClick(view: View) {
        PremiumOnboardingFragment.onClick5(fragment, initFlag, count2, count3, binding, repository, context, view)
    }
}

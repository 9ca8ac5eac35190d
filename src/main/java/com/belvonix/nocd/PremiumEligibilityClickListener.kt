package com.belvonix.nocd

import android.content.Context
import android.view.View
import com.belvonix.nocd.databinding.LayoutPremiumEligibility1Binding
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import kotlin.jvm.internal.Ref

/**
 * Forwards clicks to the fragment along with three shared Ref.IntRef holders, so values the
 * fragment writes into them carry over between clicks.
 */
class PremiumEligibilityClickListener(
    private val fragment: PremiumEligibilityFragment,
    private val intRef1: Ref.IntRef,
    private val intRef2: Ref.IntRef,
    private val intRef3: Ref.IntRef,
    private val binding: LayoutPremiumEligibility1Binding,
    private val repositoryImpl: PremiumRepositoryImpl,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.handleClick(intRef1, intRef2, intRef3, binding, repositoryImpl, context, view)
    }
}

package com.belvonix.nocd.erp

import android.view.View
import com.belvonix.nocd.R
import com.belvonix.nocd.TestBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SOSTest {
    @Test
    fun sosHomeSendsAUserWithoutAnErpPlanToTherapyFirst() {
        ErpUser.signIn()
        val activity = ErpUser.launch()
        ErpUser.go(activity, R.id.SOSFragment)
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_continue).performClick()
        TestBackend.waitFor { ErpUser.nav(activity).currentDestination!!.id == R.id.therapyFragment }
    }
}

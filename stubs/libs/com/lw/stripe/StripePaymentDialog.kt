// Stand-in (stubs/) for the com.lw.stripe payment dialog, written for this app.
package com.lw.stripe

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A card form dialog. It is a billing stand-in: no card can be turned into a Stripe source here,
 * so submitting or closing it answers unpaid (onDismiss).
 */
class StripePaymentDialog : DialogFragment() {

    interface OnStripePaymentDismissListener {
        fun onSuccess(dialog: Dialog, id: String)
        fun onDismiss()
    }

    private var listener: OnStripePaymentDismissListener? = null
    private var iconRes = 0
    private var title = ""
    private var subtitle = ""
    private var buttonText = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun field(hint: String) = EditText(ctx).apply {
            this.hint = hint
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            if (iconRes != 0) addView(ImageView(ctx).apply { setImageResource(iconRes) })
            addView(TextView(ctx).apply { text = title; textSize = 20f })
            addView(TextView(ctx).apply { text = subtitle })
            addView(field("Card number"), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(LinearLayout(ctx).apply {
                addView(field("MM/YY"), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(field("CVC"), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            })
            addView(Button(ctx).apply {
                text = buttonText
                setOnClickListener { dismiss() }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Recreated by the system without the caller's listener: nobody waits for an answer.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        /** Shows the card form; text1, text2 and option are passed by the app but shown nowhere. */
        @JvmStatic
        fun show(
            fm: FragmentManager?, publishKey: String, iconRes: Int, text1: String, title: String, subtitle: String,
            text2: String, buttonText: String, option: Boolean, listener: OnStripePaymentDismissListener
        ) {
            if (fm == null) {
                listener.onDismiss()
                return
            }
            val dialog = StripePaymentDialog()
            dialog.listener = listener
            dialog.iconRes = iconRes
            dialog.title = title
            dialog.subtitle = subtitle
            dialog.buttonText = buttonText
            dialog.show(fm, "StripePaymentDialog")
        }
    }
}

// Stand-in (stubs/) for the customratingdialogue RatingDialog library, written for this app.
package stream.customratingdialogue

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * A dialog with a coloured header (title, subtitle, close button), five stars and a submit button.
 * Submit reports onSubmit; closing it any other way reports onDismiss; each star change onRatingChanged.
 */
class RatingDialog private constructor(private val builder: Builder) : Dialog(builder.activity) {

    interface RatingDialogInterface {
        fun onSubmit(rating: Float)
        fun onRatingChanged(rating: Float)
        fun onDismiss(rating: Float)
    }

    class Builder(internal val activity: Activity) {
        internal var headerColor = 0
        internal var closeColor = 0
        internal var title = ""
        internal var titleColor = 0
        internal var titleFont = 0
        internal var subtitle = ""
        internal var submitDrawable = 0
        internal var ribbonColor = 0
        internal var submitText = "Submit"
        internal var submitTextColor = 0
        internal var listener: RatingDialogInterface? = null

        fun setHeaderBackgroundColor(colorRes: Int) = apply { headerColor = colorRes }
        fun setCloseButtonColor(colorRes: Int) = apply { closeColor = colorRes }
        fun setTitle(title: String) = apply { this.title = title }
        fun setTitleColor(colorRes: Int) = apply { titleColor = colorRes }
        fun setTitleFont(fontRes: Int) = apply { titleFont = fontRes }
        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun setSubmitButtonDrawable(drawableRes: Int) = apply { submitDrawable = drawableRes }
        fun setSubmitButtonRibbonColor(colorRes: Int) = apply { ribbonColor = colorRes }
        fun setSubmitText(text: String) = apply { submitText = text }
        fun setSubmitTextColor(colorRes: Int) = apply { submitTextColor = colorRes }
        fun setRatingDialogInterface(listener: RatingDialogInterface) = apply { this.listener = listener }
        fun build() = RatingDialog(this)
    }

    private var submitted = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ctx = builder.activity
        fun color(res: Int, fallback: Int) = if (res != 0) ContextCompat.getColor(ctx, res) else fallback
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        val stars = RatingBar(ctx).apply { numStars = 5; stepSize = 1f }
        val close = TextView(ctx).apply {
            text = "\u2715"
            setTextColor(color(builder.closeColor, Color.WHITE))
            gravity = Gravity.END
            setOnClickListener { cancel() }
        }
        val title = TextView(ctx).apply {
            text = builder.title
            textSize = 20f
            gravity = Gravity.CENTER
            setTextColor(color(builder.titleColor, Color.WHITE))
            if (builder.titleFont != 0) typeface = ResourcesCompat.getFont(ctx, builder.titleFont)
        }
        val subtitle = TextView(ctx).apply {
            text = builder.subtitle
            gravity = Gravity.CENTER
            visibility = if (builder.subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
        val header = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(color(builder.headerColor, Color.DKGRAY))
            addView(close)
            addView(title)
        }
        val submit = Button(ctx).apply {
            text = builder.submitText
            setTextColor(color(builder.submitTextColor, Color.WHITE))
            if (builder.submitDrawable != 0) setBackgroundResource(builder.submitDrawable)
            isEnabled = false
            setOnClickListener {
                submitted = true
                builder.listener?.onSubmit(stars.rating)
                dismiss()
            }
        }
        val ribbon = View(ctx).apply { setBackgroundColor(color(builder.ribbonColor, Color.TRANSPARENT)) }
        stars.setOnRatingBarChangeListener { _, rating, _ ->
            submit.isEnabled = rating > 0
            builder.listener?.onRatingChanged(rating)
        }
        setContentView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(subtitle)
            addView(stars, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(pad, pad, pad, pad) })
            addView(submit, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(ribbon, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad / 4))
        })
        setOnDismissListener { if (!submitted) builder.listener?.onDismiss(stars.rating) }
    }
}

/*
 * Shows the current customer's saved payment cards and lets the user add one, remove one or make
 * one the default, all through a Stripe CustomerSession. onViewCreated starts the session with an
 * EphemeralKeyProvider, then getCustomer fetches the customer. updateCardUI draws the first card
 * source as the large default card and the rest as rows in viewStubLayout. New cards come from
 * StripePaymentDialog into attachSourceToCustomer. Tapping a row opens a bottom sheet whose
 * choices call setCustomerDefaultSource or detachSourceFromCustomer. mSources holds the card
 * sources being displayed and is rebuilt or edited by each of these paths.
 */
package com.belvonix.nocd

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.lw.stripe.StripePaymentDialog
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import com.stripe.android.model.Source
import com.stripe.android.model.SourceCardData
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentPremiumPaymentMethodBinding
import com.belvonix.nocd.interfaces.BottomMenuClickInterface
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.ui.RoundedBottomSheetDialogFragment
import com.belvonix.nocd.utils.getCreditCardColorBackground
import com.belvonix.nocd.utils.getCreditCardColorCard
import com.belvonix.nocd.utils.getCreditCardDrawable
import com.belvonix.nocd.utils.getCreditCardIconDrawable
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.stripe.EphemeralKeyProvider

import timber.log.Timber

class PremiumPaymentMethodFragment : Fragment() {
    private var _binding: FragmentPremiumPaymentMethodBinding? = null
    /**
     * _binding is assigned in onCreateView, so reading binding before that point throws from the
     * !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Holds the application context taken in onCreate, and is used for strings, drawables and
     * toasts from asynchronous callbacks.
     */
    lateinit var mContext: Context

    private lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    /**
     * Container for every card row except the default one, looked up in onViewCreated. Each row is
     * tagged with its source id so that detachSourceFromCustomer can find it again.
     */
    lateinit var viewStubLayout: LinearLayout

    /**
     * Card sources in display order: index 0 is drawn as the default card and indexes 1 and up
     * become rows.
     */
    var mSources: ArrayList<Source> = ArrayList()

    /**
     * The card starts at 80% size, and every card animation grows it back to 1f from this scale.
     */
    val CARD_SHRINK_SCALE = 0.8f

    internal var navigator = Navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no activity when onCreate runs.
        mContext = activity!!.applicationContext
        // This repository is handed to EphemeralKeyProvider, which needs it to fetch the key that
        // CustomerSession requires.
        premiumRepositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPremiumPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        binding.btnBack.setOnClickListener {
            navigator.back(view)
        }
        // The card is shrunk up front so that the first setCardDefaultUI or showCardError call has
        // a visible grow animation.
        binding.layoutCard.scaleX = CARD_SHRINK_SCALE
        binding.layoutCard.scaleY = CARD_SHRINK_SCALE

        // CustomerSession.getInstance is used by every other method here, so the session must be
        // initialised before getCustomer runs. A key response beginning with "Error: " is shown on
        // the card instead of card details.
        CustomerSession.initCustomerSession(
            EphemeralKeyProvider(App.mInstance, premiumRepositoryImpl, object : EphemeralKeyProvider.ProgressListener {
                override fun onStringResponse(string: String) {
                    Timber.d("Stripe Ephemeral Key: $string")
                    if (string.startsWith("Error: ")) {
                        showCardError(string)
                    }
                }
                })
        )
        // Called only after initCustomerSession so that the retrieval runs against the new
        // session.
        getCustomer()
        binding.textAdd.setOnClickListener {
            // The dialog is given the publishable key and localized texts. The id it returns on
            // success is attached to the customer, and a plain dismiss changes nothing.
            StripePaymentDialog.show(
                fragmentManager, getString(R.string.stripe_publish_key), R.drawable.icon_nocd_fit, "",
                mContext.getString(R.string.payment_add_title), mContext.getString(R.string.payment_add_subtitle),
                "", mContext.getString(R.string.payment_add_button),
                true, object : StripePaymentDialog.OnStripePaymentDismissListener {
                    override fun onSuccess(dialog: Dialog, id: String) {
                        Timber.d("Stripe Success ID : $id")
                        attachSourceToCustomer(id)
                    }
                    override fun onDismiss() {
                        Timber.d("Stripe Dismiss")
                    }
                }
            )
        }
    }

    /**
     * Asks the session for the current customer: on success the whole card UI is redrawn, and on
     * failure the message, or an empty string when it is null, is shown on the card.
     */
    private fun getCustomer() {
        CustomerSession.getInstance()
            .retrieveCurrentCustomer(object : CustomerSession.CustomerRetrievalListener {
                override fun onCustomerRetrieved(customer: Customer) {
                    Timber.d("Stripe Customer ID: ${customer.id}, Source: ${customer.sources}")
                    updateCardUI(customer)
                }

                override fun onError(httpCode: Int, errorMessage: String?, stripeError: StripeError?) {
                    Timber.e("$errorMessage")
                    showCardError(errorMessage ?: "")
                }
            })
    }

    fun updateCardUI(customer: Customer) {
        // mSources is replaced before the attachment check, so it reflects the customer even when
        // nothing is drawn. mapNotNull drops every entry for which asSource returns null.
        mSources = (customer.sources.mapNotNull { it.asSource() }).toCollection(ArrayList())
        if (isFragmentAttached(isAdded, activity)) {
            // With no sources, the default card is hidden and the spinner stopped.
            if (mSources.size == 0) {
                binding.layoutCardDefault.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            } else if (mSources.size > 0) {
                // Example: for sources [A, B, C], A becomes the default card and B and C are
                // posted as rows.
                setCardDefaultUI(mSources[0])
                if (mSources.size > 1) {
                    // Old rows are cleared before redrawing, so that a repeated call, such as the
                    // one after a default change, does not duplicate them.
                    viewStubLayout.removeAllViews()
                    setCardListUI(mSources.subList(1, mSources.size).toCollection(ArrayList()))
                }
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    fun setCardDefaultUI(source: Source?) {
        if (isFragmentAttached(isAdded, activity)) {
            // Precondition: source must be non-null and carry a SourceCardData model, or this cast
            // throws.
            val source_data = source?.sourceTypeModel as SourceCardData
            binding.layoutCardDefault.visibility = View.VISIBLE
            binding.textCardNumber.text = String.format(getString(R.string.credit_card_number), source_data.last4)
            binding.textCardName.text = App.mInstance.handle
            // The month is zero-padded and the year is cut to its last two digits when it is
            // longer than two. Example: month 3, year 2027 gives "03/27"; year 7 stays as is,
            // giving "03/7".
            binding.textCardExpiration.text =
                "${String.format("%02d", source_data.expiryMonth)}/${if (source_data.expiryYear.toString().length > 2) source_data.expiryYear.toString()
                    .substring(source_data.expiryYear.toString().length - 2, source_data.expiryYear.toString().length) else source_data.expiryYear}"
            binding.imageCardIcon.setImageDrawable(getCreditCardIconDrawable(mContext, source_data.brand))

            binding.layoutCard.scaleX = CARD_SHRINK_SCALE
            binding.layoutCard.scaleY = CARD_SHRINK_SCALE
            // Grows the card from CARD_SHRINK_SCALE to full size over 600 ms, overshooting
            // slightly before settling.
            binding.layoutCard.animate()
                .setDuration(600)
                .scaleX(1f).scaleY(1f)
                .setInterpolator(OvershootInterpolator())
                .start()

            // One Animation instance is shared by the three views. Alphas are reset to 1 so that
            // the fade-in runs from transparent to fully visible.
            val slideUp = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.imageCardIcon.alpha = 1f
            binding.textCardName.alpha = 1f
            binding.textCardExpiration.alpha = 1f
            binding.imageCardIcon.startAnimation(slideUp)
            binding.textCardName.startAnimation(slideUp)
            binding.textCardExpiration.startAnimation(slideUp)

            // The card colour fades over 400 ms from a fixed start colour to the brand colour
            // returned by getCreditCardColorCard.
            val colorFrom = Color.parseColor("#DDDDDD")
            val colorTo = Color.parseColor(getCreditCardColorCard(source_data.brand))
            ValueAnimator().let {
                it.setIntValues(colorFrom, colorTo)
                it.setEvaluator(ArgbEvaluator())
                it.addUpdateListener { valueAnimator ->
                    binding.layoutCard.setCardBackgroundColor(valueAnimator.animatedValue as Int)
                }
                it.duration = 400
                it.start()
            }

            // The page background is tinted the same way: SRC_IN replaces the drawable's colour
            // with each animated value.
            val colorFromBackground = Color.parseColor("#CCCCCC")
            val colorToBackground = Color.parseColor(getCreditCardColorBackground(source_data.brand))
            ValueAnimator().let {
                it.setIntValues(colorFromBackground, colorToBackground)
                it.setEvaluator(ArgbEvaluator())
                it.addUpdateListener { valueAnimator ->
                    binding.layoutBackground.background.setColorFilter(valueAnimator.animatedValue as Int, PorterDuff.Mode.SRC_IN)
                }
                it.duration = 400
                it.start()
            }
        }
    }

    private fun setCardListUI(sources: ArrayList<Source>) {
        // The Handler is bound to the calling thread's looper, and each row is posted separately
        // so that rows appear one after another.
        val handler = Handler()
        var delay: Long = 0
        for (source in sources) {
            // Rows are posted at 500 ms plus 200 ms per earlier row. Example: three sources appear
            // at 500, 700 and 900 ms.
            handler.postDelayed({
                // Attachment and the view are checked again inside the posted block because the
                // fragment may have been detached during the delay.
                if (isFragmentAttached(isAdded, activity) && view != null) {
                    val layout = createCardListUI(source)
                    viewStubLayout.addView(layout)
                    layout.alpha = 0f
                    // The row starts 200 px to the left and transparent, then slides by +200 px to
                    // its resting position while fading in.
                    layout.translationX = -200f
                    layout.animate()
                        .setDuration(600)
                        .alpha(1f)
                        .translationXBy(200f)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }, 500 + delay)
            delay += 200
        }
    }

    fun createCardListUI(source: Source?): View {
        // Same precondition as setCardDefaultUI: a non-null source with a SourceCardData model.
        val source_data = source?.sourceTypeModel as SourceCardData
        val parent = LayoutInflater.from(context)
        // The fragment's root view is passed only for layout params (attach is false), so
        // this.view must be a non-null ViewGroup. The caller adds the row itself.
        val view = parent.inflate(R.layout.item_credit_card_row, this.view as ViewGroup, false)
        // The source id is stored as the tag so that detachSourceFromCustomer can locate this row
        // with findViewWithTag.
        view.tag = source?.id
        val layout = view.findViewById<RelativeLayout>(R.id.layout_card)
        val textCardNumber = view.findViewById<TextView>(R.id.text_card_number)
        val textCardExpiration = view.findViewById<TextView>(R.id.text_card_expiration)
        val imageCardIcon = view.findViewById<AppCompatImageView>(R.id.image_card_icon)

        textCardNumber.text = String.format(getString(R.string.credit_card_number), source_data.last4)
        textCardExpiration.text =
            "${String.format("%02d", source_data.expiryMonth)}/${if (source_data.expiryYear.toString().length > 2) source_data.expiryYear.toString()
                .substring(source_data.expiryYear.toString().length - 2, source_data.expiryYear.toString().length) else source_data.expiryYear}"
        // Rows use getCreditCardDrawable, while the default card uses getCreditCardIconDrawable.
        imageCardIcon.setImageDrawable(getCreditCardDrawable(mContext, source_data.brand))
        layout.setOnClickListener {
            cardClick(source?.id)
        }
        // A long press opens the same menu as a tap and returns true, so the long click is
        // consumed.
        layout.setOnLongClickListener {
            cardClick(source?.id)
            return@setOnLongClickListener true
        }
        return view
    }

    /**
     * Opens a bottom-sheet menu for one card and routes the chosen item to a default change or a
     * removal.
     */
    private fun cardClick(id: String?) {
        // Without an id no action can be targeted, so only a log entry and a toast are produced.
        if (id == null) {
            Timber.e("Source ID is null.")
            Toast.makeText(mContext, "Source ID is null.", Toast.LENGTH_SHORT).show()
            return
        } else {
            val items = java.util.ArrayList<String>()
            items.add("Set as Default")
            items.add("Remove")
            val onItemClickListener: BottomMenuClickInterface = object : BottomMenuClickInterface {
                override fun onClick(view: View?, item: String) {
                    // Items are matched by their label text, so these strings must stay identical
                    // to the ones added to items above.
                    if (item == "Set as Default") {
                        setCustomerDefaultSource(id)
                    } else if (item == "Remove") {
                        detachSourceFromCustomer(id)
                    }
                    // The sheet is closed through getInstance after either action has been
                    // started.
                    RoundedBottomSheetDialogFragment.getInstance().dismiss()
                }
            }

            val builder = RoundedBottomSheetDialogFragment.Builder(activity!!)
            builder.items = items
            builder.onItemClickListener = onItemClickListener
            builder.build()
            // If show throws an IllegalStateException, it is logged and no menu appears.
            try {
                builder.show()
            } catch (e: IllegalStateException) {
                Timber.d(e)
            }
        }
    }

    fun showCardError(error: String) {
        if (isFragmentAttached(isAdded, activity)) {
            // Stops the spinner and puts the error text in the card-number field, then replays the
            // grow animation so the message is noticed.
            binding.progressBar.visibility = View.GONE
            binding.textCardNumber.text = error

            binding.layoutCard.scaleX = CARD_SHRINK_SCALE
            binding.layoutCard.scaleY = CARD_SHRINK_SCALE
            binding.layoutCard.animate()
                .setDuration(600)
                .scaleX(1f).scaleY(1f)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    fun attachSourceToCustomer(id: String) {
        // Spinner progressBar2 stays visible until the add succeeds or fails.
        if (isFragmentAttached(isAdded, activity)) {
            binding.progressBar2.visibility = View.VISIBLE
            // The publishable key is set again before each session call that modifies sources.
            PaymentConfiguration.init(getString(R.string.stripe_publish_key))
            CustomerSession.getInstance().addCustomerSource(
                mContext, id, "card",
                object : CustomerSession.SourceRetrievalListener {
                override fun onSourceRetrieved(source: Source) {
                    Timber.d("Stripe Source ID: ${source.id}, Type: ${source.type}")
                    // The source is appended even if the view is gone, so mSources keeps the
                    // server state.
                    mSources.add(source)
                    if (isFragmentAttached(isAdded, activity) && view != null) {
                        // The first card becomes the default card
                        if (mSources.size == 1) {
                            setCardDefaultUI(source)
                            binding.progressBar.visibility = View.GONE
                            binding.progressBar2.visibility = View.GONE
                        } else {
                            val layout = createCardListUI(source)
                            // Index 0 puts the newest non-default card at the top of the rows.
                            viewStubLayout.addView(layout, 0)
                            layout.alpha = 0f
                            layout.translationX = -200f
                            layout.animate()
                                .setDuration(600)
                                .alpha(1f)
                                .translationXBy(200f)
                                .setInterpolator(DecelerateInterpolator())
                                .start()
                            binding.progressBar2.visibility = View.GONE
                        }
                    }
                }

                // On failure the message is logged and, if attached, shown as a toast with the
                // spinner hidden.
                override fun onError(errorCode: Int, errorMessage: String?, stripeError: StripeError?) {
                    Timber.e(errorMessage)
                    if (isFragmentAttached(isAdded, activity)) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                        binding.progressBar2.visibility = View.GONE
                    }
                }
            })
        }
    }

    fun detachSourceFromCustomer(id: String) {
        if (isFragmentAttached(isAdded, activity)) {
            binding.progressBar2.visibility = View.VISIBLE
            PaymentConfiguration.init(getString(R.string.stripe_publish_key))
            CustomerSession.getInstance().deleteCustomerSource(mContext, id,
                object : CustomerSession.SourceRetrievalListener {
                    override fun onSourceRetrieved(source: Source) {
                        // Removes the returned source from mSources before touching any views.
                        mSources.remove(source)
                        Timber.d("Stripe Source ID: ${source.id}, Type: ${source.type}")
                        if (isFragmentAttached(isAdded, activity)) {
                            try {
                                // The row is found by the tag set in createCardListUI. An
                                // IndexOutOfBoundsException from the removal is ignored, and the
                                // spinner is hidden either way.
                                viewStubLayout.removeView(viewStubLayout.findViewWithTag(id))
                            } catch (e: IndexOutOfBoundsException) {
                            }
                            binding.progressBar2.visibility = View.GONE
                        }
                    }

                    // Failure handling matches attachSourceToCustomer: log, then a toast and a
                    // hidden spinner when attached.
                    override fun onError(errorCode: Int, errorMessage: String?, stripeError: StripeError?) {
                        Timber.e(errorMessage)
                        if (isFragmentAttached(isAdded, activity)) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                            binding.progressBar2.visibility = View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Makes the given source the customer's default. The returned customer goes to updateCardUI,
     * which rebuilds mSources and redraws the default card and the rows.
     */
    fun setCustomerDefaultSource(id: String) {
        PaymentConfiguration.init(getString(R.string.stripe_publish_key))
        CustomerSession.getInstance()
            .setCustomerDefaultSource(mContext, id, "card", object : CustomerSession.CustomerRetrievalListener {
                override fun onCustomerRetrieved(customer: Customer) {
                    updateCardUI(customer)
                }
                override fun onError(httpCode: Int, errorMessage: String?, stripeError: StripeError?) {
                    Timber.e("$errorMessage")
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }
}

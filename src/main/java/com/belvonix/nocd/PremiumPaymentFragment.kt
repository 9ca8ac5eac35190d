/*
 * Shows a premium product's payment screen inside a view-stub container and lets the user either
 * claim a sponsored subscription for free or pay by card through a Stripe dialog. onViewCreated
 * loads the user's premium data and then the product document, and Refresh rebuilds the payment
 * layout through InflatePayment. That layout wires the toolbar, the promo popup and the payment
 * button, and starts a Stripe CustomerSession. A card payment runs attachSourcetoCustomer, then
 * addCustomerSource, then setSourceAsDefault, which ends in either an immediate subscription
 * purchase or recording the default method. promoCode, mItem and mItemID are shared state read
 * across all these steps, and the error and errorConnection flags keep each overlay from being
 * shown twice.
 */
package com.belvonix.nocd

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.lw.stripe.StripePaymentDialog
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import com.stripe.android.model.Source
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.FragmentViewstubBinding
import com.belvonix.nocd.databinding.LayoutPremiumPaymentBinding
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.model.PremiumProduct
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.ui.showPaymentCompletePopup
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import com.belvonix.nocd.utils.hideKeyboard
import com.belvonix.nocd.utils.isFragmentAttached
import com.belvonix.nocd.utils.onChange
import com.belvonix.nocd.utils.stripe.EphemeralKeyProvider

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import java.text.DecimalFormat

class PremiumPaymentFragment : Fragment() {

    /**
     * Holds the outer view-stub layout binding. The binding getter asserts non-null, so
     * showLoading, showError and the other overlay methods may only run after onCreateView has set
     * it.
     */
    private var _binding: FragmentViewstubBinding? = null
    private val binding get() = _binding!!

    /**
     * Application context taken in onCreate. It is used for inflating layouts, loading animations
     * and reading strings throughout the fragment.
     */
    lateinit var mContext: Context
    lateinit var viewStubLayout: LinearLayout

    lateinit var premiumRepositoryImpl: PremiumRepositoryImpl

    /**
     * Guard flags for the generic error overlay and the connection overlay. They stop a second
     * show from restarting the animation, and a hide only acts while its flag is set.
     */
    var error: Boolean = false
    var errorConnection: Boolean = false

    /**
     * Bundle keys for saved state. onSaveInstanceState writes both, but onCreate reads back only
     * ITEM_ID.
     */
    val ITEM = "ITEM"
    val ITEM_ID = "ITEM_ID"

    /**
     * An empty id means no product was selected. onViewCreated then shows the error overlay
     * instead of loading anything.
     */
    var mItemID: String = ""

    /**
     * Starts as an empty product and is replaced when the product document loads. Every text,
     * color and flag in the payment layout is read from it.
     */
    var mItem: PremiumProduct = PremiumProduct()

    /**
     * Set only when the promo popup succeeds, and used only to display the discounted price.
     */
    var promoPrice: Float = 0F
    /**
     * Empty means no promo. It becomes "SPONSORED" from the remote premium data, the product's
     * default promo_code, or a code the user entered and the server accepted. The current value is
     * sent with every purchase or payment-method call.
     */
    var promoCode: String = ""

    /**
     * Holds the last string from the ephemeral key provider that does not start with "Error".
     */
    var stripeEphemeralKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity is present during onCreate, so the assertion holds there. Using the application
        // context keeps views and dialogs from holding the activity through mContext.
        mContext = activity?.applicationContext!!
        premiumRepositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        // A recreated fragment takes its product id from the saved state, which
        // onSaveInstanceState always writes. A fresh fragment takes it from its arguments instead.
        if (savedInstanceState != null) {
            mItemID = savedInstanceState.getString(ITEM_ID)!!
        } else {
            getData(arguments)
        }
    }

    internal var navigator: Navigator = Navigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentViewstubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Container that Refresh clears and refills with the payment layout.
        viewStubLayout = view.findViewById(R.id.layout_viewstub)
        if (mItemID.isNotEmpty()) {
            showLoading()
            // Two sequential reads are needed: first the user's premium data, then the product
            // document. Refresh runs only after both succeed. If the document read fails, loading
            // is already hidden and the container stays empty.
            premiumRepositoryImpl.getPremiumData(App.mInstance.accessToken, Callback { result ->
                if (result is RemoteResponse.Success) {
                    if (isFragmentAttached(isAdded, activity)) {
                        hideLoading()
                        val data = result.success
                        // A sponsored user gets the "SPONSORED" code before the layout exists.
                        // InflatePayment then hides the promo price and routes the payment button
                        // to the free purchase.
                        if (data.sponsored) {
                            promoCode = "SPONSORED"
                        }
                        App.mInstance.mFirebaseDatabase
                                .collection("premium_products").document(mItemID).get().addOnSuccessListener { snapshot ->
                                    mItem = snapshot.toObject(PremiumProduct::class.java) ?: PremiumProduct()
                                    Refresh()
                                }.addOnFailureListener { }
                    }
                } else if (result is RemoteResponse.Error) {
                    // A failed premium-data request shows its message in the error overlay.
                    // Retrying that overlay calls Refresh, which re-inflates from mItem but does
                    // not repeat this request.
                    Timber.e(result.error.message)
                    if (isFragmentAttached(isAdded, activity)) {
                        showError(result.error.message)
                    }
                }
            })
        } else showError(mContext.getString(R.string.toast_error))
    }

    override fun onSaveInstanceState(outstate: Bundle) {
        super.onSaveInstanceState(outstate)
        outstate.apply {
            putString(ITEM_ID, mItemID)
            putParcelable(ITEM, mItem)
        }
    }

    /**
     * Rebuilds the whole payment layout from the current mItem and promoCode. view!! requires the
     * fragment's view to exist. Each call also repeats the customer-session setup and the
     * seen-screen report inside InflatePayment.
     */
    fun Refresh() {
        viewStubLayout.removeAllViews()
        InflatePayment(mContext, viewStubLayout, view!!)
    }

    fun InflatePayment(context: Context, viewStubLayout: LinearLayout, view: View) {

        // The fragment root is passed only for layout parameters (attach is false). The layout
        // joins the container at the end of this method, after every listener is wired.
        val binding: LayoutPremiumPaymentBinding = LayoutPremiumPaymentBinding.inflate(LayoutInflater.from(mContext), view as ViewGroup, false)

        val btnBack = binding.toolbarLayout.btnBack
        val btnClose = binding.toolbarLayout.btnClose
        val btnRight = binding.toolbarLayout.btnRight
        setToolbar(btnBack, btnClose, btnRight)

        UIUtils().setTextView(binding.textTitle, mItem.title)
        UIUtils().setTextView(binding.textSubtitle, mItem.subtitle)
        UIUtils().setTextView(binding.textDescription, mItem.tos)

        UIUtils().setTextView(binding.textPrice, mItem.price)
        // With "SPONSORED" the promo price is first given "$0". The check further down still finds
        // "SPONSORED" and hides it, so sponsored users end up seeing only the regular price.
        if (promoCode == "SPONSORED") {
            binding.textPricePromo.visibility = View.VISIBLE
            binding.textPricePromo.text = "$0"
        } else {
            UIUtils().setTextView(binding.textPricePromo, mItem.price_promo)
        }

        RemoteConfigUtils().setRemoteConfigImage(mContext, binding.image, mItem.image, R.drawable.icon_search_color)

        binding.btnNextPayment.text = mItem.button_payment_text

        // Color.parseColor throws IllegalArgumentException for an empty or malformed string, so
        // every product must carry a valid background_color.
        binding.layoutHeader.background.setColorFilter(Color.parseColor(mItem.background_color), PorterDuff.Mode.SRC_ATOP)

        // The product's own promo code applies only when none is set yet. A sponsored or
        // user-entered code takes precedence, and a code kept in promoCode survives later Refresh
        // calls.
        if (promoCode.isBlank() && !mItem.promo_code.isBlank()) {
            promoCode = mItem.promo_code
        }

        //Hide the promo price if Sponsored is in effect
        if (promoCode == "SPONSORED") {
            binding.textPricePromo.visibility = View.GONE
        }

        binding.textPricePromoAdd.setOnClickListener { showPromoPopup(binding) }

        // "SPONSORED" buys the subscription directly through the repository with no card. Every
        // other case opens the Stripe card dialog.
        binding.btnNextPayment.setOnClickListener {
            if (promoCode.equals("SPONSORED")) {
                // Disabling and hiding the button before the request blocks repeat taps. The error
                // branch re-enables and shows the button again so the user can retry.
                binding.btnNextPayment.isEnabled = false
                binding.textError.visibility = View.GONE
                binding.progressBarLoading.visibility = View.VISIBLE
                binding.btnNextPayment.visibility = View.GONE
                premiumRepositoryImpl.setSubscriptionPurchase(App.mInstance.accessToken, promoCode, Callback { result ->
                    if (result is RemoteResponse.Success) {
                        if (isFragmentAttached(isAdded, activity)) {
                            // The free purchase succeeded, so the local premium status is set to
                            // "active". The completion popup then uses the free-text variant of
                            // the success message.
                            App.mInstance.savePremiumStatus("active")
                            binding.progressBarLoading.visibility = View.GONE
                            binding.btnNextPayment.visibility = View.GONE
                            showPaymentCompletePopup(activity!!, view, mItem.payment_success_free_text)
                        }
                    } else if (result is RemoteResponse.Error) {
                        if (isFragmentAttached(isAdded, activity)) {
                            binding.btnNextPayment.isEnabled = true
                            binding.textError.visibility = View.VISIBLE
                            binding.textError.text = result.error.message
                            binding.progressBarLoading.visibility = View.GONE
                            binding.btnNextPayment.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                binding.btnNextPayment.isEnabled = false
                binding.textError.visibility = View.GONE

                // Opens the card dialog with the publishable key from resources. onSuccess passes
                // back an id that is attached to the customer as a card source. onDismiss
                // re-enables the button that was disabled just above.
                StripePaymentDialog.show(fragmentManager,
                        getString(R.string.stripe_publish_key),
                        R.drawable.icon_nocd_fit,
                        "",
                        mContext.getString(R.string.premium),
                        "by Example Corp", "",
                        mContext.getString(R.string.btn_purchase),
                        true,
                        object : StripePaymentDialog.OnStripePaymentDismissListener {
                            override fun onSuccess(dialog: Dialog, id: String) {
                                Timber.d("Stripe Success ID : $id")
                                if (isFragmentAttached(isAdded, activity)) {
                                    // Progress stays visible and the button stays hidden until the
                                    // source chain in attachSourcetoCustomer reports success or
                                    // failure.
                                    binding.progressBarLoading.visibility = View.VISIBLE
                                    binding.btnNextPayment.visibility = View.GONE
                                    attachSourcetoCustomer(binding, id)
                                }
                            }

                            override fun onDismiss() {
                                Timber.d("Stripe Dismiss")
                                binding.btnNextPayment.isEnabled = true
                            }
                        })
            }

        }

        viewStubLayout.addView(binding.root)

        // Offline, the connection overlay appears and its retry button calls Refresh. Online, a
        // customer session starts with an ephemeral key provider backed by the repository. An
        // "Error…" response from the provider goes to the error overlay; any other response is
        // stored.
        if (App.mInstance.isConnected()) {
            Timber.i("Beginning to Initialize Customer Session in Thread ${Thread.currentThread().id}")
            CustomerSession.initCustomerSession(
                    EphemeralKeyProvider(App.mInstance,
                            premiumRepositoryImpl,
                            object : EphemeralKeyProvider.ProgressListener {
                                override fun onStringResponse(string: String) {
                                    Timber.d("Stripe Ephemeral Key response received")
                                    if (!string.startsWith("Error")) {
                                        stripeEphemeralKey = string
                                    } else {
                                        showError(string)
                                    }
                                }
                            }))

            Timber.i("Completed Initialization of Customer Session in Thread ${Thread.currentThread().id}")

            // Reports that the user viewed this product. The empty callback means the outcome is
            // never acted on.
            premiumRepositoryImpl.setPremiumSeenProductScreen(App.mInstance.accessToken, mItemID, Callback { })
        } else {
            showErrorConnection()
        }
    }

    /**
     * Adds the dialog's id to the customer as a card source. A returned source with an id moves on
     * to setSourceAsDefault. A null id or a Stripe error restores the button and shows the message
     * under it.
     */
    fun addCustomerSource(mInstance: CustomerSession, binding: LayoutPremiumPaymentBinding, id: String) {
        mInstance.addCustomerSource(mContext, id, "card", object : CustomerSession.SourceRetrievalListener {
            override fun onSourceRetrieved(source: Source) {
                Timber.d("Stripe Source ID: ${source.id}, Type: ${source.type}")
                source.id?.let { setSourceAsDefault(binding, it) } ?: run {
                    Timber.e("Source ID is null.")
                    if (isFragmentAttached(isAdded, activity)) {
                        binding.btnNextPayment.isEnabled = true
                        binding.btnNextPayment.visibility = View.VISIBLE
                        binding.progressBarLoading.visibility = View.GONE
                        binding.textError.visibility = View.VISIBLE
                        binding.textError.text = "Source ID is null."
                    }
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?, stripeError: StripeError?) {
                Timber.e(errorMessage)
                if (isFragmentAttached(isAdded, activity)) {
                    binding.btnNextPayment.isEnabled = true
                    binding.btnNextPayment.visibility = View.VISIBLE
                    binding.progressBarLoading.visibility = View.GONE
                    binding.textError.visibility = View.VISIBLE
                    binding.textError.text = errorMessage
                }
            }
        })
    }

    /**
     * CustomerSession.getInstance throws IllegalStateException when no session has been
     * initialized, for example when InflatePayment ran offline. The catch ends any session, starts
     * a new one with the same listener and retries once. An exception from that second getInstance
     * is not caught here.
     */
    fun attachSourcetoCustomer(binding: LayoutPremiumPaymentBinding, id: String) {
        // The payment configuration is set again before each session call so the Stripe SDK has
        // the publishable key whatever ran before.
        PaymentConfiguration.init(getString(R.string.stripe_publish_key))
        Timber.i("Beginning Attach of Customer Source in Thread ${Thread.currentThread().id}")
        try {
            val instance = CustomerSession.getInstance()
            addCustomerSource(instance, binding, id)
            Timber.i("Successfully Fetched Customer Source in Thread ${Thread.currentThread().id}")
        } catch (e: IllegalStateException) {
            Timber.e(e, "Failed to Fetch Customer Source in Thread ${Thread.currentThread().id}")
            CustomerSession.endCustomerSession()
            CustomerSession.initCustomerSession(
                    EphemeralKeyProvider(App.mInstance,
                            premiumRepositoryImpl,
                            object : EphemeralKeyProvider.ProgressListener {
                                override fun onStringResponse(string: String) {
                                    Timber.d("Stripe Ephemeral Key response received")
                                    if (!string.startsWith("Error")) {
                                        stripeEphemeralKey = string
                                    } else {
                                        showError(string)
                                    }
                                }
                            }))
            val instance = CustomerSession.getInstance()
            addCustomerSource(instance, binding, id)
        }
    }

    /**
     * Makes the new card the customer's default source, then branches on the product. With
     * payment_charge_immediate the subscription is bought now; otherwise the server only records
     * the chosen default payment method for this item and promo code.
     */
    fun setSourceAsDefault(binding: LayoutPremiumPaymentBinding, id: String) {
        PaymentConfiguration.init(getString(R.string.stripe_publish_key))
        CustomerSession.getInstance().setCustomerDefaultSource(mContext, id, "card", object : CustomerSession.CustomerRetrievalListener {
            override fun onCustomerRetrieved(customer: Customer) {
                if (mItem.payment_charge_immediate) {
                    // The immediate charge saves "active" locally on success. Only the success
                    // path of this branch, or of the fallback check below, updates the premium
                    // status.
                    premiumRepositoryImpl.setSubscriptionPurchase(App.mInstance.accessToken, promoCode, Callback { result ->
                        if (result is RemoteResponse.Success) {
                            if (isFragmentAttached(isAdded, activity)) {
                                Timber.d("Purchase Confirmation Success")
                                App.mInstance.savePremiumStatus("active")
                                binding.progressBarLoading.visibility = View.GONE
                                binding.btnNextPayment.visibility = View.GONE
                                showPaymentCompletePopup(activity!!, view!!, mItem.payment_success_text)
                            }
                        } else if (result is RemoteResponse.Error) {
                            Timber.d("Purchase Confirmation Failed")
                            if (isFragmentAttached(isAdded, activity)) {
                                binding.btnNextPayment.isEnabled = true
                                binding.btnNextPayment.visibility = View.VISIBLE
                                binding.progressBarLoading.visibility = View.GONE
                                binding.textError.visibility = View.VISIBLE
                                binding.textError.text = result.error.message
                                // Check whether the subscription is active despite the error
                                premiumRepositoryImpl.getSubscription(App.mInstance.accessToken, Callback { subscriptionResult ->
                                    if (subscriptionResult is RemoteResponse.Success) {
                                        if (isFragmentAttached(isAdded, activity)) {
                                            Timber.d("Subscription Exists")
                                            if (subscriptionResult.success.status.contains("active")) {
                                                App.mInstance.savePremiumStatus(subscriptionResult.success.status)
                                                binding.progressBarLoading.visibility = View.GONE
                                                binding.btnNextPayment.visibility = View.GONE
                                                showPaymentCompletePopup(activity!!, view!!, mItem.payment_success_text)
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    })
                } else {
                    // The charge is not made here, so no premium status is saved. Success only
                    // hides the button and shows the completion popup.
                    premiumRepositoryImpl.setPremiumSelectedDefaultPaymentMethod(App.mInstance.accessToken,
                            mItemID,
                            promoCode, Callback { result ->
                        if (result is RemoteResponse.Success) {
                            if (isFragmentAttached(isAdded, activity)) {
                                binding.progressBarLoading.visibility = View.GONE
                                binding.btnNextPayment.visibility = View.GONE
                                showPaymentCompletePopup(activity!!, view!!, mItem.payment_success_text)
                            }
                        } else if (result is RemoteResponse.Error) {
                            if (isFragmentAttached(isAdded, activity)) {
                                binding.btnNextPayment.isEnabled = true
                                binding.btnNextPayment.visibility = View.VISIBLE
                                binding.progressBarLoading.visibility = View.GONE
                                binding.textError.visibility = View.VISIBLE
                                binding.textError.text = result.error.message
                            }
                        }
                    })
                }
            }

            // Failing to set the default source stops the chain before any purchase call and
            // returns the button to the user.
            override fun onError(httpCode: Int, errorMessage: String?, stripeError: StripeError?) {
                Timber.e(errorMessage.toString())
                if (isFragmentAttached(isAdded, activity)) {
                    binding.btnNextPayment.isEnabled = true
                    binding.btnNextPayment.visibility = View.VISIBLE
                    binding.progressBarLoading.visibility = View.GONE
                    binding.textError.visibility = View.VISIBLE
                    binding.textError.text = errorMessage
                }
            }
        })
    }

    /**
     * Opens a dialog for entering a promo code, which the server checks for this product. An
     * accepted code replaces promoCode and updates the price lines in the payment layout passed
     * in. A rejected code shows the server message inside the dialog.
     */
    fun showPromoPopup(binding: LayoutPremiumPaymentBinding) {

        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_promo_code, null, false)

        val editPromo: EditText = dialogView.findViewById(R.id.edit_promo)
        val btnSubmit: Button = dialogView.findViewById(R.id.btn_submit)
        val btnDialogClose: ImageButton = dialogView.findViewById(R.id.btn_dialog_close)
        val textError: TextView = dialogView.findViewById(R.id.text_error)

        val layoutComplete: View = dialogView.findViewById(R.id.layout_complete_promo)
        val layoutBackgroundComplete: FrameLayout = dialogView.findViewById(R.id.layout_background_complete)
        val layoutCompleteContent: LinearLayout = dialogView.findViewById(R.id.layout_complete_content)

        // Dismissing the dialog in any way hides the soft keyboard.
        val mAlertDialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                .setView(dialogView)
                .setOnDismissListener { hideKeyboard(activity!!) }
                .show()

        btnDialogClose.setOnClickListener { mAlertDialog.dismiss() }
        btnSubmit.setOnClickListener {
            if (App.mInstance.isConnected()) {
                textError.visibility = View.GONE
                btnSubmit.isEnabled = false
                premiumRepositoryImpl.getPromo(App.mInstance.accessToken, editPromo.text.toString(), mItemID, Callback { result ->
                    if (result is RemoteResponse.Success) {
                        // The result is applied only while the dialog is still showing. If the
                        // user closes it before the response, the code is neither stored nor
                        // displayed.
                        if (mAlertDialog != null && mAlertDialog.isShowing) {
                            promoCode = editPromo.text.toString()
                            promoPrice = result.success.promoPrice
                            binding.textPricePromo.visibility = View.VISIBLE
                            // The format keeps up to five decimals and drops trailing zeros. For
                            // example, 10f shows as "$10" and 4.5f as "$4.5".
                            binding.textPricePromo.text = "$" + DecimalFormat("0.#####").format(promoPrice)
                            binding.textPricePromoAdd.text = "Promo code: " + editPromo.text
                            binding.textPricePromoAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_check_fit_thick_success, 0)
                            // The regular price is struck through so the promo price reads as its
                            // replacement.
                            binding.textPrice.paintFlags = binding.textPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            hideKeyboard(activity!!)
                            layoutComplete.visibility = View.VISIBLE
                            // The backdrop fades in over 400 ms. The content starts 100 px lower
                            // and invisible, then after 600 ms rises back with an overshoot for
                            // 400 ms. The dialog closes itself at 2000 ms, after that animation
                            // has ended.
                            layoutBackgroundComplete.animate().setDuration(400).alpha(1.0f).start()
                            layoutCompleteContent.translationY = 100f
                            layoutCompleteContent.alpha = 0f
                            layoutCompleteContent.animate().setDuration(400).setStartDelay(600).alpha(1.0f).translationYBy(-100f).setInterpolator(OvershootInterpolator()).start()
                            // Handler() binds to the looper of the thread running this callback.
                            // The dismiss check is repeated because the user may close the dialog
                            // during the delay.
                            Handler().postDelayed({
                                if (mAlertDialog != null && mAlertDialog.isShowing) {
                                    mAlertDialog.dismiss()
                                }
                            }, 2000)
                        }
                    } else if (result is RemoteResponse.Error) {
                        if (mAlertDialog != null && mAlertDialog.isShowing) {
                            btnSubmit.isEnabled = true
                            textError.text = result.error.message
                            textError.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                // Offline, the code is not sent and the submit button stays enabled, so the user
                // can retry once connected.
                textError.text = mContext.getString(R.string.toast_error_connection)
                textError.visibility = View.VISIBLE
            }
        }
        // Keeps the soft keyboard visible while the promo field has focus in the open dialog.
        editPromo.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && mAlertDialog != null && mAlertDialog.isShowing) {
                mAlertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        // Submit is enabled only while the field has text, so an empty code cannot be sent.
        editPromo.onChange { btnSubmit.isEnabled = it.isNotEmpty() }

        // The keyboard's Done action submits exactly like a tap and consumes the event. Any other
        // action is left to the default handling.
        editPromo.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    btnSubmit.performClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Back and close both navigate back from the fragment's view. The right button posts an event
     * asking for the chat overlay and is made visible for that purpose.
     */
    fun setToolbar(btnBack: ImageButton, btnClose: ImageButton, btnRight: Button) {

        btnBack.setOnClickListener { navigator.back(view) }

        btnClose.setOnClickListener { navigator.back(view) }

        btnRight.setOnClickListener { EventBus.getDefault().post(FragmentEvent("OVERLAY_CHAT_SHOW")) }
        btnRight.visibility = View.VISIBLE
    }

    fun showLoading() {
        binding.layoutLoading.root.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.layoutLoading.root.visibility = View.GONE
    }

    //Error Popup
    fun showError(text: String) {
        // The flag makes repeat calls no-ops while the overlay is up. An empty message falls back
        // to the generic error string.
        if (!error) {
            error = true
            binding.layoutError.root.visibility = View.VISIBLE
            val in_back = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            binding.layoutError.layoutBackground.startAnimation(in_back)
            val in_slide_error_card = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutError.layoutCardError.startAnimation(in_slide_error_card)
            // The main error button hides the overlay and rebuilds the layout. The close button
            // only hides it.
            binding.layoutError.btnError.setOnClickListener { hideError() }
            binding.layoutError.btnDialogClose.setOnClickListener { hideError(false) }
            if (text != "") {
                binding.layoutError.textErrorDescription.text = text
            } else {
                binding.layoutError.textErrorDescription.text = getString(R.string.toast_error)
            }
        }
    }

    /**
     * Clearing the flag first lets a new showError run at once. The overlay is hidden, and the
     * optional Refresh runs, only when the fade-out ends, so the content is not rebuilt behind a
     * visible overlay.
     */
    fun hideError(refresh: Boolean = true) {
        if (error) {
            error = false
            val out_back = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            binding.layoutError.layoutBackground.startAnimation(out_back)
            // The listener is attached after the background animation has started but before it
            // can end, so onAnimationEnd still runs.
            out_back.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    binding.layoutError.root.visibility = View.GONE
                    if (refresh) {
                        Refresh()
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationStart(p0: Animation?) {}

            })

            binding.layoutError.layoutCardError.startAnimation(out_back)
        }
    }

    /**
     * The overlay stays up until a retry finds a connection. Then the layout is rebuilt and the
     * overlay fades out; otherwise the user gets a short toast and can tap again.
     */
    fun showErrorConnection() {
        if (!errorConnection) {
            errorConnection = true
            binding.layoutErrorConnection.root.visibility = View.VISIBLE
            val in_slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up)
            binding.layoutErrorConnection.root.startAnimation(in_slide)
            binding.layoutErrorConnection.btnConnection.setOnClickListener {
                if (App.mInstance.isConnected()) {
                    Refresh()
                    hideErrorConnection()
                } else
                    Toast.makeText(mContext,
                            getString(R.string.toast_error_connection),
                            Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun hideErrorConnection() {
        // Only acts while the connection overlay is flagged as shown. The flag is cleared before
        // the fade so showErrorConnection can be called again right away.
        if (binding.layoutErrorConnection != null && errorConnection) {
            errorConnection = false
            val out_connection = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
            out_connection.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationEnd(p0: Animation?) {
                    binding.layoutErrorConnection.root.visibility = View.GONE
                }

                override fun onAnimationStart(p0: Animation?) {}

            })
            binding.layoutErrorConnection.root.startAnimation(out_connection)
        }
    }

    /**
     * Returns false when there is no bundle or no "id" string. mItemID then stays empty and
     * onViewCreated shows the error overlay instead of loading a product.
     */
    fun getData(arguments: Bundle?): Boolean {
        if (arguments == null) return false
        return if (arguments.getString("id") != null) {
            mItemID = arguments.getString("id")!!
            true
        } else false
    }
}

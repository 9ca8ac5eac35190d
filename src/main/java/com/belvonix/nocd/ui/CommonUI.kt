/*
 * Shared helpers that fill chat rows, post headers, toolbars and avatars from model objects, show
 * profile, rating, passcode and payment dialogs, and run small view animations. Most user actions
 * are not handled here. They are posted as ActionEvent, PostEvent, FlutterEvent or FragmentEvent
 * objects on the default EventBus, often with a tag suffix so a subscriber can tell screens apart.
 * The network-backed parts (the post context menu and the clinician and advocate profiles) work in
 * two steps. They first show a base state or open a dialog in its loading state, then finish
 * inside a repository Callback that branches on RemoteResponse Success or Error. The row binders
 * set a value in both branches of each check, so a recycled row keeps nothing from the item it
 * showed before.
 */
package com.belvonix.nocd.ui

import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.bumptech.glide.Glide
import com.belvonix.nocd.App
import com.belvonix.nocd.MainActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.adapter.ChatAdapter
import com.belvonix.nocd.adapter.ChatSupportAdapter
import com.belvonix.nocd.adapter.TherapyChipAdapter
import com.belvonix.nocd.adapter.TherapySelectionAdapter
import com.belvonix.nocd.databinding.ItemChatLeftBinding
import com.belvonix.nocd.databinding.ItemChatRightBinding
import com.belvonix.nocd.databinding.ItemPostToolbarBinding
import com.belvonix.nocd.databinding.ItemReplyBinding
import com.belvonix.nocd.databinding.ItemTriggerWarningBadgeBinding
import com.belvonix.nocd.databinding.LayoutCompleteBinding
import com.belvonix.nocd.databinding.LayoutDialogPasscodePromptBinding
import com.belvonix.nocd.databinding.LayoutPostAvatarBinding
import com.belvonix.nocd.databinding.LayoutPostDynamicTextBinding
import com.belvonix.nocd.databinding.LayoutPostHeaderBinding
import com.belvonix.nocd.databinding.LayoutPremiumClinicianBinding
import com.belvonix.nocd.databinding.LayoutUserAdvocateBinding
import com.belvonix.nocd.interfaces.ActionEvent
import com.belvonix.nocd.interfaces.BottomMenuClickInterface
import com.belvonix.nocd.interfaces.ClickInterface
import com.belvonix.nocd.interfaces.FlutterEvent
import com.belvonix.nocd.interfaces.FragmentEvent
import com.belvonix.nocd.interfaces.PostEvent
import com.belvonix.nocd.model.Chat
import com.belvonix.nocd.model.ChatSupport
import com.belvonix.nocd.model.ContextMenuModel
import com.belvonix.nocd.model.Post
import com.belvonix.nocd.model.TherapySelection
import com.belvonix.nocd.repository.Callback
import com.belvonix.nocd.repository.CommunityRepositoryImpl
import com.belvonix.nocd.repository.PremiumClinician
import com.belvonix.nocd.repository.PremiumClinicianDetail
import com.belvonix.nocd.repository.PremiumRepositoryImpl
import com.belvonix.nocd.repository.RemoteResponse
import com.belvonix.nocd.repository.UserAdvocate
import com.belvonix.nocd.utils.PKMovementMethod
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import com.belvonix.nocd.utils.bounceAnimation
import com.belvonix.nocd.utils.copyText
import com.belvonix.nocd.utils.dpToPx
import com.belvonix.nocd.utils.getBackgroundBlobSimple
import com.belvonix.nocd.utils.getCloudinaryThumbClinician
import com.belvonix.nocd.utils.millisecondsToShortTime
import com.belvonix.nocd.utils.millisecondsToWeekDate
import com.belvonix.nocd.utils.navigatePremium
import com.belvonix.nocd.utils.vibrate

import jp.wasabeef.recyclerview.animators.FadeInRightAnimator

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import stream.customratingdialogue.RatingDialog

import timber.log.Timber

/**
 * Updates a ProgressBar and TextView with given text.
 */
fun setToolbarProgress(progressBar: ProgressBar, counter: TextView, progress: Float, text: String) {
    // Progress is truncated, not rounded: 62.9f sets the bar to 62. Its range against the bar's
    // max comes from the layout.
    progressBar.progress = progress.toInt()
    counter.text = text
}

/**
 * Handles events for common toolbar.
 */
fun setToolbar(btnBack: ImageButton, btnClose: ImageButton) {
    // Neither button acts locally. Whatever subscribes to ActionEvent decides what back and close
    // mean, so with no subscriber registered a tap does nothing visible.
    btnBack.setOnClickListener { EventBus.getDefault().post(ActionEvent("TOOLBAR_BACK")) }
    btnClose.setOnClickListener { EventBus.getDefault().post(ActionEvent("TOOLBAR_CLOSE")) }
}

/**
 * Wires a single-choice list. Items must be the same list, in the same order, that the adapter
 * shows, because the click position indexes straight into it. The button stays as the caller left
 * it until the first pick enables it.
 */
fun InflateSelection(listView: ExpandedListView, btn: Button, adapter: TherapySelectionAdapter, items: ArrayList<TherapySelection>) {
    listView.adapter  = adapter
    listView.isClickable = true;
    listView.setOnItemClickListener { parent, _, position, _ ->
        parent.setSelection(position)
        // Clearing every flag before setting the clicked one keeps exactly one item selected.
        // Picking index 2 after index 0 leaves only index 2 true.
        for(item in items)
            item.selected = false
        items[position].selected = true
        btn.isEnabled = true
    }
}

/**
 * Lays therapy chips out in flowing rows through ChipsLayoutManager, and newly added chips animate
 * in from the right.
 */
fun InflateChips(recyclerView: RecyclerView, adapter: TherapyChipAdapter, context: Context) {
    recyclerView.adapter = adapter
    recyclerView.layoutManager = ChipsLayoutManager.newBuilder(context).build()
    recyclerView.itemAnimator = FadeInRightAnimator()
    // The non-null assertion holds because the animator was assigned on the line above. 120 is the
    // add-animation duration in milliseconds.
    recyclerView.itemAnimator!!.addDuration = 120
}

fun getDrawableFromSubtypeID(context: Context, subtype: String?): Drawable? {
    // Subtype ids "1" to "7" each map to their own drawable. Null or any other string, such as "8"
    // or "", falls through to the same image as "1".
    when(subtype) {
        "1" -> return context.getDrawable(R.drawable.image_ocd_harm)
        "2" -> return context.getDrawable(R.drawable.image_ocd_relationship)
        "3" -> return context.getDrawable(R.drawable.image_ocd_contamination)
        "4" -> return context.getDrawable(R.drawable.image_ocd_orientation)
        "5" -> return context.getDrawable(R.drawable.image_ocd_religion)
        "6" -> return context.getDrawable(R.drawable.image_ocd_pedo)
        "7" -> return context.getDrawable(R.drawable.image_ocd_perfection)
    }
    return context.getDrawable(R.drawable.image_ocd_harm)
}

/**
 * Binds a clinician chat bubble. The header and footer values decide which parts show: HEADER_NAME
 * shows the contact row, HEADER_SPACE adds 16 dp of top padding, HEADER_DATE shows both the date
 * row and the contact row, and FOOTER_TIME shows the short time.
 */
fun LoadChatMessageLeft(context: Context, binding: ItemChatLeftBinding, item: Chat) {
    binding.textName.text = item.name
    binding.textMessage.text = item.message
    binding.layoutContact.visibility = if (item.header == ChatAdapter.HEADER_NAME) View.VISIBLE else View.GONE
    // Only the top padding changes. Left, right and bottom are read back from the view, so the
    // layout's own values survive every rebind.
    binding.layoutChat.setPadding(binding.layoutChat.paddingLeft,
            if (item.header == ChatAdapter.HEADER_SPACE) dpToPx(16) else dpToPx(0),
            binding.layoutChat.paddingRight,
            binding.layoutChat.paddingBottom)
    if (item.footer == ChatAdapter.FOOTER_TIME) {
        binding.textTime.text = millisecondsToShortTime(item.createdAt)
        binding.textTime.visibility = View.VISIBLE
    } else {
        binding.textTime.visibility = View.GONE
    }
    // This runs after the HEADER_NAME line, so a date header also forces the contact row visible,
    // overriding the GONE set earlier for any header other than HEADER_NAME.
    if (item.header == ChatAdapter.HEADER_DATE) {
        binding.layoutChatDate.root.visibility = View.VISIBLE
        binding.layoutContact.visibility = View.VISIBLE
        binding.layoutChatDate.textDate.text = millisecondsToWeekDate(item.createdAt)
    } else {
        binding.layoutChatDate.root.visibility = View.GONE
    }
    // Tapping the contact row opens the clinician profile dialog for item.clinicianID. The context
    // must be an Activity or the cast throws ClassCastException. A fresh repository is built on
    // each tap from the app-wide network manager and monitoring objects.
    binding.layoutContact.setOnClickListener {
        val repositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        showClinicianProfile(context as Activity, binding.root, repositoryImpl, item.clinicianID)
    }
    // A long press copies the message text, vibrates briefly and confirms with a toast. Returning
    // true consumes the press so no click follows it.
    binding.layoutContainer.setOnLongClickListener {
        copyText(context, item.message)
        vibrate(context, 30)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        true
    }
}

/**
 * Same rules as LoadChatMessageLeft, applied to the right-side binding. The two must be changed
 * together, or left and right bubbles will behave differently for the same header and footer
 * values.
 */
fun LoadChatMessageRight(context: Context, binding: ItemChatRightBinding, item: Chat) {
    binding.textName.text = item.name
    binding.textMessage.text = item.message
    binding.layoutContact.visibility = if (item.header == ChatAdapter.HEADER_NAME) View.VISIBLE else View.GONE
    binding.layoutChat.setPadding(binding.layoutChat.paddingLeft,
            if (item.header == ChatAdapter.HEADER_SPACE) dpToPx(16) else dpToPx(0),
            binding.layoutChat.paddingRight,
            binding.layoutChat.paddingBottom)
    if (item.footer == ChatAdapter.FOOTER_TIME) {
        binding.textTime.text = millisecondsToShortTime(item.createdAt)
        binding.textTime.visibility = View.VISIBLE
    } else {
        binding.textTime.visibility = View.GONE
    }
    if (item.header == ChatAdapter.HEADER_DATE) {
        binding.layoutChatDate.root.visibility = View.VISIBLE
        binding.layoutContact.visibility = View.VISIBLE
        binding.layoutChatDate.textDate.text = millisecondsToWeekDate(item.createdAt)
    } else {
        binding.layoutChatDate.root.visibility = View.GONE
    }
    binding.layoutContact.setOnClickListener {
        val repositoryImpl = PremiumRepositoryImpl(App.mInstance.mNetworkManager, App.mInstance.mMonitoring)
        showClinicianProfile(context as Activity, binding.root, repositoryImpl, item.clinicianID)
    }
    binding.layoutContainer.setOnLongClickListener {
        copyText(context, item.message)
        vibrate(context, 30)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        true
    }
}

/**
 * Support-chat variant using ChatSupportAdapter constants. The sender name is the user's handle
 * for TYPE_RIGHT messages and the app name for anything else. No contact tap handler is set here.
 */
fun LoadChatSupportMessageLeft(context: Context, binding: ItemChatLeftBinding, item: ChatSupport) {
    binding.textName.text = if (item.type == ChatSupportAdapter.TYPE_RIGHT) App.mInstance.handle else context.getString(R.string.app_name)
    binding.textMessage.text = item.message
    binding.layoutContact.visibility = if (item.header == ChatSupportAdapter.HEADER_NAME) View.VISIBLE else View.GONE
    binding.layoutChat.setPadding(binding.layoutChat.paddingLeft,
            if (item.header == ChatSupportAdapter.HEADER_SPACE) dpToPx(16) else dpToPx(0),
            binding.layoutChat.paddingRight,
            binding.layoutChat.paddingBottom)
    if (item.footer == ChatSupportAdapter.FOOTER_TIME) {
        binding.textTime.text = millisecondsToShortTime(item.createdAt)
        binding.textTime.visibility = View.VISIBLE
    } else {
        binding.textTime.visibility = View.GONE
    }
    if (item.header == ChatSupportAdapter.HEADER_DATE) {
        binding.layoutChatDate.root.visibility = View.VISIBLE
        binding.layoutContact.visibility = View.VISIBLE
        binding.layoutChatDate.textDate.text = millisecondsToWeekDate(item.createdAt)
    } else {
        binding.layoutChatDate.root.visibility = View.GONE
    }
    binding.layoutContainer.setOnLongClickListener {
        copyText(context, item.message)
        vibrate(context, 30)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        true
    }
}

/**
 * Mirrors LoadChatSupportMessageLeft on the right-side layout. The name still depends on
 * item.type, not on which layout is being bound.
 */
fun LoadChatSupportMessageRight(context: Context, binding: ItemChatRightBinding, item: ChatSupport) {
    binding.textName.text = if (item.type == ChatSupportAdapter.TYPE_RIGHT) App.mInstance.handle else context.getString(R.string.app_name)
    binding.textMessage.text = item.message
    binding.layoutContact.visibility = if (item.header == ChatSupportAdapter.HEADER_NAME) View.VISIBLE else View.GONE
    binding.layoutChat.setPadding(binding.layoutChat.paddingLeft,
            if (item.header == ChatSupportAdapter.HEADER_SPACE) dpToPx(16) else dpToPx(0),
            binding.layoutChat.paddingRight,
            binding.layoutChat.paddingBottom)
    if (item.footer == ChatSupportAdapter.FOOTER_TIME) {
        binding.textTime.text = millisecondsToShortTime(item.createdAt)
        binding.textTime.visibility = View.VISIBLE
    } else {
        binding.textTime.visibility = View.GONE
    }
    if (item.header == ChatSupportAdapter.HEADER_DATE) {
        binding.layoutChatDate.root.visibility = View.VISIBLE
        binding.layoutContact.visibility = View.VISIBLE
        binding.layoutChatDate.textDate.text = millisecondsToWeekDate(item.createdAt)
    } else {
        binding.layoutChatDate.root.visibility = View.GONE
    }
    binding.layoutContainer.setOnLongClickListener {
        copyText(context, item.message)
        vibrate(context, 30)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        true
    }
}

/**
 * Builds the post menu in two stages. Fixed local entries come first, then the server's extra
 * entries are appended once getContextMenuItems answers. The sheet opens only inside the callback,
 * so it appears after the network round trip, and with the local entries alone if the request
 * fails.
 */
fun showPostBottomSheet(context: Context, item: Post, tag: String = "") {
    val items = ArrayList<String>()
    // Someone else's post gets Hide, Copy and Flag. The user's own post gets Copy and Delete, in
    // that order.
    if (!item.current_users_post) items.add(context.getString(R.string.hide))
    items.add(context.getString(R.string.copy))
    if (item.current_users_post) items.add(context.getString(R.string.delete)) else items.add(context.getString(R.string.flag))
    App.mInstance.mCommunityRepositoryImpl.getContextMenuItems(App.mInstance.accessToken, item.id, Callback { result ->
        when (result) {
            is RemoteResponse.Success -> {
                // Server entries are added as plain title labels. The full model list is handed to
                // the listener so a tapped title can be mapped back to its model id.
                result.success.forEach { items.add(it.title) }
                showPostBottomSheet(context, items, buildPostBottomSheetListener(context, item, tag, result.success))
            }
            is RemoteResponse.Error -> {
                showPostBottomSheet(context, items, buildPostBottomSheetListener(context, item, tag, listOf()))
            }
        }
    })
}

/**
 * Vibrates only when show returns normally. An IllegalStateException from show is logged, and the
 * sheet simply does not appear.
 */
private fun showPostBottomSheet(context: Context, items: ArrayList<String>, listener: BottomMenuClickInterface) {
    val builder = RoundedBottomSheetDialogFragment.Builder(context)
    builder.items = items
    builder.onItemClickListener = listener
    builder.build()
    try {
        builder.show()
        vibrate(context, 30)
    } catch (e: IllegalStateException) {
        Timber.e(e)
    }
}

/**
 * Turns menu picks into actions. Built-in ids are matched against the fixed strings "Hide",
 * "Copy", "Flag" and "Delete". Any other id is looked up by title among the server entries and, if
 * found, posted back with postContextMenuItems; an id that matches nothing does nothing.
 */
private fun buildPostBottomSheetListener(context: Context, item: Post, tag: String = "", contextMenuItems: List<ContextMenuModel>): BottomMenuClickInterface {
    return object: BottomMenuClickInterface {
        override fun onClick(view: View?, id: String) {
            vibrate(context, 30)
            when(id) {
                "Hide" -> {
                    // The tag suffix lets a screen pick out its own events: tag "_FEED" yields
                    // "POST_HIDDEN_FEED", and the default "" yields plain "POST_HIDDEN". The same
                    // rule applies to the flag and delete events.
                    EventBus.getDefault().post(PostEvent("POST_HIDDEN" + tag, item.id))
                }
                "Copy" -> {
                    copyText(context, item.body)
                    Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
                "Flag" -> {
                    EventBus.getDefault().post(PostEvent("POST_FLAG" + tag, item.id))
                }
                "Delete" -> {
                    EventBus.getDefault().post(PostEvent("POST_DELETE" + tag, item.id))
                }
                else -> {
                    // Menu entries loaded from the server are posted back by their id
                    contextMenuItems.find { it.title == id }?.let { model ->
                        App.mInstance.mCommunityRepositoryImpl.postContextMenuItems(App.mInstance.accessToken, model.id, item.id, Callback { result ->
                            when (result) {
                                is RemoteResponse.Success -> Timber.d("Context menu item " + model.title)
                                is RemoteResponse.Error -> Timber.e(result.error.message)
                            }
                        })
                    }
                }
            }
            // The sheet is closed after every pick, including an unmatched id. It is reached
            // through getInstance rather than through a captured reference.
            RoundedBottomSheetDialogFragment.getInstance().dismiss()
        }
    }
}

/**
 * Shows the whole body with no line limit or ellipsis set here. Touches on the text are handled by
 * PKMovementMethod.
 */
fun setPostTextEllipsize(text_description: TextView, item: Post) {
    text_description.text = item.body
    text_description.movementMethod = PKMovementMethod()
    // TextView.setMovementMethod switches clickable and long-clickable on, so these two lines must
    // come after it to take effect.
    text_description.isClickable = false
    text_description.isLongClickable = false
}

/**
 * The returned listener posts a FLUTTER_SHOW event for PAGE_USER_PROFILE with a JSON payload built
 * from user_id. For example, user_id 17 gives {"user_id": 17}.
 */
fun postUserClickListener(context: Context, itemView: View, item: Post): View.OnClickListener {
    return View.OnClickListener {
        EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW","PAGE_USER_PROFILE", "{\"user_id\": ${item.user_id}}"))
    }
}

/**
 * Binds the like, comment and more buttons of a post row. Re-enabling the like button here, on
 * every bind, is what releases the lock that the click handler sets.
 */
fun buildPostToolbar(context: Context, binding: ItemPostToolbarBinding, item: Post, adapterPosition: Int, tag: String) {
    binding.btnLike.isEnabled = true
    binding.btnLike.isSelected = item.liked
    setLikesCount(binding.textLikeCount, item)
    binding.btnLike.setOnClickListener {
        // The like button stays disabled after a tap until the row is bound again, which blocks
        // repeated taps while the PostEvent is handled. The count changes at once, so 4 likes
        // shows 5 after liking. adapterPosition is the value captured when the row was bound.
        binding.btnLike.isEnabled = false
        if (item.liked) {
            item.likes -= 1
            binding.btnLike.isSelected = false
            animateLikeDeselected(binding.btnLike)
        } else {
            item.likes += 1
            binding.btnLike.isSelected = true
            animateLikeSelected(binding.btnLike)
        }
        setLikesCount(binding.textLikeCount, item)
        EventBus.getDefault().post(PostEvent("POST_LIKE" + tag, adapterPosition))
    }
    binding.btnComment.isSelected = item.current_user_replied_on_entry
    binding.btnComment.setOnClickListener {
        openItem(item)
    }
    // A zero comment count is hidden with GONE. Likes use INVISIBLE instead, so their space stays
    // reserved.
    if (item.num_replies > 0) {
        binding.textCommentCount.text = item.num_replies.toString()
        binding.textCommentCount.visibility = View.VISIBLE
    } else {
        binding.textCommentCount.visibility = View.GONE
    }
    binding.btnMore.setOnClickListener {
        showPostBottomSheet(context, item, tag)
    }
}

/**
 * A count of zero or less hides the number but keeps its space (INVISIBLE). A count of 3 shows
 * "3".
 */
private fun setLikesCount(textView: AppCompatTextView, item: Post) {
    if (item.likes > 0) {
        textView.text = item.likes.toString()
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.INVISIBLE
    }
}

/**
 * Nudges the icon up by 20% of its own height over 250 ms. No fillAfter is set, so the view snaps
 * back to its place when the animation ends.
 */
fun animateLikeSelected(icon: ImageView) {
    val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.2f)
    animation.duration = 250
    animation.interpolator = AccelerateDecelerateInterpolator()
    icon.startAnimation(animation)
}

/**
 * Fades the icon to 30% alpha over 250 ms while it shrinks to 80% around its centre over 175 ms.
 * AnimationSet(false) lets each child keep its own interpolator, and both effects revert at the
 * end.
 */
fun animateLikeDeselected(icon: ImageView) {
    val animation = AlphaAnimation(1.0f, 0.3f)
    animation.duration = 250
    animation.interpolator = DecelerateInterpolator()
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(animation)
    val scaleAnimation = ScaleAnimation(1.00f, 0.80f, 1.00f, 0.80f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    scaleAnimation.duration = 175
    scaleAnimation.interpolator = LinearInterpolator()
    animationSet.addAnimation(scaleAnimation)
    icon.startAnimation(animationSet)
}

/**
 * Unlike the view animations around it, this property animation leaves its end values on the view:
 * scale 1 and alpha 1, reached over 300 ms.
 */
fun animateBookmarkSelected(icon: ImageView) {
    // Start the icon at double size so it shrinks into place.
    icon.setScaleX(2.0.toFloat())
    icon.setScaleY(2.0.toFloat())
    // Set the initial alpha to zero before revealing the icon.
    icon.setAlpha(0.0.toFloat())
    icon.setVisibility(View.VISIBLE)
    // Set the duration of the animation and animate alpha from
    // 0.0 to 1.0 (0% to 100%).
    icon.animate()
            .setDuration(300)
            .alpha(1.0.toFloat())
            .scaleX(1.0.toFloat())
            .scaleY(1.0.toFloat())
            .setInterpolator(AccelerateInterpolator())
            .start()
}

/**
 * Same 80% centred shrink over 175 ms as the like deselect, without the fade. It reverts when
 * done.
 */
fun animateBookmarkDeselected(icon: ImageView) {
    val animation = ScaleAnimation(1.00f, 0.80f, 1.00f, 0.80f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    animation.duration = 175
    animation.interpolator = LinearInterpolator()
    icon.startAnimation(animation)
}

/**
 * Opens the clinician profile dialog in its loading state at once, then fills it from
 * getPremiumClinician. view must be a ViewGroup because it is cast for inflation, and it is also
 * the view used to look up the NavController.
 */
fun showClinicianProfile(activity: Activity, view: View, premiumRepositoryImpl: PremiumRepositoryImpl, clinicianID: Int) {

    val context = activity.applicationContext
    // attachToRoot is false, so view only supplies layout params. The inflated root belongs to the
    // dialog.
    val binding = LayoutPremiumClinicianBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.layoutLoading.visibility = View.VISIBLE
    binding.btnContinueClinician2.visibility = View.GONE
    binding.btnContinueClinician2.text = context.getString(R.string.btn_message)
    binding.scrollViewClinician.visibility = View.GONE
    binding.progressBarClinician.visibility = View.VISIBLE

    // The dialog is created before the listeners below because they capture it to dismiss it.
    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(binding.root).show()
    binding.toolbarLayout.btnBack.setOnClickListener {
        dialog.dismiss()
    }

    binding.btnContinueClinician2.setOnClickListener {
        dialog.dismiss()
        try {
            val bundle = Bundle()
            bundle.putString("utm_source", "direct")
            bundle.putString("utm_medium", "community_badging")
            bundle.putInt("CLINICIAN_ID", clinicianID)
            // The controller is looked up from the view passed in, not from the dialog's own
            // views, which sit in a separate window.
            val navController = Navigation.findNavController(view)
            navigatePremium(navController)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    premiumRepositoryImpl.getPremiumClinician(App.mInstance.accessToken, clinicianID, Callback { result ->
        when (result) {
            is RemoteResponse.Success -> {
                Timber.d("Clinician " + result.success)
                setClinicianHeader(context, binding.root, result.success)
                binding.layoutClinicianDetails.removeAllViews()
                // Details are added in server order. position runs from 0 up to total minus 1, so
                // the index passed equals position: three details get indexes 0, 1 and 2, and so
                // three blob backgrounds. An empty list never runs the lambda, so the modulo by
                // zero is never evaluated.
                val total = result.success.details.size
                result.success.details.forEachIndexed { position, item ->
                    InflateClinicianDetail(context, binding.layoutClinicianDetails, view, item, position % total)
                }
                binding.layoutLoading.visibility = View.GONE
                binding.scrollViewClinician.visibility = View.VISIBLE
                binding.progressBarClinician.visibility = View.GONE
            }
            is RemoteResponse.Error -> {
                // On error the content and spinner are hidden and the server's message is shown in
                // textError.
                binding.scrollViewClinician.visibility = View.GONE
                binding.progressBarClinician.visibility = View.GONE
                binding.textError.visibility = View.VISIBLE
                binding.textError.text = result.error.message
            }
        }
    })
}

/**
 * Variant for a clinician already in hand. No network call is made, header and details fill
 * straight away, and the confirm button is shown at the end. Tapping it dismisses the dialog
 * first, then hands view and clinicianID to click.
 */
fun showClinicianProfileData(activity: Activity, view: View, clinician: PremiumClinician, click: ClickInterface) {
    val context = activity.applicationContext
    val binding = LayoutPremiumClinicianBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.layoutLoading.visibility = View.VISIBLE
    binding.btnContinueClinician2.visibility = View.GONE
    binding.btnContinueClinician2.text = context.getString(R.string.btn_confirm)
    binding.scrollViewClinician.visibility = View.GONE
    binding.progressBarClinician.visibility = View.VISIBLE

    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(binding.root).show()
    binding.toolbarLayout.btnBack.setOnClickListener {
        dialog.dismiss()
    }

    binding.btnContinueClinician2.setOnClickListener {
        dialog.dismiss()
        try {
            click.onClick(view, clinician.clinicianID)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    setClinicianHeader(context, binding.root, clinician)
    binding.layoutClinicianDetails.removeAllViews()
    val total = clinician.details.size
    clinician.details.forEachIndexed { position, item ->
        InflateClinicianDetail(context, binding.layoutClinicianDetails, view, item, position % total)
    }
    binding.layoutLoading.visibility = View.GONE
    binding.scrollViewClinician.visibility = View.VISIBLE
    binding.progressBarClinician.visibility = View.GONE
    binding.btnContinueClinician2.visibility = View.VISIBLE
}

fun setClinicianHeader(context: Context, itemView: View, clinician: PremiumClinician) {
    // itemView must be the root of a LayoutPremiumClinicianBinding, or bind fails. The photo is
    // requested as a 256-size thumbnail and cropped to a circle. An empty imageID sets the
    // placeholder directly, with no load started.
    val binding = LayoutPremiumClinicianBinding.bind(itemView)
    if (clinician.imageID.isNotEmpty()) {
        Timber.d("Clinician: " + clinician.imageID)
        Glide.with(context)
                .load(getCloudinaryThumbClinician(clinician.imageID, 256))
                .placeholder(R.drawable.image_premium_placeholder)
                .circleCrop()
                .into(binding.imageClinician)
    } else {
        binding.imageClinician.setImageDrawable(context.getDrawable(R.drawable.image_premium_placeholder))
    }
    UIUtils().setTextView(binding.textClinicianName, clinician.fullName)
    UIUtils().setTextView(binding.textClinicianTitle, clinician.title)
    UIUtils().setTextView(binding.textClinicianBio, clinician.bio)
    UIUtils().setTextView(binding.textClinicianLocation, clinician.location)
    UIUtils().setTextView(binding.textClinicianEducation, clinician.education)
    UIUtils().setTextView(binding.textClinicianSchedule, clinician.schedule)
}

fun InflateClinicianDetail(context: Context, viewStubLayout: LinearLayout, view: View, clinicianDetail: PremiumClinicianDetail, index: Int) {
    // Adds one card per detail to viewStubLayout and skips any detail whose title or text is
    // empty. index selects the card's blob background through getBackgroundBlobSimple.
    if (clinicianDetail.title.isNotEmpty() && clinicianDetail.text.isNotEmpty()) {
        // view only provides layout params here. The card is attached to viewStubLayout by
        // addView, not to view.
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_clinician_detail, (view as ViewGroup), false)
        val textTitle = inflate.findViewById<TextView>(R.id.text_title)
        val textDescription = inflate.findViewById<TextView>(R.id.text_description)
        val imageBlob = inflate.findViewById<ImageView>(R.id.image_blob)
        textTitle.text = clinicianDetail.title
        textDescription.text = clinicianDetail.text
        imageBlob.setImageDrawable(getBackgroundBlobSimple(context, index))
        viewStubLayout.addView(inflate)
    }
}

/**
 * Advocate version of the profile dialog. It shows the loading state first, then getUserAdvocate
 * fills the header or shows the error text. It has no continue button.
 */
fun showAdvocateProfile(activity: Activity, view: View, repositoryImpl: CommunityRepositoryImpl, id: Int) {
    val context = activity.applicationContext
    val binding = LayoutUserAdvocateBinding.inflate(LayoutInflater.from(context), view as ViewGroup, false)
    binding.layoutLoading.visibility = View.VISIBLE
    binding.scrollViewClinician.visibility = View.GONE
    binding.progressBarClinician.visibility = View.VISIBLE

    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(binding.root).show()
    binding.toolbarLayout.btnBack.setOnClickListener {
        dialog.dismiss()
    }

    repositoryImpl.getUserAdvocate(App.mInstance.accessToken, id, Callback { result ->
        when (result) {
            is RemoteResponse.Success -> {
                Timber.d("Advocate " + result.success)
                setAdvocateHeader(context, binding.root, result.success)
                binding.layoutLoading.visibility = View.GONE
                binding.scrollViewClinician.visibility = View.VISIBLE
                binding.progressBarClinician.visibility = View.GONE
            }
            is RemoteResponse.Error -> {
                binding.scrollViewClinician.visibility = View.GONE
                binding.progressBarClinician.visibility = View.GONE
                binding.textError.visibility = View.VISIBLE
                binding.textError.text = result.error.message
            }
        }
    })
}

fun setAdvocateHeader(context: Context, itemView: View, item: UserAdvocate) {
    val binding = LayoutUserAdvocateBinding.bind(itemView)
    if (item.image_id.isNotEmpty()) {
        Timber.d("Advocate Image ID: " + item.image_id)
        Glide.with(context)
                .load(getCloudinaryThumbClinician(item.image_id, 256))
                .placeholder(R.drawable.image_premium_placeholder)
                .circleCrop()
                .into(binding.imageClinician)
    } else {
        binding.imageClinician.setImageDrawable(context.getDrawable(R.drawable.image_premium_placeholder))
    }
    // The name is first and last joined by one space: first_name "X" with last_name "Y" shows "X
    // Y".
    binding.textClinicianName.text = item.first_name + " " + item.last_name
    UIUtils().setTextView(binding.textClinicianBio, item.description)
}

fun setPostAvatar(context: Context, avatarBinding: LayoutPostAvatarBinding, headerBinding: LayoutPostHeaderBinding, item: Post) {
    val imageAvatar = avatarBinding.imageAvatar
    // The staff avatar types "nocd_advocate" and "nocd_pro" get a border, a profile icon and an
    // accent-coloured subtitle. They also get a 128-size photo when avatar_img is non-blank, or
    // the "avatar_logo" avatar when it is blank. All other types use avatar_name with no border,
    // icon or accent.
    when (item.avatar_type) {
        "nocd_advocate", "nocd_pro" -> {
            avatarBinding.imageAvatarBorder.visibility = View.VISIBLE
            headerBinding.textSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_profile_small, 0, 0, 0)
            headerBinding.textSubtitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            if (item.avatar_img.isNotBlank()) {
                Glide.with(context)
                        .load(getCloudinaryThumbClinician(item.avatar_img, 128))
                        .placeholder(R.drawable.image_premium_placeholder)
                        .circleCrop()
                        .into(imageAvatar)
            } else {
                setAvatar(imageAvatar, "avatar_logo")
            }
        }
        else -> {
            avatarBinding.imageAvatarBorder.visibility = View.GONE
            // Passing nulls clears the profile icon that the staff branch may have left on a
            // recycled header.
            headerBinding.textSubtitle.setCompoundDrawables(null, null, null, null)
            headerBinding.textSubtitle.setTextColor(ContextCompat.getColor(context, R.color.textSecondaryLight))
            setAvatar(imageAvatar, item.avatar_name)
        }
    }
}

fun setPostAvatarPostReply(context: Context, binding: ItemReplyBinding, item: Post) {
    val imageAvatar = binding.layoutPostAvatar.imageAvatar
    // Same rules as setPostAvatar for reply rows, whose subtitle lives directly in
    // ItemReplyBinding rather than in a separate header binding.
    when (item.avatar_type) {
        "nocd_advocate", "nocd_pro" -> {
            binding.layoutPostAvatar.imageAvatarBorder.visibility = View.VISIBLE
            binding.textSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_profile_small, 0, 0, 0)
            binding.textSubtitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            if (item.avatar_img.isNotBlank()) {
                Glide.with(context)
                        .load(getCloudinaryThumbClinician(item.avatar_img, 128))
                        .placeholder(R.drawable.image_premium_placeholder)
                        .circleCrop()
                        .into(imageAvatar)
            } else {
                setAvatar(imageAvatar, "avatar_logo")
            }
        }
        else -> {
            binding.layoutPostAvatar.imageAvatarBorder.visibility = View.GONE
            binding.textSubtitle.setCompoundDrawables(null, null, null, null)
            binding.textSubtitle.setTextColor(ContextCompat.getColor(context, R.color.textSecondaryLight))
            setAvatar(imageAvatar, item.avatar_name)
        }
    }
}

fun setPostDynamicText(context: Context, binding: LayoutPostDynamicTextBinding, item: Post) {
    // The whole block is hidden when dynamic_text is empty, and shown with the text otherwise.
    if (item.dynamic_text.isNotEmpty()) {
        binding.textDynamic.text = item.dynamic_text
        binding.root.visibility = View.VISIBLE
    } else {
        binding.root.visibility = View.GONE
    }
}

fun setPostBookmark(context: Context, binding: LayoutPostHeaderBinding, item: Post, adapterPosition: Int, tag: String) {
    binding.btnBookmark.isEnabled = true
    binding.btnBookmark.isSelected = item.bookmarked
    // The animation is chosen from the state before the tap. The button then shows the new state
    // at once and stays disabled until the next bind sets isEnabled again. adapterPosition is the
    // value captured at bind time.
    binding.btnBookmark.setOnClickListener {
        if (item.bookmarked) animateBookmarkDeselected(binding.btnBookmark) else animateBookmarkSelected(binding.btnBookmark)
        binding.btnBookmark.isEnabled = false
        binding.btnBookmark.isSelected = !item.bookmarked
        EventBus.getDefault().post(PostEvent("POST_BOOKMARK" + tag, adapterPosition))
    }
}

fun setPostTriggerBadge(context: Context, binding: ItemTriggerWarningBadgeBinding, item: Post) {
    // The badge is shown only for trigger_warning posts. Tapping it opens a generic sheet in
    // "TRIGGER" style, and an IllegalStateException from building or showing the sheet is logged.
    binding.root.visibility = if (item.trigger_warning) View.VISIBLE else View.GONE
    binding.root.setOnClickListener {
        try {
            val builder = BottomSheetGenericDialog.Builder(context)
            builder.style = "TRIGGER"
            builder.build().show()
        } catch (e: IllegalStateException) {
            Timber.d(e)
        }
    }
}

/**
 * Shows the Completed Overlay and animates its entry
 */
fun showCompleteOverlay(binding: LayoutCompleteBinding, textComplete: String) {
    // Timeline in milliseconds: the background fades in from 0 to 400. The icon pops from scale 0
    // between 250 and 850 with overshoot, then bounces. The text fades in and rises between 600
    // and 1000; starting at translationY 100 and moving by -100 puts it at 0.
    binding.root.visibility = View.VISIBLE
    binding.layoutBackgroundComplete.animate().setDuration(400).alpha(1f).start()
    binding.textComplete.text = textComplete
    binding.textComplete.translationY = 100f
    binding.textComplete.alpha = 0f
    binding.textComplete.animate().setDuration(400).setStartDelay(600).alpha(1f).translationYBy(-100f).setInterpolator(DecelerateInterpolator()).start()
    binding.iconComplete.scaleX = 0f
    binding.iconComplete.scaleY = 0f
    // bounceAnimation starts only from onAnimationEnd, so the bounce always follows the pop. The
    // other three callbacks are empty.
    binding.iconComplete.animate().setStartDelay(250).setDuration(600).scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator?) {
            bounceAnimation(binding.iconComplete, 1.1f)
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }).start()
}

fun showAppReviewPopup(activity: Activity) {
    val context = activity.applicationContext

    // Any submit turns SHOW_REVIEW off and logs a "review" event before the rating is acted on.
    RatingDialog.Builder(activity)
            .setHeaderBackgroundColor(R.color.colorPrimaryDark)
            .setCloseButtonColor(R.color.button_normal)
            .setTitle(context.getString(R.string.review_title))
            .setTitleColor(R.color.textPrimary)
            .setTitleFont(R.font.product_sans_regular)
            .setSubtitle("")
            .setSubmitButtonDrawable(R.drawable.bg_rect_primary_selector)
            .setSubmitButtonRibbonColor(R.color.button_normal_dark)
            .setSubmitText(context.getString(R.string.review_button))
            .setSubmitTextColor(android.R.color.white)
            .setRatingDialogInterface(object : RatingDialog.RatingDialogInterface {
                override fun onSubmit(rating: Float) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    sharedPreferences.putBoolean("SHOW_REVIEW", false)
                    sharedPreferences.apply()
                    App.mInstance.mAnalyticsUtils.sendEvent("review")

                    // Only exactly 5 stars leads to the store. rating.toInt truncates, so a 4.5 is
                    // sent as 4 and goes down the feedback path after a 500 ms delay, posted with
                    // a Handler on the calling thread's looper.
                    if (rating == 5f) {
                        // Submit positive review
                        submitFeedbackSilent(activity, "STAR_RATING", rating.toInt(), false)
                        Toast.makeText(context, context.getString(R.string.review_prompt), Toast.LENGTH_LONG).show()
                        val appPackageName = activity.packageName

                        // Links to this app's store listing
                        val rateIntent = Intent(Intent.ACTION_VIEW)
                        // The market: scheme opens the store app. When nothing can handle it,
                        // ActivityNotFoundException switches the same intent to the web listing
                        // for the same package name.
                        rateIntent.data = Uri.parse("market://details?id=$appPackageName")
                        try {
                            activity.startActivity(rateIntent)
                        } catch (e: ActivityNotFoundException) {
                            rateIntent.data = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", appPackageName))
                            activity.startActivity(rateIntent)
                        }
                    } else {
                        // Ask for feedback inside the app
                        Handler().postDelayed({ showFeedbackPopup(activity, "STAR_RATING", rating.toInt(), false) }, 500)
                    }
                }

                override fun onRatingChanged(rating: Float) {}
                // Dismissal logs "review_dismissed", submits the truncated rating silently with
                // the dismissed flag set, and clears overlayVisible only when the activity is a
                // MainActivity.
                override fun onDismiss(rating: Float) {
                    App.mInstance.mAnalyticsUtils.sendEvent("review_dismissed")
                    submitFeedbackSilent(activity, "STAR_RATING", rating.toInt(), true)
                    (activity as? MainActivity)?.overlayVisible = false
                }
            })
            .build()
            .show()
}

/**
 * Rating dialog whose title, description, header image and button labels all come from remote
 * config keys. Only the positive button turns SHOW_REVIEW off and opens the store; the negative
 * button only dismisses.
 */
fun showAppReviewPopupNew(activity: Activity) {
    val context = activity.applicationContext
    val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_rate, null, false)
    val ratingImage = view.findViewById<AspectRatioImageView>(R.id.image_header)
    val textTitle = view.findViewById<TextView>(R.id.text_title)
    val textDescription = view.findViewById<TextView>(R.id.text_description)

    textTitle.text = RemoteConfigUtils().getRemoteConfigString(context, "rating_title_text")
    textDescription.text = RemoteConfigUtils().getRemoteConfigString(context, "rating_description_text")
    RemoteConfigUtils().setRemoteConfigImage(context, ratingImage, "rating_image_header")

    // submit is shared by the button handler and the dismiss listener. Dialog delivers
    // OnDismissListener through a posted message, so the listener runs after the handler has set
    // submit to true and logs "review" rather than "review_dismissed".
    var submit = false
    AlertDialog.Builder(activity, R.style.AlertDialogSmall)
        .setView(view)
        .setPositiveButton(RemoteConfigUtils().getRemoteConfigString(context, "rating_submit_text")) { dialog, _ ->
            dialog.dismiss()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit()
            sharedPreferences.putBoolean("SHOW_REVIEW", false)
            sharedPreferences.apply()
            submit = true

            val appPackageName = activity.packageName
            // Links to this app's store listing
            val rateIntent = Intent(Intent.ACTION_VIEW)
            rateIntent.data = Uri.parse("market://details?id=$appPackageName")
            try {
                activity.startActivity(rateIntent)
            } catch (e: ActivityNotFoundException) {
                rateIntent.data = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", appPackageName))
                activity.startActivity(rateIntent)
            }
        }
        .setNegativeButton(RemoteConfigUtils().getRemoteConfigString(context, "rating_cancel_text")) { dialog, _ -> dialog.dismiss() }
        .setOnDismissListener {
            if (submit)
                App.mInstance.mAnalyticsUtils.sendEvent("review")
            else
                App.mInstance.mAnalyticsUtils.sendEvent("review_dismissed")
            (activity as? MainActivity)?.overlayVisible = false
        }
        .show()
}

/**
 * Uses the platform AlertDialog rather than the AppCompat one. The action and continue buttons
 * both clear PASSCODE_PROMPT, while close dismisses without changing it.
 */
fun showPasscodePrompt(activity: Activity, navController: NavController) {
    val context = activity.applicationContext
    val binding = LayoutDialogPasscodePromptBinding.inflate(LayoutInflater.from(context))

    val builder = android.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
    val dialog = builder.setView(binding.root).show()
    // One editor is shared by both handlers. Each apply writes the same false value, so tapping
    // either button is enough to store it.
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit()

    // Opens the passcode change screen
    binding.btnAction.setOnClickListener {
        sharedPreferences.putBoolean("PASSCODE_PROMPT", false)
        sharedPreferences.apply()
        dialog.dismiss()
        val bundle = Bundle()
        bundle.putString("id", "SCREEN_PASSCODE_CHANGE")
        // The bundle's "id" value "SCREEN_PASSCODE_CHANGE" tells the passcode destination which
        // screen to open.
        navController.navigate(R.id.action_global_passcodeFragment, bundle)
    }
    binding.btnContinue.setOnClickListener {
        sharedPreferences.putBoolean("PASSCODE_PROMPT", false)
        sharedPreferences.apply()
        dialog.dismiss()
    }
    binding.btnClose.setOnClickListener {
        dialog.dismiss()
    }
}

/**
 * Automatically navigates to Premium menu after dialog is complete
 */
fun showPaymentCompletePopup(activity: Activity, view: View, text: String) {

    // Every dismissal (the button, back, or a tap outside) runs the dismiss listener. So on each
    // of those paths premium is saved as "enabled", a FragmentEvent("active") is posted, and the
    // app navigates from the payment screen to the premium screen.
    val context = activity.applicationContext
    val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_payment_complete, null, false)
    val btnFinish = dialogView.findViewById<Button>(R.id.btn_continue)
    val imageCheck = dialogView.findViewById<ImageView>(R.id.image_check)
    val imageCheckSparkle = dialogView.findViewById<ImageView>(R.id.image_check_sparkle)
    val title = dialogView.findViewById<TextView>(R.id.text_title)
    title.text = text

    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setView(dialogView)
            .setOnDismissListener {
                App.mInstance.savePremiumStatus("enabled")
                EventBus.getDefault().post(FragmentEvent("active"))
                // view must sit inside a navigation host, or findNavController throws
                // IllegalStateException inside the dismiss listener.
                val navController = Navigation.findNavController(view)
                navController.navigate(R.id.action_premiumPaymentFragment_to_premiumFragment)
            }
            .show()
    btnFinish.setOnClickListener {
        // Dismissing only while the dialog is showing keeps a repeated tap from dismissing it
        // twice.
        if (dialog != null && dialog.isShowing)
            dialog.dismiss()
    }

    // The check icon pops from scale 0 to full size between 250 and 850 ms with overshoot.
    imageCheck.scaleX = 0f
    imageCheck.scaleY = 0f
    imageCheck.animate().setStartDelay(250).setDuration(600).scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).start()

    imageCheckSparkle.scaleX = 0f
    imageCheckSparkle.scaleY = 0f
    imageCheckSparkle.alpha = 0f
    // The sparkle fades in over 400 ms after a 500 ms delay. The next chain on the same
    // ViewPropertyAnimator grows it to full scale over 3000 ms using a cubic Bézier with control
    // points (0.23, 1.0) and (0.32, 1.0). That curve rises almost at once and then eases out
    // slowly.
    imageCheckSparkle.animate().alpha(1f).setStartDelay(500).setDuration(400).alpha(1f).start()
    val interpolator = PathInterpolatorCompat.create(0.23f, 1.00f, 0.32f, 1.00f)
    imageCheckSparkle.animate().setStartDelay(500).setDuration(3000).scaleX(1f).scaleY(1f).setInterpolator(interpolator).start()
}

/**
 * Opens [item] where item is of type [Post]
 */
fun openItem(item: Post) {
    // POST_OPEN always carries the post's own id. The thread page gets thread_id when it is
    // positive and the post id otherwise: thread 42 with id 57 opens 42, and thread 0 with id 57
    // opens 57.
    EventBus.getDefault().post(PostEvent("POST_OPEN", item.id))
    Timber.d("Navigate Post ID ${item.id}, Thread ID: ${item.thread_id}")
    val json = JSONObject()
    json.put("post_id", if (item.thread_id > 0) item.thread_id else item.id)
    EventBus.getDefault().post(FlutterEvent("FLUTTER_SHOW","PAGE_POST_THREAD", json.toString()))
}

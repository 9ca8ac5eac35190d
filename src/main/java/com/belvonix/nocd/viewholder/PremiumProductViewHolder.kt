/*
 * Renders one PremiumProduct card and wires its button. setItem tints the image and card
 * backgrounds with the product colour and fills the text fields and button through UIUtils. It
 * then switches the button between a selected look and an unselected look. The click handler
 * branches on the same selected flag: it opens the payment-complete screen through Navigator or
 * follows the product's route through RouteManager.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPremiumProductBinding
import com.belvonix.nocd.model.PremiumProduct
import com.belvonix.nocd.routes.RouteManager
import com.belvonix.nocd.utils.RemoteConfigUtils
import com.belvonix.nocd.utils.UIUtils
import com.belvonix.nocd.utils.dpToPx

class PremiumProductViewHolder(private val binding: ItemPremiumProductBinding) :
    RecyclerView.ViewHolder(binding.root) {

    internal var mContext: Context = itemView.context
    internal val navigator = Navigator()

    fun setItem(item: PremiumProduct) {
        // background_color must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
        // it throws IllegalArgumentException and the bind fails.
        binding.image.background.setColorFilter(
            Color.parseColor(item.background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.layoutBackground.background.setColorFilter(
            Color.parseColor(item.background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        UIUtils().setTextView(binding.cardTitle, item.title)
        UIUtils().setTextView(binding.cardDescription, item.description)
        UIUtils().setTextView(binding.cardPrice, item.price_text)
        UIUtils().setTextView(binding.cardFootnote, item.footnote)
        UIUtils().setButton(binding.btn, item.button_select)

        binding.btn.setOnClickListener {
            if (item.selected) {
                val bundle = Bundle()
                // payment_complete_text reaches the payment-complete fragment under the
                // BUNDLE_NAV_DATA key.
                bundle.putString("BUNDLE_NAV_DATA", item.payment_complete_text)
                navigator.navigate(itemView, R.id.premiumPaymentCompleteFragment, bundle)
            } else
                RouteManager(mContext).route(itemView, item.button_route)
        }

        // Both branches set the start drawable and left padding, so a reused holder never keeps
        // the other state. The check icon gets 16 dp of left padding and the bare button 24 dp;
        // the other three sides keep their current padding.
        if (item.selected) {
            binding.btn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_check_fit_thick,
                0, 0, 0
            )
            binding.btn.setPadding(
                dpToPx(16),
                binding.btn.paddingTop,
                binding.btn.paddingRight,
                binding.btn.paddingBottom
            )
            // Assigned after setButton, so this text replaces any text set earlier in the bind.
            binding.btn.text = item.button_selected_text
        } else {
            binding.btn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0, 0, 0
            )
            binding.btn.setPadding(
                dpToPx(24),
                binding.btn.paddingTop,
                binding.btn.paddingRight,
                binding.btn.paddingBottom
            )
        }

        RemoteConfigUtils().setRemoteConfigImage(mContext,
            binding.image,
            item.image,
            R.drawable.icon_chat_color
        )
    }

}

/*
 * Sets up the post-create header row of a feed list once, when the holder is built, because it has
 * no bind method. Taps on the card and the search button go through a Navigator, and the filter
 * button opens a dialog. An optional image row is driven by state shared app-wide in
 * App.mInstance. Its URL and session flag decide whether Glide loads the image, the loaded bitmap
 * reveals the row, and the close button clears the flag for later holders.
 */
package com.belvonix.nocd.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belvonix.nocd.App
import com.belvonix.nocd.R
import com.belvonix.nocd.core.Navigator
import com.belvonix.nocd.databinding.ItemPostCreateBinding
import com.belvonix.nocd.ui.FeedFilterDialog
import com.belvonix.nocd.utils.openUrl
import timber.log.Timber

class PostCreateViewHolder(private val binding: ItemPostCreateBinding) : RecyclerView.ViewHolder(binding.root) {

    internal var navigator: Navigator = Navigator()
    /**
     * Set once from itemView in init, then reused by the filter dialog builder and by Glide.
     */
    internal lateinit var mContext: Context

    init {
        mContext = itemView.context
        binding.cardLayout.setOnClickListener {
            Timber.d("Create Post")
            navigator.navigate(itemView, R.id.action_global_postCreateFragment)
        }

        binding.btnSearch.setOnClickListener {
            navigator.navigate(itemView, R.id.action_global_searchFragment)
        }

        binding.btnFilter.setOnClickListener {
            // Showing the dialog can throw IllegalStateException, which is caught and only logged,
            // so the tap is dropped instead of the exception propagating.
            try {
                FeedFilterDialog.Builder(mContext).build().show()
            } catch (ex: java.lang.IllegalStateException) {
                Timber.d(ex)
            }
        }

        // Both values are read only here, at construction, so a holder built after the close
        // button cleared the flag starts with the image row hidden.
        if (App.mInstance.postCreateUrl != "" && (App.mInstance.showPostCreateImageSession)) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(App.mInstance.postCreateUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        // The image and close button are made visible only here, after the bitmap
                        // has finished loading.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.layoutPostCreateImage.visibility = View.VISIBLE
                            binding.imagePostCreate.setImageBitmap(resource)
                            binding.imagePostCreate.visibility = View.VISIBLE
                            binding.btnClose.visibility = View.VISIBLE
                            binding.btnClose.setOnClickListener {
                              // Clearing the shared flag affects holders created later. The outer
                              // image layout stays visible, and only the image and button are
                              // hidden.
                              App.mInstance.showPostCreateImageSession = false
                                binding.imagePostCreate.visibility = View.GONE
                                binding.btnClose.visibility = View.GONE
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

            // When the image row is enabled, a tap on the row opens postCreateLink, read from App
            // at click time.
            itemView.setOnClickListener {
                openUrl(mContext, App.mInstance.postCreateLink)
            }

        } else {
            binding.layoutPostCreateImage.visibility = View.GONE
        }

    }

}

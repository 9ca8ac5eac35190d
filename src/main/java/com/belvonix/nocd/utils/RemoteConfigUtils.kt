package com.belvonix.nocd.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belvonix.nocd.constants.Constants

/**
 * Reads Firebase Remote Config values; until a fetch is activated they come from the defaults App
 * sets (R.xml.remote_config_defaults).
 */
class RemoteConfigUtils {

    fun getRemoteConfigString(context: Context, key: String): String =
        FirebaseRemoteConfig.getInstance().getString(key)

    fun getRemoteConfigBoolean(key: String): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean(key)

    /**
     * Shows the image named by the remote config value of key.
     */
    fun setRemoteConfigImage(context: Context, imageView: ImageView, key: String) {
        setRemoteConfigImage(context, imageView, getRemoteConfigString(context, key), 0)
    }

    /**
     * image is a full URL or a file name under Constants.IMAGE_REMOTE_PATH; placeholder shows
     * while it loads, or alone when image is empty.
     */
    fun setRemoteConfigImage(context: Context, imageView: ImageView, image: String, placeholder: Int) {
        if (image.isEmpty()) {
            if (placeholder != 0) imageView.setImageResource(placeholder)
            return
        }
        val url = if (image.startsWith("http")) image else Constants.IMAGE_REMOTE_PATH + image
        Glide.with(context).load(url).placeholder(placeholder).into(imageView)
    }
}

/*
 * Maps a stored avatar key to a drawable and sets it on an ImageView, using a circular variant in
 * setAvatar and a full variant in setAvatarFull. Unknown keys fall back to the first avatar, and
 * the logo key uses the same circular drawable in both functions.
 */
package com.belvonix.nocd.ui

import android.widget.ImageView
import com.belvonix.nocd.R

/**
 * Keys run from avatar_0 to avatar_8, plus avatar_logo; any other string shows avatar_0_circle.
 */
fun setAvatar(image_avatar: ImageView, avatar: String) {
    when (avatar) {
        "avatar_0" -> image_avatar.setImageResource(R.drawable.avatar_0_circle)
        "avatar_1" -> image_avatar.setImageResource(R.drawable.avatar_1_circle)
        "avatar_2" -> image_avatar.setImageResource(R.drawable.avatar_2_circle)
        "avatar_3" -> image_avatar.setImageResource(R.drawable.avatar_3_circle)
        "avatar_4" -> image_avatar.setImageResource(R.drawable.avatar_4_circle)
        "avatar_5" -> image_avatar.setImageResource(R.drawable.avatar_5_circle)
        "avatar_6" -> image_avatar.setImageResource(R.drawable.avatar_6_circle)
        "avatar_7" -> image_avatar.setImageResource(R.drawable.avatar_7_circle)
        "avatar_8" -> image_avatar.setImageResource(R.drawable.avatar_8_circle)
        "avatar_logo" -> image_avatar.setImageResource(R.drawable.image_nocd_circle)
        else -> image_avatar.setImageResource(R.drawable.avatar_0_circle)
    }
}

/**
 * Uses the same keys as setAvatar, but avatar_0 through avatar_8 map to the non-circular images,
 * so both tables need a matching entry whenever an avatar is added.
 */
fun setAvatarFull(image_avatar: ImageView, avatar: String) {
    when (avatar) {
        "avatar_0" -> image_avatar.setImageResource(R.drawable.avatar_0)
        "avatar_1" -> image_avatar.setImageResource(R.drawable.avatar_1)
        "avatar_2" -> image_avatar.setImageResource(R.drawable.avatar_2)
        "avatar_3" -> image_avatar.setImageResource(R.drawable.avatar_3)
        "avatar_4" -> image_avatar.setImageResource(R.drawable.avatar_4)
        "avatar_5" -> image_avatar.setImageResource(R.drawable.avatar_5)
        "avatar_6" -> image_avatar.setImageResource(R.drawable.avatar_6)
        "avatar_7" -> image_avatar.setImageResource(R.drawable.avatar_7)
        "avatar_8" -> image_avatar.setImageResource(R.drawable.avatar_8)
        "avatar_logo" -> image_avatar.setImageResource(R.drawable.image_nocd_circle)
        else -> image_avatar.setImageResource(R.drawable.avatar_0)
    }
}

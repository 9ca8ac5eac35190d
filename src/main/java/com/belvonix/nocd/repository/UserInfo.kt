/*
 * Holds a user's account fields, of which only avatar_url may be null.
 */
package com.belvonix.nocd.repository

data class UserInfo(
    val avatar_url: String?,
    val email: String,
    val guid: String,
    val user_id: Int,
    val handle: String
)

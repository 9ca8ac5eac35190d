/*
 * Holds an advocate's id, names, description and image id, each with a default.
 */
package com.belvonix.nocd.repository

data class UserAdvocate(
    val user_id: Int = 0,
    val first_name: String = "",
    val last_name: String = "",
    val description: String = "",
    val image_id: String = ""
)

/*
 * Holds one user record as an immutable value, with equals, hashCode, copy and toString generated
 * from all twenty properties.
 */
package com.belvonix.nocd.repository

/**
 * Every parameter has a default, so on the JVM Kotlin also emits a no-argument constructor, and
 * any field left out becomes an empty string, 0, 0L or false, never null.
 */
data class PremiumUserData(
    val assigned_guide_user_id: String = "",
    val created_at: String = "",
    val customer_id: String = "",
    val discussion_loop_open: Int = 0,
    val discussion_loop_opened_at: String = "",
    val dob: String = "",
    val first_name: String = "",
    val last_name: String = "",
    val first_subscribed_at: String = "",
    val free: String = "",
    val id: Long = 0L,
    val insurance: String = "",
    val selected_guide_user_id: String = "",
    val send_notifications: Int = 0,
    val state: String = "",
    val subscription_id: String = "",
    val updated_at: String = "",
    val user_id: Long = 0L,
    val wantsClinicalConsultation: Boolean = false,
    val wantsTherapy: Boolean = false,
)

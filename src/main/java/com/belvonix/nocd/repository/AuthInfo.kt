/*
 * Gson fills this model from login and register replies, and its property names serve as the JSON
 * keys.
 */
package com.belvonix.nocd.repository

data class AuthInfo(
    val access_token: String,
    val user_info: UserInfo,
    val show_survey_onboarding_v2_prompt: Boolean,
    val needs_password_reset: Boolean,
    val needs_email_verification: Boolean,
    val email_verification_message: String,
    val show_therapy_member_onboarding: Boolean
)

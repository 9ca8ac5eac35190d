/*
 * Holds an immutable bundle of account and feature state: boolean prompts and toggles plus string
 * URLs, links, a status, a channel name and an avatar URL, each with a default so that a partly
 * filled instance can still be built.
 */
package com.belvonix.nocd.repository

/**
 * Each boolean defaults to false and each string to an empty string, except
 * premium_show_get_started, which defaults to true, so leaving it out means the get-started option
 * is shown. As a data class it gets value equality and copy(), so a change to one field is made by
 * copying.
 */
data class LaunchHome (

    val premiumEligible: Boolean = false,
    val premium_status: String = "",
    val renderSearch: Boolean = false,
    val abTestShowPremiumPaywall: Boolean = false,
    val supportChatEnabled: Boolean = false,
    val channelName: String = "",
    val prompt_for_initial_screening: Boolean = false,
    val prompt_for_subsequent_screening: Boolean = false,
    val prompt_for_ocd_diagnosis: Boolean = false,
    val diagnosed_with_ocd: Boolean = false,
    val premium_landing_url: String = "",
    val premium_show_get_started: Boolean = true,
    val premium_policy_url: String = "",
    val prompt_for_data_profile: Boolean = false,
    val post_create_url: String = "",
    val post_create_link: String = "",
    val needs_password_reset: Boolean = false,
    val show_survey_onboarding_v2_prompt: Boolean = false,
    val group_chat_enabled: Boolean = false,
    val scheduled_informational_session: Boolean = false,
    val paid_therapy_member: Boolean = false,
    val prompt_for_erp_poll: Boolean = false,
    val prompt_for_erp_poll_hide_exit: Boolean = false,
    val advocate_chat_enabled: Boolean = false,
    val avatar_url: String = ""
)

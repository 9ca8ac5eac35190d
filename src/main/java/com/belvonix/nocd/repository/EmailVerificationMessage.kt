package com.belvonix.nocd.repository

/**
 * Reply to a resend of the email verification code; message is shown to the user.
 */
data class EmailVerificationMessage(
    val message: String = ""
)

package com.belvonix.nocd.repository

/**
 * Reply to a password reset request; callers read nothing from it.
 */
class PasswordReset

package com.belvonix.nocd.repository

/**
 * Reply to a notification token update; callers read nothing from it.
 */
class NotificationTokenStatus

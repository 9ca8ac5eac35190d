/*
 * Fetches the current FCM token asynchronously and, on success, sends it with the access token
 * through AuthRepositoryImpl; a failure is only logged, and the exported Java class name is fixed
 * by JvmName.
 */
@file:JvmName("NocdFirebaseMessagingServiceKt")

package com.belvonix.nocd.service

import com.google.firebase.messaging.FirebaseMessaging
import com.belvonix.nocd.repository.AuthRepositoryImpl
import timber.log.Timber

fun setNotificationTokenFromFirebase(
    accessToken: String,
    authRepositoryImpl: AuthRepositoryImpl
) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // Get new FCM registration token
            val token = task.result
            authRepositoryImpl.setNotificationToken(accessToken, token)
        } else {
            Timber.e(task.exception)
        }
    }
}

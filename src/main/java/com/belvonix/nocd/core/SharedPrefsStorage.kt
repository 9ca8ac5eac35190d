/*
 * Copies the signed-in user's token and profile into the App singleton and persists them with
 * saveData. It then tags Crashlytics and Firebase with the user's guid. logout clears the Firebase
 * user id and rewrites the Crashlytics keys from the values the App currently holds.
 */
package com.belvonix.nocd.core

import android.os.Bundle
import com.belvonix.nocd.App
import com.belvonix.nocd.repository.AuthInfo

class SharedPrefsStorage {

    fun save(authInfo: AuthInfo) {
        App.mInstance.accessToken = authInfo.access_token
        // A null avatar URL is stored as an empty string.
        App.mInstance.avatarUrl = authInfo.user_info.avatar_url ?: ""
        App.mInstance.email = authInfo.user_info.email
        App.mInstance.guid = authInfo.user_info.guid
        App.mInstance.userID = authInfo.user_info.user_id
        App.mInstance.handle = authInfo.user_info.handle
        App.mInstance.saveData()

        // This runs after the App fields are assigned, so Crashlytics receives the new guid.
        saveCrashlyticsData()

        App.mInstance.mAnalyticsUtils.mFirebase?.setUserId(App.mInstance.guid)
        val bundle = Bundle()
        bundle.putString("guid", App.mInstance.guid)
    }

    fun saveCrashlyticsData() {
        App.mInstance.mCrashlytics.setUserId(App.mInstance.guid)
        App.mInstance.mCrashlytics.setCustomKey("deviceID", App.mInstance.deviceID)
        App.mInstance.mCrashlytics.setCustomKey("sessionID", App.mInstance.sessionID)
        App.mInstance.mCrashlytics.setCustomKey("userGUID", App.mInstance.guid)
    }


    fun logout() {
        App.mInstance.mAnalyticsUtils.resetAnalytics()

        // Nothing here changes App.mInstance.guid, so Crashlytics is re-tagged with whatever
        // values the App still holds.
        saveCrashlyticsData()
    }

}

/*
 * Tells the Iterable SDK to skip new in-app messages while the app flags an exercise service as
 * running, and to show them otherwise.
 */
package com.belvonix.nocd.utils

import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppMessage
import com.belvonix.nocd.App

class IterableInAppMessageHandler : IterableInAppHandler {
    override fun onNewInApp(message: IterableInAppMessage): IterableInAppHandler.InAppResponse {
        return if (App.mInstance.serviceExerciseRunning) {
            IterableInAppHandler.InAppResponse.SKIP
        } else IterableInAppHandler.InAppResponse.SHOW
    }
}

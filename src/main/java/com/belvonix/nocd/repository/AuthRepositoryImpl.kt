package com.belvonix.nocd.repository

import android.os.Build

val release = Build.VERSION.RELEASE
val sdkVersion = Build.VERSION.SDK_INT
/**
 * SDK_INT 33 with RELEASE "13" gives "33 (13)".
 */
val sdk = "$sdkVersion ($release)"

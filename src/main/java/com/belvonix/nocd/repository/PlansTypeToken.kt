/*
 * Captures the TherapyPractice type so that Gson can deserialize into it.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PlansTypeToken : TypeToken<TherapyPractice>()

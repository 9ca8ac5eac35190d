package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

/**
 * @brief Gson's TypeToken: Captures the ExposureID type for Gson to map the JSON to
 */
class ExposureIdTypeToken : TypeToken<ExposureID>()

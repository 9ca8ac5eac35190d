/*
 * Gives Gson OCDQuizResults as a runtime Type for SetOCDQuizListDeserializer.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class SetOCDQuizListTypeToken : TypeToken<OCDQuizResults>()

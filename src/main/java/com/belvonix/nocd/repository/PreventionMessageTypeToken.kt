/*
 * Keeps the Message type available to Gson at runtime for parsing.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class PreventionMessageTypeToken: TypeToken<Message>()

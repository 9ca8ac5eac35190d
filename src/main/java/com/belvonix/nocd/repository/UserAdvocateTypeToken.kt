/*
 * Subclassing TypeToken gives Gson the UserAdvocate type as a runtime Type.
 */
package com.belvonix.nocd.repository

import com.google.gson.reflect.TypeToken

class UserAdvocateTypeToken : TypeToken<UserAdvocate>()

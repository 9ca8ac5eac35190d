/*
 * Declares an empty class that has no members or behavior.
 */
package com.belvonix.nocd.model

class `Chat$$ExternalSyntheticBackport0`

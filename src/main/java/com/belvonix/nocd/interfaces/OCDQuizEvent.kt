/*
 * Mutable event with an action, plus a position and selection that default to -1.
 */
package com.belvonix.nocd.interfaces

class OCDQuizEvent (var action: String = "", var position: Int = -1, var selection: Int = -1)

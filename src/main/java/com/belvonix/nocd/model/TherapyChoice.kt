/*
 * One answer option: its text, whether it is correct, and a message.
 */
package com.belvonix.nocd.model

data class TherapyChoice(val text: String,
                         val isCorrect: Boolean,
                         val message: String
                        )

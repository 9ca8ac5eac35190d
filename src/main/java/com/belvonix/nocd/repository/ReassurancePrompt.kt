/*
 * Carries one boolean flag that is false unless set explicitly.
 */
package com.belvonix.nocd.repository

data class ReassurancePrompt(val prompt_for_reassurance_pledge: Boolean = false)

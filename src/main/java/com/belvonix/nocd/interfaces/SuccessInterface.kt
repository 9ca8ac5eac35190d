package com.belvonix.nocd.interfaces

/**
 * All callbacks default to no-ops, so an unoverridden overload does nothing.
 */
interface SuccessInterface {

    fun onSuccess(progress: Int) {}

    fun onSuccess() {}

    fun onFailure() {}
}

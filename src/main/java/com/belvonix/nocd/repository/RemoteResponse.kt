/*
 * Holds a remote result: a success value or a BackendError.
 */
package com.belvonix.nocd.repository

sealed class RemoteResponse<S> {

    class Success<S>(val success: S) : RemoteResponse<S>()
    class Error<S>(val error: BackendError) : RemoteResponse<S>()

    /**
     * Errors pass through unchanged, only retyped.
     */
    fun <T> map(transform: (S) -> T): RemoteResponse<T> = when (this) {
        is Success -> Success(transform(success))
        is Error -> Error(error)
    }
}

/*
 * Outcome of an operation: success with data, progress counts, or a failure with optional details.
 */
package me.co.pririvex.udg.util

sealed interface Result {
    data class Success<T>(val data: T) : Result
    data class Progress(val current: Int = 0, val total: Int = 100) : Result
    data class Fail(val code: Int? = null, val message: String? = null, val ex: Throwable? = null) : Result
}

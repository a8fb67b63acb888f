package me.co.pririvex.udg.exception

/**
 * [Exception] that has already been handled.
 */
class HandledException(message: String, cause: Throwable? = null) : Exception(message, cause)

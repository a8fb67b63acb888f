/*
 * Message text with defaults: auto-dismiss after 5000 milliseconds, and not an error.
 */
package me.co.pririvex.udg.model

data class Message(
        val message: String,
        val autoDismiss: Boolean = true,
        val dismissMillis: Long = 5000,
        val isError: Boolean = false
)

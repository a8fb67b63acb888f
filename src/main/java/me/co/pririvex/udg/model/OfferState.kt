/*
 * Offer status, either still pending or accepted.
 */
package me.co.pririvex.udg.model

enum class OfferState {
    PENDING,
    ACCEPTED
}

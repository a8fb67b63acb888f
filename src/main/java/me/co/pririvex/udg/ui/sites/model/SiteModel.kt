/*
 * Holds one site entry: a drawable resource id, title and url.
 */
package me.co.pririvex.udg.ui.sites.model

data class SiteModel(
    val icon: Int,
    val title: String,
    val url: String,
)

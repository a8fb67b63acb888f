/*
 * Renders the sites view from a fixed list of three entries, each pairing a drawable resource with
 * a title and leaving its url empty.
 */
package me.co.pririvex.udg.ui.sites.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.sites.model.SiteModel

@Composable
fun SitesViewSample() {
    InternalSitesView(listOf(
        SiteModel(
            icon = R.drawable.ic_email,
            title = "UDG Web Mail",
            url = ""
        ),
        SiteModel(
            icon = R.drawable.ic_nav_home,
            title = "UDG Fakultet",
            url = ""
        ),
        SiteModel(
            icon = R.drawable.ic_sites,
            title = "Centar za strane jezike",
            url = ""
        )
    ))
}

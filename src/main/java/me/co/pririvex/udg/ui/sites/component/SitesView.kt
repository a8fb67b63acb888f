/*
 * Shows a screen listing sites. SitesView collects the view model's sites flow into Compose state
 * with lifecycleFlowToState, starting from an empty list. It passes that list, plus a back
 * callback that calls navigateUp, to InternalSitesView. InternalSitesView draws a scaffold with a
 * header and a scrolling column of SiteView items. Each item is a circular icon button that opens
 * the site's URL and shows the site's title.
 */
package me.co.pririvex.udg.ui.sites.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.CircularIconButton
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.sites.model.SiteModel
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.openUrl
import me.co.pririvex.udg.view_model.AppViewModel

@Composable
@Preview
private fun PreviewSitesView() {
    PreviewSurface {
        // The preview gets its view model from hiltViewModel and uses a fresh nav controller, so
        // nothing is passed in by hand.
        SitesView(
            model = hiltViewModel(),
            navHostController = rememberNavController()
        )
    }
}

@Composable
fun SitesView(
    model: AppViewModel = hiltViewModel(),
    navHostController: NavHostController
) {
    // Until the flow emits, sites is an empty list, so the column shows no rows.
    val sites by model.sites.lifecycleFlowToState(initialValue = listOf())
    InternalSitesView(
        sites = sites,
        onBack = {
            navHostController.navigateUp()
        }
    )
}

@Composable
internal fun InternalSitesView(
    sites: List<SiteModel>,
    onBack: () -> Unit = {}
) {
    // The header title comes from RemoteTranslations under the key "sites_title", with "Sajtovi"
    // passed as the second argument.
    Scaffold(
        topBar = {
            MainNavHeader(
                title = RemoteTranslations.get("sites_title", "Sajtovi"),
                onBack = onBack,
                modifier = Modifier.fillMaxWidth()
            )
        },
        backgroundColor = MaterialTheme.colors.surface
    ) { padding ->
        Box(
            modifier = Modifier.padding(padding)
        ) {
            // The list state is remembered, so the scroll position is kept across recompositions.
            val state = rememberLazyListState()
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                state = state,
            ) {
                // Each SiteModel becomes one SiteView, in list order, and an empty list draws
                // nothing.
                items(sites) {
                    SiteView(
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxWidth(),
                        site = it
                    )
                }
            }
        }
    }
}

@Composable
fun SiteView(modifier: Modifier = Modifier, site: SiteModel) {
    // The context is read during composition because LocalContext.current cannot be read inside
    // the non-composable onClick lambda.
    val context = LocalContext.current
    // Each tile is 80.dp square and holds a 45.dp icon with 8.dp padding inside the button.
    CircularIconButton(
        icon = site.icon,
        size = 45.dp,
        iconPadding = 8.dp,
        onClick = {
            context.openUrl(site.url)
        },
        modifier = modifier
            .size(80.dp)
    ) {
        // A title too long for the tile is cut off with an ellipsis.
        Text(
            text = site.title,
            fontSize = UDGTheme.dimens.sp14,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis
        )
    }
}

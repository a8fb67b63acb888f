package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.util.demoNews

@Composable
private fun HomeContentPreview() {
    // The same demoNews list fills both news and notices, so both sections show identical items.
    HomeContent(
        navController = rememberNavController(),
        news = demoNews,
        notices = demoNews
    )
}

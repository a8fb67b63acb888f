package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.util.demoNews

@Composable
private fun HomeContentPreview() {
    // The same demoNews list fills both faculty and university news, so both sections show identical items.
    HomeContent(
        navHostController = rememberNavController(),
        facultyNews = demoNews,
        universityNews = demoNews
    )
}

/*
 * Renders the horizontal article slider with a throwaway navigation controller and demo news, and
 * points its see-more link at the news route.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.util.demoNews

@Composable
private fun ArticleHorizontalSliderPreview() {
    ArticleHorizontalSlider(
        navHostController = rememberNavController(),
        title = "Novosti sa Univerziteta",
        seeMoreTitle = "Sve novosti",
        seeMoreDestination = "/news",
        articles = demoNews
    )
}

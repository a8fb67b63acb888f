package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.util.demoNews

@Composable
private fun ArticleHorizontalSliderPreview() {
    // The navigation controller comes from rememberNavController; it is only needed to satisfy the
    // parameter when the slider is drawn here.
    ArticleHorizontalSlider(
        navController = rememberNavController(),
        title = "Novosti sa Univerziteta",
        clickableText = "Sve novosti",
        clickableRoute = "/news",
        articles = demoNews
    )
}

/*
 * Renders a single article item from the first demo news entry, ignoring clicks.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.util.demoNews

@Composable
private fun ArticleItemPreview() {
    ArticleItem(
        article = demoNews.first(),
        onClick = ArticleItemOnClick
    )
}

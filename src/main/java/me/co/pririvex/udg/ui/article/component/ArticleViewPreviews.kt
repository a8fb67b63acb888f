/*
 * Renders InternalArticleView from the first demo article after rewriting its HTML content and
 * attachments.
 */
package me.co.pririvex.udg.ui.article.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.model.ArticleFile
import me.co.pririvex.udg.util.demoNews

/**
 * apply changes that article object in place, so anything else reading demoNews sees the new
 * content and files.
 */
private val articleViewPreview: @Composable () -> Unit = {
    demoNews.first().apply {
        content = "<h1>Ovo je neki naslov</h1><p>a onda ostatak</p>"
        // Two attachments have empty first arguments and one has a long title.
        files = listOf(
            ArticleFile("google.com", "Some attachment"),
            ArticleFile("", "Another"),
            ArticleFile("", "Third attachment, and a long one, we may span to two rows even")
        )
    }.also { demoNews ->
        InternalArticleView(demoNews, {})
    }
}

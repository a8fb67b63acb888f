/*
 * Holds composable lambdas for the article list: a preview that renders InternalArticleListView
 * with a fresh nav controller, an empty list and two no-op callbacks, and a heading that lazy
 * lists reach through LatestNewsHeader.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package me.co.pririvex.udg.ui.article.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.RemoteTranslations

private val articleListViewPreview: @Composable () -> Unit = {
    InternalArticleListView(
        rememberNavController(),
        emptyList(),
        {},
        {},
    )
}

/**
 * Passes "Novosti" as the default to RemoteTranslations.get for the news_title key, then styles
 * the text with the theme's heading colour and the sp22 dimension.
 */
private val articleListViewHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = RemoteTranslations.get("news_title", "Novosti"),
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colors.textHeading,
        fontSize = UDGTheme.dimens.sp22,
        fontWeight = FontWeight.ExtraBold
    )
}

/**
 * As a LazyItemScope extension, it can only be called from a lazy list item, which supplies the
 * receiver the heading lambda needs.
 */
@Composable
internal fun LazyItemScope.LatestNewsHeader() = articleListViewHeading()

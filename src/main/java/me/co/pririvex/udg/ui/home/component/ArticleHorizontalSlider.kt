/*
 * Renders a home-screen section: a header row with a bold title and a "see more" link, above a
 * horizontally scrolling row of fixed-width article cards. ArticleHorizontalSlider lays these out
 * in a column and passes its NavHostController to the header, so the link and every card navigate
 * through the same controller. The link goes to the route the caller supplies, and a card goes to
 * a route built from its article's uid. A preview renders the section with sample data.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.component.LinkIconButton
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading

/**
 * Shows the first seven entries of Articles; take returns all of them if there are fewer, so the
 * preview does not fail on a short list.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewArticleHorizontalSlider() {
    PreviewSurface {
        ArticleHorizontalSlider(
            navHostController = rememberNavController(),
            title = "Popular Articles",
            seeMoreTitle = "All Articles",
            seeMoreDestination = "/allArticle",
            articles = Articles.take(7)
        )
    }
}

@Composable
fun ArticleHorizontalSlider(
    navHostController: NavHostController,
    title: String,
    seeMoreTitle: String,
    seeMoreDestination: String,
    articles: List<News>
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 10.dp)) {
        ArticleHorizontalSliderHeader(
            navHostController = navHostController,
            title = title,
            seeMoreTitle = seeMoreTitle,
            seeMoreDestination = seeMoreDestination
        )
        // The list state is remembered, so the scroll position survives recomposition of this
        // slider.
        LazyRow(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(horizontal = 12.dp),
        ) {
            // Each card navigates to "/article/" followed by its uid, so uid 42 gives
            // "/article/42". An empty list shows only the header.
            items(articles) { news ->
                ArticleItem(article = news, modifier = Modifier.width(150.dp)) {
                    navHostController.navigate("/article/${news.uid}")
                }
            }
        }
    }

}

@Composable
private fun ArticleHorizontalSliderHeader(
    navHostController: NavHostController,
    title: String,
    seeMoreTitle: String,
    seeMoreDestination: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // The title is limited to 60% of the row width, leaving the rest for the link, which
        // SpaceBetween pushes to the far end.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(0.6F)
                .padding(start = 16.dp, top = 10.dp, end = 5.dp, bottom = 12.dp),
            style = TextStyle(
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp20,
                fontWeight = FontWeight.Bold
            )
        )

        // Navigates to seeMoreDestination exactly as passed, so the caller must supply a route the
        // navigation graph knows.
        LinkIconButton(
            text = seeMoreTitle,
            painter = painterResource(R.drawable.ic_round_chevron_right_24),
            onClick = {
            navHostController.navigate(seeMoreDestination)
        })
    }
}

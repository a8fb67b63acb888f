/*
 * Builds the home screen as one top-aligned column: today's highlights first, then a university
 * news slider, then a faculty news slider, then a small gap at the bottom. The slider titles and
 * button labels come from RemoteTranslations, with local text as the fallback. The same
 * NavHostController goes to every child so each can navigate on its own.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.util.RemoteTranslations

@Preview
@Composable
private fun PreviewHomeContent() = PreviewSurface {

}

@Composable
fun HomeContent(navHostController: NavHostController, facultyNews: List<News>, universityNews: List<News>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TodayHighlights(navHostController = navHostController)
        // Both sliders use the key home_all_news_btn for their button label and differ only in
        // title, destination and article list.
        ArticleHorizontalSlider(
            navHostController = navHostController,
            title = RemoteTranslations.get("home_uni_news_title", "Novosti sa\nUniverziteta"),
            seeMoreTitle = RemoteTranslations.get("home_all_news_btn", "Sve novosti"),
            seeMoreDestination = "/news",
            articles = universityNews
        )
        ArticleHorizontalSlider(
            navHostController = navHostController,
            title = RemoteTranslations.get("home_faculty_news_title", "Novosti sa\nFakulteta"),
            seeMoreTitle = RemoteTranslations.get("home_all_news_btn", "Sve novosti"),
            seeMoreDestination = "/events",
            articles = facultyNews
        )
        // size sets both width and height to 20 dp, but inside a Column only the height adds
        // space.
        Spacer(modifier = Modifier.size(20.dp))
    }
}

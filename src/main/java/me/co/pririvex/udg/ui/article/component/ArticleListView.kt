/*
 * Shows faculty and university news as a pull-to-refresh, two-column list that loads further pages
 * as the user scrolls. Each public view keeps its own page counter and refreshing flag, and reads
 * the list from HomeViewModel as lifecycle-aware state. It asks the model to refresh a page
 * whenever the counter changes or the user pulls down. Both views hand the loaded News to
 * InternalArticleListView, which draws the headers and rows and reports taps and load-more
 * requests back through callbacks. A tap navigates to the article route built from the item's uid.
 */
package me.co.pririvex.udg.ui.article.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.component.InfiniteListHandler
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.home.component.ArticleItem
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.HomeViewModel

/**
 * Preview with an empty list, so only the nav header and the latest-news header are drawn.
 */
@ExperimentalLayoutApi
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
@Preview(showSystemUi = true)
private fun PreviewArticleListView() {
    PreviewSurface {
        InternalArticleListView(
            rememberNavController(),
            emptyList(),
            onSelected = {},
            onLoadMore = {}
        )
    }
}

/**
 * Pages faculty news: the counter drives both the observed query and the refresh call.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalLayoutApi
@Composable
fun FacultyNewsView(navHostController: NavHostController, model: HomeViewModel = hiltViewModel()) {
    var isRefreshing by remember { mutableStateOf(false) }
    // Starts at 1 and is only ever increased, by onLoadMore; it survives recomposition but is
    // reset if this view leaves the composition.
    var page by remember { mutableStateOf(1) }
    val pageSize = 10
    // The first argument stays 1 while the second grows with the page, so on page 3 the model is
    // asked for getFacultyNews(1, 30), not for ten items alone; until the flow emits, the list is
    // empty.
    val recommendedNews by model.getFacultyNews(1, page * pageSize).lifecycleFlowToState(
        emptyList()
    )

    // Sets the flag before the call and clears it only in the model's completion callback, so the
    // indicator keeps spinning until the model reports done; on page 3 this calls
    // refreshFacultyNews(3, 10).
    fun refresh(page: Int) {
        isRefreshing = true
        model.refreshFacultyNews(page, pageSize) {
            isRefreshing = false
        }
    }

    // Runs on first composition with page 1 and again each time page changes, so every load-more
    // triggers a refresh of the new page.
    LaunchedEffect(page) {
        refresh(page)
    }

    // A pull refreshes the current page only, not every page loaded so far.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        refresh(page)
    })

    Box(
        Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        Box(Modifier.fillMaxSize()) {
            // Bumping page both widens the observed query and relaunches the effect that refreshes
            // that page.
            InternalArticleListView(
                navHostController,
                recommendedNews,
                onSelected = { news -> navHostController.navigate("/article/${news.uid}") },
                onLoadMore = {
                    page++
                }
            )
        }

        // Drawn after the list, so it sits on top of it at the top-start corner.
        PullRefreshIndicator(isRefreshing, pullRefreshState)
    }
}

/**
 * Same paging and refresh flow as FacultyNewsView, but using the model's university news calls.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalLayoutApi
@Composable
fun UniversityNewsView(navHostController: NavHostController, model: HomeViewModel = hiltViewModel()) {
    var isRefreshing by remember { mutableStateOf(false) }
    var page by remember { mutableStateOf(1) }
    val pageSize = 10
    val recommendedNews by model.getUniversityNews(1, page * pageSize).lifecycleFlowToState(
        emptyList()
    )

    fun refresh(page: Int) {
        isRefreshing = true
        model.refreshUniversityNews(page, pageSize) {
            isRefreshing = false
        }
    }

    LaunchedEffect(page) {
        refresh(page)
    }

    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        refresh(page)
    })

    Box(
        Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        Box(Modifier.fillMaxSize()) {
            InternalArticleListView(
                navHostController,
                recommendedNews,
                onSelected = { news -> navHostController.navigate("/article/${news.uid}") },
                onLoadMore = {
                    page++
                }
            )
        }

        PullRefreshIndicator(isRefreshing, pullRefreshState)
    }
}

/**
 * Stateless list body: it owns only the scroll state and leaves loading and navigation to its
 * caller.
 */
@ExperimentalAnimationApi
@ExperimentalLayoutApi
@Composable
internal fun InternalArticleListView(
    navHostController: NavHostController,
    articles: List<News>,
    onSelected: (News) -> Unit,
    onLoadMore: () -> Unit,
) {
    val state = rememberLazyListState()
    // The handler gets the same state the LazyColumn scrolls, so its load-more requests follow
    // this list's position.
    InfiniteListHandler(listState = state, onLoadMore = { onLoadMore() })
    LazyColumn(
        Modifier.fillMaxSize(),
        state = state
    ) {
        item {
            // The back action pops the nav stack; the title is looked up by key with the string
            // resource passed as the second argument.
            NavHeader(
                title = RemoteTranslations.get(
                    "home_tab_title",
                    stringResource(R.string.nav_title_home)
                ),
                onBack = {
                    navHostController.navigateUp()
                },
                Modifier.padding(top = 16.dp)
            )
        }
        item {
            LatestNewsHeader()
        }

        // With an empty list only the two header items are shown.
        if (articles.isNotEmpty()) {
            // Two articles per row
            items(articles.chunked(2)) { rowArticles ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    rowArticles.forEach {
                        // Each item takes weight 1f, so two items split the row evenly; with 5
                        // articles the rows hold 2, 2 and 1, and the lone last item spans the full
                        // row width.
                        ArticleItem(
                            article = it,
                            modifier = Modifier.weight(1f)
                        ) {
                            onSelected(it)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows one news article. ArticleView collects the article for a uid from HomeViewModel as
 * lifecycle-aware state and wraps it in pull-to-refresh and a progress wrapper. Once an article
 * has loaded, it hands the News to InternalArticleView, which lays out a header, title, date,
 * image, optional brief, HTML body, attachments and, if there is a link, action buttons. The
 * refresh flag lives only in this composable: it is set when a refresh starts and cleared by the
 * callback passed to refreshArticle.
 */
package me.co.pririvex.udg.ui.article.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.component.ArticleActionsView
import me.co.pririvex.udg.ui.component.AttachmentsListView
import me.co.pririvex.udg.ui.component.HtmlView
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.ui.theme.typography
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.toReadableDate
import me.co.pririvex.udg.view_model.HomeViewModel

/**
 * Renders the article layout with sample data for the IDE preview, without the view model or the
 * refresh wrapper.
 */
@Preview
@Composable
private fun PreviewArticleView() {
    PreviewSurface {
        InternalArticleView(news = FakeData.fakeNews(), onBack = {})
    }
}

@Composable
fun ArticleView(
    model: HomeViewModel = hiltViewModel(),
    articleUid: String,
    onBack: () -> Unit
) {
    // Holds null until the flow first emits, and that null keeps the progress wrapper in its
    // loading state.
    val article by model.getById(articleUid).lifecycleFlowToState(initialValue = null)
    // remember keeps the flag across recompositions but not across configuration changes, because
    // rememberSaveable is not used.
    var isRefreshing by remember { mutableStateOf(false) }

    UdgSwipeRefresh(
        onRefresh = {
            isRefreshing = true
            model.refreshArticle(articleUid) {
                // This callback is the only place the flag is reset, so if it never runs the
                // loading indicator stays up.
                isRefreshing = false
            }
        },
        refreshing = isRefreshing
    ) {
        // Loading covers both the wait for the first emission and every refresh, so the article is
        // hidden while it refreshes.
        ProgressWrapper(isLoading = article == null || isRefreshing) {
            // The value is copied into a local because a delegated property cannot be smart-cast
            // after the null check.
            val news = article
            if (news != null) {
                InternalArticleView(news = news, onBack = onBack)
            } else {
                // Fills the available space while no article exists yet.
                Box(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

@Composable
internal fun InternalArticleView(
    news: News,
    onBack: () -> Unit
) {
    // The empty clickable makes the whole scrolling column consume taps inside its bounds.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .clickable { }
    ) {
        NavHeader(title = "Nazad", onBack = { onBack() })

        Column(Modifier.padding(16.dp)) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = news.title,
                style = typography.h3,
                color = getTextHeading(MaterialTheme.colors)
            )

            Text(
                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                text = news.date.toReadableDate(),
                color = getTextSecondary(MaterialTheme.colors),
                fontWeight = FontWeight.Bold,
                fontSize = UDGTheme.dimens.sp16,
            )

            val resolver = LocalContext.current
            // Only the last image is used. An empty list gives null data, so nothing loads and the
            // secondary-colored background shows instead.
            val request = ImageRequest.Builder(resolver).apply {
                data(news.image.lastOrNull())
                // Size.ORIGINAL loads the image at full resolution instead of at the size of the
                // view.
                size(Size.ORIGINAL)
            }
            // Clip comes first so the rounded corners also cut the background. With aspectRatio
            // 1.5, a 300dp-wide image is 200dp tall, and Crop trims whatever overflows that box.
            Image(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .background(MaterialTheme.colors.secondary),
                painter = rememberAsyncImagePainter(request.build()),
                contentScale = ContentScale.Crop,
                contentDescription = news.title
            )
        }

        Surface(Modifier.padding(vertical = 16.dp)) {
            Column {
                // The brief is skipped entirely when it is null, so no empty padded text is added.
                news.brief?.let { brief ->
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = brief,
                        fontSize = UDGTheme.dimens.sp18,
                        color = getTextHeading(MaterialTheme.colors)
                    )
                }

                // Null content reaches HtmlView as an empty string, and the link is passed along
                // as it is, possibly null.
                HtmlView(news.content.orEmpty(), news.link)
            }
        }

        AttachmentsListView(files = news.files)

        // The action row appears only when the article has a link.
        news.link?.let {
            ArticleActionsView(link = it, title = news.title)
        }
    }
}

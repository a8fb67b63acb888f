/*
 * Shows a scrolling list of subject news with a title, a search field and either the news items or
 * an empty-list placeholder. The typed filter text stays in local state and reaches the caller
 * through onFilter only when the search is submitted or cleared. InfiniteListHandler receives the
 * same list state as the LazyColumn, along with onLoadNextPage, so paging is tied to this list's
 * scroll position. Tapping an item hands that SubjectNews to onSelected.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime

import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.ui.component.InfiniteListHandler
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.SearchField
import me.co.pririvex.udg.ui.theme.UDGTheme

@Composable
fun NotificationsFilterView(
    modifier: Modifier = Modifier,
    title: String,
    filterHint: String = "Pretražite materijale i obavještenja",
    notifications: List<SubjectNews>,
    onSelected: (SubjectNews) -> Unit,
    onFilter: (String) -> Unit = {},
    onLoadNextPage: () -> Unit
) {
    // Used by the Go and Clear handlers to take focus away from the search field once a search is
    // committed.
    val focusManager = LocalFocusManager.current
    // Plain remember holds the text across recompositions but not outside the composition. It is
    // the only store of the typed query, and the caller sees it only through onFilter.
    val filter = remember { mutableStateOf("") }
    val listState = rememberLazyListState()

    // Takes the listState created above, which is also passed to the LazyColumn, so both refer to
    // one scroll position.
    InfiniteListHandler(listState = listState, buffer = 1, onLoadMore = onLoadNextPage)

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(16.dp)
    ) {
        item {
            Text(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(bottom = 10.dp),
                text = title,
                fontSize = UDGTheme.dimens.sp22,
                fontWeight = FontWeight.ExtraBold
            )
        }
        item {
            // Typing only updates filter. Go and Clear both drop focus and then call onFilter, and
            // Clear empties the text first, so onFilter receives "".
            SearchField(
                value = filter.value,
                hint = filterHint,
                onValueChange = {
                    filter.value = it
                },
                onGo = {
                    focusManager.clearFocus()
                    onFilter(filter.value)
                },
                onClear = {
                    focusManager.clearFocus()
                    filter.value = ""
                    onFilter(filter.value)
                }
            )
        }
        item {
            Spacer(modifier = Modifier.height(UDGTheme.dimens.value30))
        }
        //List with results
        if (notifications.isNotEmpty()) {
            // Rows are read by index from notifications. With key set to null, items are
            // identified by position rather than by news id.
            items(
                count = notifications.size,
                key = null
            ) { index ->
                notifications[index].let { notification ->
                    NotificationItem(
                        modifier = Modifier
                            .padding(vertical = 5.dp),
                        notification = notification,
                        onClick = {
                            onSelected(notification)
                        }
                    )
                }
            }
        } else {
            // fillParentMaxHeight makes this column as tall as the list's viewport. The 1:4 spacer
            // weights split the height left over after the text, so with 500dp spare the text sits
            // 100dp from the top and 400dp from the bottom.
            item {
                Column(
                    modifier = Modifier
                        .fillParentMaxHeight()
                        .fillMaxWidth()
                ) {
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = "Nemamo ništa :(",
                        fontSize = UDGTheme.dimens.sp24,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(4.0f))
                }

            }
            // This bottom spacer is added only in the empty branch, after the placeholder.
            item {
                Spacer(modifier = Modifier.height(UDGTheme.dimens.value30))
            }
        }
    }
}

/**
 * Builds sixteen items, ids 0 through 15, to fill the non-empty branch. Each id is reused as its
 * subjectId.
 */
@Composable
@Preview(name = "En - Night")
@Preview(name = "En - Day")
@Preview(name = "Hr - Night", locale = "hr")
private fun PreviewNotificationsFilterView() {
    PreviewSurface {
        NotificationsFilterView(
            notifications = (0..15).map { index ->
                SubjectNews(
                    id = index.toLong(),
                    title = "subject $index",
                    text = "$index",
                    brief = null, slug = null, createdTime = DateTime.now(), date = DateTime.now(),
                    subjectId = index.toLong(), subjectColor = 0
                )
            },
            title = "Materijali",
            filterHint = "Pretražite materijale i obavještenja",
            onLoadNextPage = {},
            onSelected = {}
        )
    }
}

/**
 * An empty list drives the placeholder branch, so this preview shows the centred message instead
 * of rows.
 */
@Composable
@Preview(name = "En - Night")
@Preview(name = "En - Day")
@Preview(name = "Hr - Night", locale = "hr")
private fun PreviewEmptyNotificationsFilterView() {
    PreviewSurface {
        NotificationsFilterView(
            notifications = emptyList(),
            title = "Materijali",
            filterHint = "Pretražite materijale i obavještenja",
            onLoadNextPage = {},
            onSelected = {}
        )
    }
}

/*
 * Calls onLoadMore when a lazy list is scrolled to within buffer items of its end. A near-end flag
 * is derived from the list layout and watched in a coroutine.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun InfiniteListHandler(
    listState: LazyListState,
    buffer: Int = 1,
    onLoadMore: () -> Unit
) {

    val loadMore = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // If 20 items are loaded and the buffer is 1, index 18 gives 19, which is not more
            // than 19, while index 19 gives 20, which is. An empty list gives 1 > -1, which is
            // true.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (totalItemsNumber - buffer)
        }
    }

    LaunchedEffect(loadMore) {
        // onLoadMore runs once for the first value and again each time the value changes to true.
        snapshotFlow { loadMore.value }
            .distinctUntilChanged()
            .collectIndexed { index, nearEnd ->
                if (index == 0 || nearEnd) onLoadMore.invoke()
            }
    }
}

/*
 * Wraps content in Material pull-to-refresh. The state from rememberPullRefreshState receives the
 * pull gestures through the pullRefresh modifier, and PullRefreshIndicator draws from that same
 * state, so both must share one instance.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Pulling the content down calls onRefresh; the indicator shows while the caller keeps refreshing
 * true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UdgSwipeRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // refreshing is passed in again on every recomposition. The indicator keeps spinning until the
    // caller sets it to false after onRefresh's work has finished.
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(modifier = modifier.pullRefresh(state)) {
        content()
        // Drawn after the content, so it floats over the top centre instead of pushing the content
        // down.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.secondary
        )
    }
}

/*
 * Renders a vertical scroll-wheel picker for a list of nullable integers: an Accompanist vertical
 * pager drawn over two gradient dividers. The pager state drives everything: its current page
 * picks which label is bold and, through a snapshot flow, is handed back to the caller as the
 * matching item. Labels come from transform, which defaults to toString, so a null item shows as
 * "null".
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState

@Preview
@Composable
fun PreviewNumberPicker() {
    PreviewSurface {
        // Selected 1 is at index 0, so the preview opens on the first page.
        NumberPicker(listOf(1, 2, 3, 4, 5), 1, { })
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun NumberPicker(
    items: List<Int?>,
    selected: Int?,
    onUpdate: (Int?) -> Unit,
    transform: (Int?) -> String = { it.toString() }
) {
    // If selected is null or not in items, the pager starts at the first page. The state is
    // remembered once, so later changes to selected or items do not move the pager.
    val state = rememberPagerState(initialPage = items.indexOf(selected).coerceAtLeast(0))

    Box(contentAlignment = Alignment.Center) {
        // Dividers framing the centred selection band
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GradientDivider()
            // The 36dp gap between the two dividers forms the selection band that the centred page
            // sits in.
            Spacer(modifier = Modifier.size(36.dp))
            GradientDivider()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With 140dp of height and 50dp of padding above and below, each page is 140 − 2 × 50
            // = 40dp tall and centred.
            VerticalPager(
                count = items.size,
                state = state,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(vertical = 50.dp)
            ) { page ->
                Text(
                    transform(items[page]),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }

    // Report the item under the current page whenever it changes
    LaunchedEffect(selected) {
        // Collecting a snapshot flow emits the current page at once, so onUpdate also fires
        // whenever the effect restarts on a new selected value.
        snapshotFlow {
            state.currentPage
        }.collect {
            onUpdate(items[it])
        }
    }
}

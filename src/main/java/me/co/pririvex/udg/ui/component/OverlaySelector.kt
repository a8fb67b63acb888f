/*
 * Shows a generic list picker inside SlideUpDialog: each entry of items is drawn by the caller's
 * itemContent inside a clickable box, followed by a divider. Tapping an entry only calls
 * onSelected with that entry. Showing and hiding are driven by visible and onDismiss, which pass
 * straight through to SlideUpDialog, so the caller must change visible itself if a choice should
 * close the sheet. The preview draws it already open in dark theme.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.getTextPrimary

/**
 * Uses Pair<String, String> as T, with the first element shown as a medium-weight title and the
 * second as a description.
 */
@Preview
@Composable
private fun PreviewOverlaySelector() = PreviewSurface(darkTheme = true) { 
    OverlaySelector(
        visible = true,
        items = listOf(
            "Item one" to "Description one",
            "Item two" to "Description two",
            "Item three" to "Description three",
            "Item four" to "Description four",
            "Item five" to "Description five",
            "Item six" to "Description six",
            "Item seven" to "Description seven",
            "Item eight" to "Description eight",
            "Item nine" to "Description nine",
            "Item ten" to "Description ten",
            "Item eleven" to "Description eleven",
            "Item twelve" to "Description twelve",
        ),
        itemContent = { item -> 
            Column(
                modifier = Modifier.padding(10.dp)
            ) {
                Text(
                    text = item.first,
                    style = MaterialTheme.typography.body1,
                    fontWeight = FontWeight.Medium,
                )

                Text(
                    text = item.second,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.getTextPrimary(),
                )
            }
        }
    )
}

/**
 * Defaults to hidden, with no-op callbacks, so only items and itemContent are required.
 */
@Composable
fun <T> OverlaySelector(
    visible: Boolean = false,
    items: List<T>,
    onSelected: (T) -> Unit = {},
    onDismiss: () -> Unit = {},
    itemContent: @Composable (T) -> Unit
) {
    
    SlideUpDialog(
        visible = visible,
        onDismiss = onDismiss,
    ) {
        Surface(
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            color = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.getTextPrimary(),
            elevation = 8.dp
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .fillMaxSize(),
                state = rememberLazyListState(),
            ) {
                // Rows are addressed by index with no key, so they are identified by position in
                // items.
                items(
                    items.size,
                ) { index ->
                    val item = items[index]
                    // The padding comes before clickable, so the 10dp margin lies outside the tap
                    // target.
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                            .clickable { onSelected(item) }
                    ) {
                        itemContent(item)
                    }
                    
                    // A divider follows every row, including the last one.
                    Divider(modifier = Modifier.padding(horizontal = 10.dp))
                }
            }
        }
    }
}

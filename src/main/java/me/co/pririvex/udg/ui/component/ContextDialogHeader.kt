/*
 * Draws a dialog header bar with rounded top corners, a close button at the start, a bold centred
 * title, and a slot at the end for the caller's own content. The row splits its width by weights
 * of 1, 2.5 and 1, so the title gets about 56% and each side box about 22%, out of 4.5 parts in
 * all.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading

@Preview
@Composable
private fun Preview() {
    PreviewSurface {
        ContextDialogHeader(title = "Edit Avatar")
    }
}

/**
 * By default onClose does nothing, so the close icon still shows but has no effect. An empty
 * endAction still reserves its box's width.
 */
@Composable
fun ContextDialogHeader(
    title: String,
    onClose: () -> Unit = {},
    endAction: @Composable () -> Unit = {}
) {
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = MaterialTheme.colors.primaryVariant
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This box has the same weight as the end box, which keeps the title centred whatever
            // the two sides hold.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                IconButton(
                    onClick = onClose,
                    content = {
                        Icon(Icons.Default.Close, contentDescription = "close")
                    }
                )
            }
            // The 5dp padding sits inside the title's weighted share, so long titles wrap or clip
            // there.
            Text(
                text = title,
                modifier = Modifier
                    .padding(5.dp)
                    .weight(2.5f),
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp16,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The end content is placed at the end edge and measured within the box's fixed
                // share.
                endAction()
            }
        }
    }
}

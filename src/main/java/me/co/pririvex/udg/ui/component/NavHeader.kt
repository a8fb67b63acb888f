/*
 * Draws a back control: a text button holding a left chevron and a title, both in the theme's
 * secondary color, which calls onBack when tapped.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme

@Preview
@Composable
private fun PreviewNavHeader() {
    PreviewSurface {
        // The empty lambda is passed by position as onBack, after the named title argument.
        NavHeader(
            title = "Back Text",
            {},
        )
    }
}

@Composable
fun NavHeader(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) =
    TextButton(
        modifier = modifier,
        onClick = onBack,
    ) {
        // The chevron has no content description, so the title text is the button's only label;
        // its size is fixed at 30.dp.
        Icon(
            modifier = Modifier.size(30.dp),
            painter = painterResource(R.drawable.ic_round_chevron_left_24),
            contentDescription = null,
            tint = MaterialTheme.colors.secondary,
        )
        // No maxLines is set here, so a long title can wrap.
        Text(
            text = title,
            color = MaterialTheme.colors.secondary,
            fontSize = UDGTheme.dimens.sp18,
        )
    }

/*
 * Draws a back-navigation header: a row holding a left-chevron icon followed by a large,
 * extra-bold title, where a tap anywhere on the row calls onBack. The icon and title take the same
 * heading colour from the current MaterialTheme colors, and a private preview shows the header
 * with the history string.
 */
package me.co.pririvex.udg.ui.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading

/**
 * Shows the header inside PreviewSurface with the history string resource and an onBack that does
 * nothing.
 */
@Composable
private fun PreviewNavHeader(){
    PreviewSurface {
        MainNavHeader(title = stringResource(id = R.string.history), onBack = { })
    }
}

@Composable
fun MainNavHeader(
    title:String,
    onBack:()->Unit,
    modifier: Modifier = Modifier
){
    // Padding comes before clickable, so the 20dp vertical and 16dp end padding lies outside the
    // tappable area.
    Row(
        modifier = modifier
            .padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
            .clickable(
                onClick = onBack,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chevron is 50dp square and has no content description.
        Icon(painter = painterResource(id = R.drawable.ic_round_chevron_left_24),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            tint = getTextHeading(MaterialTheme.colors),
        )
        // The title takes its size from the theme's sp34 dimension.
        Text(
            text = title ,
            color = getTextHeading(MaterialTheme.colors) ,
            fontSize = UDGTheme.dimens.sp34 ,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

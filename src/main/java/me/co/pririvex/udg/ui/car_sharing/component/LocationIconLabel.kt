/*
 * Composable row used on the car-sharing screens to label a place. It shows a pin icon tinted with
 * the theme's secondary colour, a 6 dp gap, then the name in semi-bold at the theme's 14 sp size.
 * The text colour can be overridden and defaults to the heading colour.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading

/**
 * A location name after a small pin icon.
 */
@Composable
fun LocationIconLabel(
    location: String,
    textColor: Color = MaterialTheme.colors.textHeading
) {
    // Centring lines the icon up with the text's middle whatever the font size.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // name.
        Icon(
            painter = painterResource(R.drawable.ic_sm_location),
            contentDescription = null,
            tint = MaterialTheme.colors.secondary
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(text = location, color = textColor, fontSize = UDGTheme.dimens.sp14, fontWeight = FontWeight.SemiBold)
    }
}

package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme

/**
 * Composable lambda for the "open link" action row; it takes no parameters, so the label, icon and
 * colors are fixed here rather than chosen by the caller.
 */
val openLinkContent = @Composable {
    Row(
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_round_link_24), "open link",
            tint = MaterialTheme.colors.secondary
        )

        // Start padding of 10dp separates the label from the icon; the Row's 26dp horizontal
        // padding sets the row inset.
        Text(
            text = "Pogledajte vijest na sajtu",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            style = TextStyle(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                fontSize = UDGTheme.dimens.sp16
            ),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Same layout, padding and secondary color as openLinkContent, so the two action rows line up; a
 * change to one should be made to both.
 */
val shareContent = @Composable {
    Row(
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The string argument is the content description read by accessibility services, not
        // visible text.
        Icon(
            painterResource(id = R.drawable.ic_round_ios_share_24), "share link",
            tint = MaterialTheme.colors.secondary
        )

        Text(
            text = "Podijeli",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            style = TextStyle(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                fontSize = UDGTheme.dimens.sp16
            ),
            textAlign = TextAlign.Start
        )
    }
}

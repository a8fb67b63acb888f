/*
 * Renders a full-width error state: an illustration scaled to the available width, above a bold
 * message, on the theme background inside 20dp padding. Callers can replace the drawable, the
 * message and the outer modifier. A private preview shows it with every default.
 */
package me.co.pririvex.udg.ui.error.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading

@Composable
private fun PreviewGenericErrorView() {
    PreviewSurface {
        GenericErrorView()
    }
}

/**
 * The caller's modifier goes only on the outer Box, ahead of the background and padding, so any
 * size it sets includes the 20dp padding.
 */
@Composable
fun GenericErrorView(
    modifier: Modifier = Modifier,
    @DrawableRes illustration: Int = R.drawable.il_generic_error,
    message: String = "Aplikacija trenutno nije u mogućnosti da prikaže podatke."
) {
    // The Box centres the Column as one block within whatever size the caller gives.
    Box(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The null contentDescription makes accessibility services skip the image and rely on
            // the message. FillWidth scales the drawable to the padded width and keeps its aspect
            // ratio for the height.
            Image(
                painter = painterResource(id = illustration),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                contentScale = ContentScale.FillWidth
            )

            // The Text is not stretched to full width, so TextAlign.Center centres wrapped lines
            // only within the text's own bounds. The Column's Start alignment places a short
            // single-line message at the left.
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 50.dp, vertical = 10.dp),
                color = MaterialTheme.colors.getTextHeading(),
                fontSize = UDGTheme.dimens.sp22,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

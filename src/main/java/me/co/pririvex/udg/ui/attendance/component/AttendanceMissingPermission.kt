/*
 * Renders a centred, scrollable notice that the QR scanner needs camera access, made of an image,
 * a title, an explanation and one button. The caller supplies the button label and the click
 * callback. The composable holds no state beyond its scroll position. A private preview draws it
 * inside PreviewSurface with a sample label.
 */
package me.co.pririvex.udg.ui.attendance.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme

/**
 * onOpenSettings defaults to an empty lambda, so a caller that omits it gets a button that does
 * nothing when tapped.
 */
@Composable
fun AttendanceMissingPermission(
    buttonLabel: String,
    onOpenSettings: () -> Unit = {}
) {
    // Padding comes before fillMaxSize, so the content fills the area inside a 16dp inset.
    // verticalScroll keeps the text reachable on short screens. spacedBy puts 10dp between
    // children and centres the group vertically.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image takes 70% of the column width, and ContentScale.Fit keeps its aspect ratio.
        // Accessibility services read contentDescription.
        Image(
            painter = painterResource(id = R.drawable.ic_qr_code),
            contentDescription = "missing camera permission",
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .padding(bottom = 10.dp),
            contentScale = ContentScale.Fit
        )

        Text(
            text = "QR Skener zahtjeva pristup Vašoj kameri",
            modifier = Modifier.padding(
                horizontal = 30.dp,
                vertical = 10.dp
            ),
            fontSize = UDGTheme.dimens.sp22,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )

        Text(
            text = "Da biste uspješno prijavili prisustvo potrebno je da u sistemskim podešavanjima dozvolite aplikaciji da pristupi kameri.",
            modifier = Modifier.padding(
                start = 10.dp,
                end = 10.dp,
                bottom = 16.dp
            ),
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        // The button spans 80% of the width and passes taps straight to onOpenSettings.
        UdgButton(
            modifier = Modifier.fillMaxWidth(0.8f),
            onClick = onOpenSettings,
            text = buttonLabel
        )

    }
}

@Preview
@Composable
private fun PreviewAttendanceMissingPermission() {
    PreviewSurface {
        // Only the label is given here, so the preview button uses the empty default callback.
        AttendanceMissingPermission(buttonLabel = "Call to action")
    }
}

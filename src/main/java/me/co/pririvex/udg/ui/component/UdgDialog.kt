/*
 * Builds the app's dialogs in layers. UdgDialog supplies visibility and the rounded card, and
 * UdgDialogConfirm and UdgDialogResult fill it with DialogMessage's icon, title and text plus
 * their buttons. UdgDialogFailure and UdgDialogSuccess are UdgDialogResult with a fixed icon and
 * colour. None of them keeps its own visibility state, so the caller must set its flag to false in
 * the callbacks or the dialog stays on screen.
 */
package me.co.pririvex.udg.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textPrimary

/**
 * Shows content stacked in a rounded card while isVisible; the caller owns visibility, and
 * onDismiss runs on a back press or a tap outside the card.
 */
@Composable
fun UdgDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Returning early drops the Dialog from composition, and that is what closes it; calling
    // onDismiss alone changes nothing on screen.
    if (!isVisible) return
    // Dialog calls onDismissRequest on a back press or a tap outside the card. The default no-op
    // leaves the dialog open.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = MaterialTheme.colors.primaryVariant
        ) {
            // spacedBy puts 15dp between each piece that content emits, such as the icon, the
            // title, the text and the button row.
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
        }
    }
}

/**
 * Asks a yes/no question; dismissing the dialog counts as no.
 */
@Composable
fun UdgDialogConfirm(
    showDialog: Boolean,
    title: String,
    text: String,
    @DrawableRes iconId: Int,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit
) = UdgDialog(isVisible = showDialog, onDismiss = onNoClick) {
    // The question's icon is tinted with the theme's secondary colour, while the result dialogs
    // use fixed colours.
    DialogMessage(iconId, MaterialTheme.colors.secondary, title, text)
    Row {
        // Both buttons have a weight of 1f, so they split the row evenly with a 10dp gap. The
        // secondary button on the left calls onNoClick and the primary one on the right calls
        // onYesClick.
        UdgButtonSecondary(modifier = Modifier.weight(1f), onClick = onNoClick, label = "Ne")
        Spacer(modifier = Modifier.size(10.dp))
        UdgButton(modifier = Modifier.weight(1f), onClick = onYesClick, text = "Da")
    }
}

/**
 * Shows an error icon in the error colour. As in every result dialog, a back press or an outside
 * tap also calls onOk.
 */
@Composable
fun UdgDialogFailure(
    show: Boolean,
    title: String,
    message: String,
    buttonText: String,
    onOk: () -> Unit
) = UdgDialogResult(show, R.drawable.ic_error_outline, UdgColor.error, title, message, buttonText, onOk)

/**
 * Same layout as UdgDialogFailure, with a check icon in the success colour.
 */
@Composable
fun UdgDialogSuccess(
    show: Boolean,
    title: String,
    message: String,
    buttonText: String,
    onOk: () -> Unit
) = UdgDialogResult(show, R.drawable.ic_round_check_24, UdgColor.Success, title, message, buttonText, onOk)

// Reports an outcome with a single button; dismissing the dialog counts as pressing it.
@Composable
private fun UdgDialogResult(
    show: Boolean,
    @DrawableRes iconId: Int,
    iconColor: Color,
    title: String,
    message: String,
    buttonText: String,
    onOk: () -> Unit
) = UdgDialog(isVisible = show, onDismiss = onOk) {
    // The single button keeps its natural width and is centred by the card's column.
    DialogMessage(iconId, iconColor, title, message)
    UdgButton(onClick = onOk, text = buttonText)
}

/**
 * Emits three children straight into the caller's Column, so the 15dp spacing applies between
 * them. The icon has no content description and is 50dp square.
 */
@Composable
private fun DialogMessage(@DrawableRes iconId: Int, iconColor: Color, title: String, text: String) {
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = Modifier.size(50.dp),
        tint = iconColor
    )
    Text(
        text = title,
        color = MaterialTheme.colors.textHeading,
        fontSize = UDGTheme.dimens.sp22,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Text(
        text = text,
        color = MaterialTheme.colors.textPrimary,
        fontSize = UDGTheme.dimens.sp16,
        textAlign = TextAlign.Center
    )
}

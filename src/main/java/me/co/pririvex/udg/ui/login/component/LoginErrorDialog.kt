/*
 * Shows a login error in a UdgDialog whose visibility comes only from isVisible. The dialog holds
 * the message, centred in the theme heading colour at the theme's sp25 size, above a retry button.
 * Clicking the button only calls onRetry, which does nothing by default, so the caller must hide
 * the dialog itself.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import me.co.pririvex.udg.ui.component.UdgDialog
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading

@Composable
fun LoginErrorDialog(
    message: String,
    isVisible: Boolean,
    onRetry: () -> Unit = {}
) {
    return UdgDialog(
        isVisible = isVisible,
        content = {
            val sp25 = UDGTheme.dimens.sp25
            val textHeading = getTextHeading(MaterialTheme.colors)

            Text(
                message,
                color = textHeading,
                fontSize = sp25,
                textAlign = TextAlign.Center
            )

            TextButton(
                onClick = onRetry,
                content = ComposableSingletonsLoginErrorDialog.retryButtonText
            )

        }
    )
}

/**
 * Returns the same fixed text on every call, for use as a fallback error message.
 */
fun genericErrorMessage() = "Došlo je do greške, pokušajte ponovo kasnije"

package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.R

/**
 * Preview only; showDialog is fixed to true so the dialog renders in the design pane, and the
 * click lambda is a no-op.
 */
@Preview
@Composable
fun UdgDialogFailureSample() {
    UdgDialogFailure(
        showDialog = true,
        title = "Ovo je naslov",
        content = "Ovo je sadrzaj dijaloga, tekst neki",
        buttonText = "U redu",
        onButtonClick = {}
    )
}

/**
 * Shows the confirm variant with a drawable icon; both answer callbacks do nothing, so the preview
 * stays open.
 */
@Preview
@Composable
fun UdgDialogConfirmSample() {
    UdgDialogConfirm(
        showDialog = true,
        title = "Obriši?",
        content = "Da li ste sigurni da zelite da obrisete ovo",
        iconId = R.drawable.ic_delete,
        onYesClick = {},
        onNoClick = {}
    )
}

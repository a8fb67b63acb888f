/*
 * Compose previews render the failure and confirm dialogs forced open, with fixed sample strings
 * and empty callbacks, so pressing their buttons changes nothing.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.R

@Preview
@Composable
fun UdgDialogFailureSample() {
    UdgDialogFailure(
        show = true,
        title = "Ovo je naslov",
        message = "Ovo je sadrzaj dijaloga, tekst neki",
        buttonText = "U redu",
        onOk = {}
    )
}

@Preview
@Composable
fun UdgDialogConfirmSample() {
    // The confirm dialog takes its icon as a drawable resource id from R; the failure call passes
    // no icon.
    UdgDialogConfirm(
        showDialog = true,
        title = "Obriši?",
        text = "Da li ste sigurni da zelite da obrisete ovo",
        iconId = R.drawable.ic_delete,
        onYesClick = {},
        onNoClick = {}
    )
}

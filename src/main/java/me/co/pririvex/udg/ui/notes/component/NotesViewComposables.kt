/*
 * Provides notes-screen previews with one sample note and with none, plus the extra-bold label for
 * creating a first note.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import me.co.pririvex.udg.ui.theme.UDGTheme

internal val notesViewPreview: @Composable () -> Unit = {
    InternalNotesView(
        {},
        {},
        {},
        {},
        {},
        "",
        {},
        {},
        listOf(PreviewData.getNotePreviewItem())
    )
}
/**
 * Apart from the empty list, every argument matches the filled preview, so the two previews differ
 * only in list content.
 */
internal val notesViewEmptyPreview: @Composable () -> Unit = {
    InternalNotesView(
        {},
        {},
        {},
        {},
        {},
        "",
        {},
        {},
        listOf()
    )
}
internal val notesViewCreateText: @Composable () -> Unit = {
    Text(
        text = "Krairaj prvu bilješku",
        fontWeight = FontWeight.ExtraBold,
        fontSize = UDGTheme.dimens.sp16
    )
}

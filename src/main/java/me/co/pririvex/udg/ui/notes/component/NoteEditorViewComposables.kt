/*
 * Keeps the note editor's composable pieces as top-level lambda values that can be passed straight
 * into composable slots.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import me.co.pririvex.udg.ui.theme.UDGTheme

/**
 * The preview uses the shared sample note, and both callbacks are empty lambdas, so every
 * interaction is ignored.
 */
internal val noteEditorViewPreview: @Composable () -> Unit = { InternalNoteEditorView(PreviewData.getNotePreviewItem(), {}, {}) }
internal val noteEditorViewSaveText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Sačuvaj",
        fontWeight = FontWeight.SemiBold,
        fontSize = UDGTheme.dimens.sp20
    )
}

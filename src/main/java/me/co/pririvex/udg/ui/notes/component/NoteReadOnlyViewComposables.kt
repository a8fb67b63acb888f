/*
 * Previews the read-only note view with the shared sample note and long placeholder content.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.runtime.Composable

/**
 * copy replaces only content and keeps the sample note's other fields.
 */
internal val noteReadOnlyViewPreview: @Composable () -> Unit = {
    InternalNoteReadOnlyView(
        PreviewData.getNotePreviewItem().copy(
            content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi vitae risus pretium, placerat dui in, malesuada nunc. In pulvinar nibh sit amet molestie consequat. Phasellus sed libero vitae sem commodo accumsan id ut libero. Morbi at pretium orci. Vestibulum dui orci, congue vel"
        ), {}
    )
}

/*
 * Builds one sample Note with 0L as its first value, a fixed title and content, and the second
 * entry of UdgColor.subjectColors converted to an ARGB Int.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.ui.graphics.toArgb
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.theme.UdgColor

/**
 * Sample data for the notes' previews.
 */
object PreviewData {
    fun getNotePreviewItem() = Note(0L, title = "Bilješka", content = "Sadržaj bilješke", colorArgb = UdgColor.subjectColors[1].toArgb())
}

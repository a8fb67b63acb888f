package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.model.ArticleFile

/**
 * Preview data: one long name shows wrapping to two lines; file links are left empty.
 */
val attachmentsPreviewContent = @Composable {
    AttachmentsListView(
        files = listOf(
            ArticleFile("", "Ovo je link",),
            ArticleFile("", "Ovo je link sa jako dugackim nazivom, dugacak da ide u dva reda",),
            ArticleFile("", "link",),
        )
    )
}

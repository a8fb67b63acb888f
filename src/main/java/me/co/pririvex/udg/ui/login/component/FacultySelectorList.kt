/*
 * Adds one lazy row per faculty to a lazy list, with each row drawn by FacultySelectorItemContent.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.lazy.LazyListScope
import me.co.pririvex.udg.model.Faculty

internal class FacultySelectorList(
    private val items     : List<Faculty>,
    private val onSelected: (Faculty) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // With a null key, rows are keyed by position. The content type comes from
        // FacultySelectorItemKey, so it is null for every row.
        lazyListScope.items(
            count       = items.size,
            key         = null,
            contentType = FacultySelectorItemTypes(
                FacultySelectorItemKey,
                items
            ),
            itemContent = { FacultySelectorItemContent(items, onSelected)(this, it) }
        )
    }

}

internal fun LazyListScope.facultyItems(items: List<Faculty>, onSelected: (Faculty) -> Unit) =
    FacultySelectorList(items, onSelected)(this)

/*
 * Maps a list index to a content type taken from the faculty at that index.
 */
package me.co.pririvex.udg.ui.login.component

import me.co.pririvex.udg.model.Faculty

internal class FacultySelectorItemTypes(
    private val contentType: (Any) -> Any?,
    private val items      : List<Faculty>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        contentType(items[index])

}

/*
 * Maps a list index to a key by passing the faculty at that index to the key function.
 */
package me.co.pririvex.udg.ui.login.component

import me.co.pririvex.udg.model.Faculty

internal class FacultySelectorItemKeys(
    private val key  : (Any) -> Any?,
    private val items: List<Faculty>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        key(items[index])

}

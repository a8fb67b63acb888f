/*
 * Click handler that passes its stored faculty to the selection callback when invoked.
 */
package me.co.pririvex.udg.ui.login.component

import me.co.pririvex.udg.model.Faculty

internal class FacultySelectorItemClick(
    private val onSelected: (Faculty) -> Unit,
    private val item      : Faculty
) : () -> Unit {

    override fun invoke(): Unit =
        onSelected(item)

}

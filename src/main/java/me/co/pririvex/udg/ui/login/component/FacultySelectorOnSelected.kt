/*
 * Faculty selection callback that ignores the chosen faculty and does nothing.
 */
package me.co.pririvex.udg.ui.login.component

import me.co.pririvex.udg.model.Faculty

internal object FacultySelectorOnSelected : (Faculty) -> Unit {
    override fun invoke(p1: Faculty) = Unit
}

/*
 * Faculty callback that ignores its argument and does nothing.
 */
package me.co.pririvex.udg.ui.login.component

import me.co.pririvex.udg.model.Faculty

internal object InternalUsernameLoginViewFacultyCallback : (Faculty) -> Unit {
    override fun invoke(p1: Faculty) = Unit
}

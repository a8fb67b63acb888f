/*
 * Key function that returns null for every item, whatever it is given.
 */
package me.co.pririvex.udg.ui.login.component

internal object FacultySelectorItemKey : (Any) -> Any? {
    override fun invoke(p1: Any): Unit? = null
}

/*
 * No-op navigation handler; invoking it with any item does nothing.
 */
package me.co.pririvex.udg.ui.home.component

import me.co.pririvex.udg.ui.home.model.NavigationItem

object HomeHeaderOnItemClick : (NavigationItem) -> Unit {
    override fun invoke(it: NavigationItem) {}
}

/*
 * Receives an ActiveTheme value and discards it without touching any state.
 */
package me.co.pririvex.udg.ui.profile.component

import me.co.pririvex.udg.model.ActiveTheme

private object InternalProfileViewThemeHandler : (ActiveTheme) -> Unit {
    override fun invoke(theme: ActiveTheme) {
    }
}

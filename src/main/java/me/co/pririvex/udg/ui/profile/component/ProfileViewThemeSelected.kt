/*
 * Forwards each chosen theme to the view model as the new active theme, one call per selection.
 */
package me.co.pririvex.udg.ui.profile.component

import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.view_model.AppViewModel

private class ProfileViewThemeSelected(
    private val appViewModel: AppViewModel,
) : (ActiveTheme) -> Unit {
    override fun invoke(theme: ActiveTheme) {
        appViewModel.setActiveTheme(theme)
    }
}

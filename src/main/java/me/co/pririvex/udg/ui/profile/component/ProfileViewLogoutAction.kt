/*
 * Asks the view model to log out, passing a completion callback that does nothing.
 */
package me.co.pririvex.udg.ui.profile.component

import me.co.pririvex.udg.view_model.AppViewModel

private class ProfileViewLogoutAction(
    private val appViewModel: AppViewModel,
) : () -> Unit {
    override fun invoke() {
        appViewModel.logout(ProfileViewLogoutDone)
    }
}

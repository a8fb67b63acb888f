/*
 * Calling it asks the held login nav controller to navigate up one destination.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val loginNavController: NavHostController
) : () -> Unit {

    override fun invoke() {
        loginNavController.navigateUp()
    }
}

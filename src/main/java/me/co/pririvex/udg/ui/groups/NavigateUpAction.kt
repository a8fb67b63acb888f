/*
 * Moves up one destination in the navigation graph when invoked.
 */
package me.co.pririvex.udg.ui.groups

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val navHostController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navHostController.navigateUp()
    }
}

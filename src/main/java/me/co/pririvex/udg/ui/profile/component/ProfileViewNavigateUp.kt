/*
 * Navigates up one destination in the given navigation controller when invoked.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.navigation.NavHostController

private class ProfileViewNavigateUp(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navHostController.navigateUp()
    }
}

/*
 * Zero-argument callback that asks the held navigation controller to navigate up once.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.navigation.NavHostController

private class GradesViewNavigateUp(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigateUp()
    }
}

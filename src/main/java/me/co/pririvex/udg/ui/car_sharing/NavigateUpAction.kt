/*
 * Goes back one level by calling navigateUp on the held controller.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.navigation.NavHostController

class NavigateUpAction(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigateUp()
    }
}

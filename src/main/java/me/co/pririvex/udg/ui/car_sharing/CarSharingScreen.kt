/*
 * Renders the car sharing screen, with a header and a bottom bar holding two buttons that go to
 * the drive and need-ride destinations. The header's back action pops the navigation stack. The
 * view model's location list is read as state and refreshed once when the screen enters
 * composition. Whether that list is empty decides if driving is offered. A preview variant shows
 * only the header, with a no-op back action.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.CarSharingViewModel

/**
 * Preview-only layout with an empty body, needing no view model or navigation controller.
 */
@Composable
fun PreviewCarSharingScreen() = PreviewSurface {
    Scaffold(
        topBar = { MainNavHeader(title = "Car Sharing", {}) },
        content = {}
    )
}

@Composable
fun CarSharingScreen(navHostController: NavHostController, carSharingViewModel: CarSharingViewModel = hiltViewModel()) {
    // The list starts empty, so the Drive button below is enabled until the flow supplies values.
    val myLocations by carSharingViewModel.myLocations.lifecycleFlowToState(listOf())
    // A constant key means the refresh runs once per entry into composition and is not restarted
    // by recomposition.
    LaunchedEffect(null) {
        // The completion callback is empty, so nothing here reacts when the refresh finishes.
        carSharingViewModel.refreshMyLocations {}
    }
    Scaffold(
        topBar = {
            MainNavHeader(title = "Car Sharing", {
                // Back pops one destination off the navigation stack.
                navHostController.navigateUp()
            })

        },
        // The action buttons sit in the bottom bar
        bottomBar = {
            Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Drive is enabled only while myLocations is empty, so a single stored location
                // disables it.
                UdgButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    onClick = {
                        navHostController.nav("/car-sharing/drive")
                    },
                    enabled = myLocations.isEmpty()
                ) {
                    Text("Drive")
                }
                // Need a ride has no enabled condition, so it stays available whatever myLocations
                // holds.
                UdgButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    onClick = {
                        navHostController.nav("/car-sharing/need-ride")
                    }
                ) {
                    Text("Need a ride")
                }
            }
        },
        content = {}
    )
}

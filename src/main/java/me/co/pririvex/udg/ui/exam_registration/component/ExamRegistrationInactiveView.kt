/*
 * Shows a screen telling the user that exam registration is unavailable: a back header sits above
 * a full-size error illustration with the caller's reason text, and a preview renders it with a
 * local navigation controller.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.error.component.GenericErrorView

/**
 * Tapping back calls navigateUp, so the screen is left by returning to whichever destination
 * opened it.
 */
@Composable
fun ExamRegistrationInactiveView(navHostController: NavHostController, reasonMessage: String) {

    // The Scaffold's content padding goes to the Box, so the error view sits below the top bar
    // instead of under it.
    Scaffold(
        topBar = {
            NavHeader(
                title = stringResource(R.string.back),
                onBack = {
                    navHostController.navigateUp()
                },
                modifier = Modifier.padding(16.dp)
            )
        }
    ) { paddings ->

        Box(modifier = Modifier.padding(paddings)) {

            // The arguments are positional: the modifier, then the illustration drawable, then the
            // message.
            GenericErrorView(
                Modifier.fillMaxSize(),
                R.drawable.il_exams_no_reg_period,
                reasonMessage
            )
        }
    }
}

@Composable
@Preview
fun PreviewExamRegistrationInactiveView() {
    PreviewSurface {
        // The controller is created inside PreviewSurface so the preview has one to pass.
        val navController = rememberNavController()
        ExamRegistrationInactiveView(navController, "Message")
    }
}

/*
 * Screen for a student with no registered exams. It shows a header titled with the translated
 * subjects tab name, an empty surface-coloured body, and a bottom button. The button navigates to
 * the exam registration route.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.component.PageHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.nav

/**
 * Preview wrapper that renders the screen inside PreviewSurface with a fresh navigation
 * controller.
 */
@Composable
private fun Preview() {
    PreviewSurface {
        ExamsNotRegisteredView(rememberNavController())
    }
}

@Composable
fun ExamsNotRegisteredView(navHostController: NavHostController) {
    // The body is only a Box filled with the surface colour, so the header and the full-width,
    // 20.dp-padded button are the only visible content. Both texts come from RemoteTranslations by
    // key, and each call also passes a literal fallback string.
    Scaffold(
        topBar = {
            PageHeader(
                navHostController,
                RemoteTranslations.get("subjects_tab_title", "Predmeti"),
                false,
            )
        },
        bottomBar = {
            UdgButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                onClick = { navHostController.nav(NavigationItem.ExamRegistration.route) },
                text = RemoteTranslations.get("exam_registration_btn", "Prijavite ispite"),
            )
        },
        backgroundColor = MaterialTheme.colors.surface,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.surface),
            )
        }
    )
}

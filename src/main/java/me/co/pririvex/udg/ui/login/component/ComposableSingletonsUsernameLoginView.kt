/*
 * Defines two private composable lambdas: one renders InternalUsernameLoginView for a single
 * faculty, the other a padded, white, bold label.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.RemoteTranslations

@Suppress("unused")
private val lambda1 = @Composable {
    // The list holds only Faculty.fist, so the view receives exactly one faculty.
    InternalUsernameLoginView(faculties = listOf(Faculty.fist))
}

@Suppress("unused")
private val lambda2 = @Composable {
    // The bundled login string is read on each recomposition and passed with the key to
    // RemoteTranslations.get, whose result becomes the label.
    Text(
        text = RemoteTranslations.get(
            "onboarding_login_button",
            stringResource(id = R.string.login)
        ),
        modifier = Modifier.padding(4.dp),
        color = Color.White,
        fontSize = UDGTheme.dimens.sp16,
        fontWeight = FontWeight.Bold
    )
}

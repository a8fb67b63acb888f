/*
 * Builds the first onboarding screen. WelcomePage picks a logo that matches the theme, fetches two
 * translated strings and hands them to WelcomeWrapper. WelcomeWrapper lays them out in a Scaffold
 * whose bottom bar holds NextButton. Pressing the button runs the onNext callback, which
 * WelcomePage uses to navigate to "/login/qr_explain". NextButton keeps a remembered border width
 * that grows on touch down and goes back to 1dp once its animation finishes or the touch lifts.
 */
package me.co.pririvex.udg.ui.login.component

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.nav

@ExperimentalComposeUiApi
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PreviewWelcomePage() {
    PreviewSurface {
        WelcomePage(
            rememberNavController()
        )
    }
}

@Composable
fun WelcomePage(navHostController: NavHostController) {
    // Chooses the logo drawable from the current theme: a light color palette gets logo_light,
    // otherwise logo_dark.
    val logoRes =
        if (MaterialTheme.colors.isLight) R.drawable.logo_light else R.drawable.logo_dark

    WelcomeWrapper(
        onNext = {
            navHostController.nav("/login/qr_explain")
        }
    ) {
        // The height follows from the width at 1.4:1, so a 280dp wide column gives a 200dp tall
        // logo.
        Image(
            painter = painterResource(id = logoRes),
            contentDescription = "logo",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4f)
        )

        Spacer(modifier = Modifier.size(40.dp))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both strings are looked up by key in RemoteTranslations, with the English text
            // passed as the fallback.
            val intro1Subtitle = RemoteTranslations.get(
                translationKey = "intro_one_subtitle",
                fallback = "University of Donja Gorica"
            )

            val intro1Title = RemoteTranslations.get(
                translationKey = "intro_one_title",
                fallback = "Studying is made modern."
            )

            Text(
                text = intro1Subtitle,
                color = MaterialTheme.colors.secondary,
                fontSize = UDGTheme.dimens.sp16,
            )

            Text(
                text = intro1Title,
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp42,
                fontWeight = FontWeight.Black,
            )
        }
    }
}

/**
 * Shared layout for welcome screens. The optional header goes in the top bar, the caller's content
 * is centered in the body, and a NextButton that calls onNext sits centered in the bottom bar.
 */
@Composable
fun WelcomeWrapper(
    onNext: () -> Unit,
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = { header.invoke() },
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NextButton(modifier = Modifier.padding(30.dp), { onNext() })
            }
        },
    ) {
        // Applies the Scaffold's inner padding so the content is not drawn under the top or bottom
        // bar.
        Box(Modifier.padding(it)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NextButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val imgPadding = 6.dp

    // Target width for the outer border; the animation below follows this value.
    val borderSizeState = remember { mutableStateOf(1.dp) }

    // When an animation reaches its target, the listener sets the target back to 1dp. So a press
    // grows the border to 10dp and then shrinks it again, even if the finger is still down.
    val borderWidth by animateDpAsState(
        targetValue = borderSizeState.value,
        finishedListener = {
            borderSizeState.value = 1.dp
        }
    )

    Box(
        modifier = modifier
            .size(95.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(
                width = borderWidth,
                color = MaterialTheme.colors.secondary,
                shape = CircleShape,
            )
            .padding(10.dp)
            .pointerInteropFilter { motionEvent ->
                when (motionEvent.action) {
                    // Touch events are read raw: down and up are consumed by returning true, and
                    // every other action returns false and is passed on. A down sets the border
                    // target to 10dp.
                    MotionEvent.ACTION_DOWN -> {
                        borderSizeState.value = 10.dp
                        true
                    }

                    // Lifting the finger resets the border target and fires onClick.
                    MotionEvent.ACTION_UP -> {
                        borderSizeState.value = 1.dp
                        onClick()
                        true
                    }

                    else -> false
                }
            }
            .clickable { onClick() }
    ) {
        // Inner ring: the outer 95dp minus 10dp of padding per side leaves 75dp.
        Box(
            Modifier
                .clip(CircleShape)
                .matchParentSize()
                .border(1.dp, MaterialTheme.colors.secondary, CircleShape)
        ) {
            // The icon fills the 75dp ring less 6dp per side, so it draws at 63dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevrons_right),
                contentDescription = "next",
                modifier = Modifier
                    .matchParentSize()
                    .padding(imgPadding),
                tint = MaterialTheme.colors.secondary
            )
        }
    }
}

/*
 * Renders a placeholder screen for a section that has no content yet: a Scaffold whose top bar is
 * MainNavHeader and whose body centres an illustration above a large "USKORO!" headline and a
 * spaced uppercase caption. The same pageTitle feeds both the header and the caption, and the
 * NavHostController is used only to navigate up.
 */
package me.co.pririvex.udg.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.app.MainNavHeader
import java.util.Locale

/**
 * illustrationRes must be a real drawable id, since painterResource throws if the resource cannot
 * be found when the page composes.
 */
@Composable
fun ComingSoonPage(
    @DrawableRes illustrationRes: Int,
    pageTitle: String,
    navHostController: NavHostController
) {
    // The Scaffold's inner paddings go on the Box so the body is laid out below the top bar, not
    // under it; onBack calls navigateUp, which leaves this destination for the previous one.
    Scaffold(
        topBar = {
            MainNavHeader(
                title = pageTitle,
                onBack = { navHostController.navigateUp() },
                Modifier.fillMaxWidth(),
            )
        },
        backgroundColor = MaterialTheme.colors.surface,
        content = { paddings ->
            Box(
                modifier = Modifier
                    .padding(paddings)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The image fills the width with FillWidth scaling, so its height follows the
                    // screen width at its own aspect ratio; the null contentDescription makes
                    // accessibility services skip it.
                    Image(
                        painter = painterResource(id = illustrationRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                    Spacer(modifier = Modifier.size(15.dp))
                    Text(
                        text = "USKORO!", fontSize = 60.sp, fontWeight = FontWeight.Black,
                    )
                    // Locale.ROOT makes the uppercasing ignore the device language, so "Zajednica"
                    // always becomes "ZAJEDNICA".
                    Text(
                        text = pageTitle.uppercase(Locale.ROOT), fontSize = 14.sp,
                        fontWeight = FontWeight.Light,
                        letterSpacing = 10.sp,
                    )
                }
            }
        }
    )
}

/**
 * rememberNavController gives the preview a controller, so the page composes without a navigation
 * graph.
 */
@Preview
@Composable
private fun PreviewComingSoonPage() {
    PreviewSurface {
        ComingSoonPage(
            illustrationRes = R.drawable.vector_drawing_our_team,
            pageTitle = "Zajednica",
            navHostController = rememberNavController()
        )
    }
}

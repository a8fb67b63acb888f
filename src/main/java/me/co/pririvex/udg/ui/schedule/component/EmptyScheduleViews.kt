/*
 * Supplies the schedule's empty-day placeholders. The Saturday, Sunday and weekday pictures all go
 * through EmptyDayImage, which scales an illustration to full width. EmptyScheduleView is the
 * fixed, centred message for a day without lectures. None of the views takes parameters or holds
 * state, so choosing which one to show is up to the caller.
 */
package me.co.pririvex.udg.ui.schedule.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading

// The empty-day views of the schedule, as ComposableSingletons.ScheduleViewKt draws them
// (lambda5, lambda6, lambda7); that file stays out of the build while util/DemoData.kt does.

@Composable
fun EmptySaturdayScheduleView() = EmptyDayImage(R.drawable.il_no_schedule_saturday)

/**
 * Uses the same padding and scaling as the Saturday view, with the Sunday illustration.
 */
@Composable
fun EmptySundayScheduleView() = EmptyDayImage(R.drawable.il_no_schedule_sunday)

/**
 * The picture above the no-lectures message of a weekday without terms.
 */
@Composable
fun CulturalLifeView() = EmptyDayImage(R.drawable.il_classroom)

/**
 * The message is fixed text at 22 scaled sp, extra bold and centred, with 20dp padding at the
 * sides and 50dp below.
 */
@Composable
fun EmptyScheduleView() {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 50.dp
            ),
        text = "Danas na univerzitetu nema predavanja",
        color = MaterialTheme.colors.textHeading,
        fontSize = UDGTheme.dimens.sp22,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
    )
}

/**
 * FillWidth scales the picture to the padded width and keeps its aspect ratio, so the height
 * follows the drawable's proportions.
 */
@Composable
private fun EmptyDayImage(id: Int) {
    Image(
        painter = painterResource(id = id),
        contentDescription = "no terms",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentScale = ContentScale.FillWidth
    )
}

/*
 * Holds ready-made composable lambdas as fields of nested objects, so the same content is reused
 * rather than rebuilt as new lambdas. HorizontalSlidingCalendarKt draws the sliding calendar with
 * a three-day window around the current moment. ScheduleViewKt draws schedule day views for demo
 * subjects and for days with no subjects, plus three list items: two full-width illustrations and
 * a centred heading text. The lambdas share no state, and each reads DateTime.now() or fixed
 * values only when it is invoked.
 */
package me.co.pririvex.udg.ui.schedule.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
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
import me.co.pririvex.udg.util.demoSubjectSchedule
import me.co.pririvex.udg.util.demoSubjectSchedule2

import org.joda.time.DateTime

object ComposableSingletons {
    //<editor-fold desc="Horizontal sliding calendar">
    object HorizontalSlidingCalendarKt {
        /**
         * Builds yesterday, today and tomorrow from three separate DateTime.now() calls, so their
         * times of day can differ slightly. selectedIndex 1 marks the middle entry, today, and the
         * empty onSelected callback ignores selections.
         */
        internal val lambda1: @Composable () -> Unit = {
            HorizontalSlidingCalendar(
                dates = listOf(
                    DateTime.now().minusDays(1),
                    DateTime.now(),
                    DateTime.now().plusDays(1),
                ),
                selectedIndex = 1,
                onSelected = { },
            )
        }
        internal val lambda2: @Composable (List<TabPosition>) -> Unit = {
        }
        internal val lambda3: @Composable () -> Unit = {
        }
    }
    //</editor-fold>

    //<editor-fold desc="Schedule view composables">
    object ScheduleViewKt {
        /**
         * Shows the current day with both demo subjects, giving a filled case beside the empty
         * days below.
         */
        val lambda1: @Composable () -> Unit = {
            InternalScheduleDayView(
                date = DateTime.now(),
                subjects = listOf(demoSubjectSchedule, demoSubjectSchedule2),
            )
        }
        /**
         * Together with lambda3 and lambda4, renders three consecutive fixed days at midnight with
         * an empty subject list, so InternalScheduleDayView is run with no subjects.
         */
        val lambda2: @Composable () -> Unit = {
            InternalScheduleDayView(
                date = DateTime(2021, 11, 12, 0, 0),
                subjects = emptyList(),
            )
        }
        val lambda3: @Composable () -> Unit = {
            InternalScheduleDayView(
                date = DateTime(2021, 11, 13, 0, 0),
                subjects = emptyList(),
            )
        }
        val lambda4: @Composable () -> Unit = {
            InternalScheduleDayView(
                date = DateTime(2021, 11, 14, 0, 0),
                subjects = emptyList(),
            )
        }
        /**
         * The LazyItemScope receiver means this runs as an item of a lazy list. FillWidth scales
         * the illustration to the width left inside the 16dp padding and keeps its aspect ratio.
         */
        val lambda5: @Composable LazyItemScope.() -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.il_no_schedule_saturday),
                contentDescription = "no terms",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        /**
         * Same layout as lambda5, but with the Sunday illustration and the same content
         * description.
         */
        val lambda6: @Composable LazyItemScope.() -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.il_no_schedule_sunday),
                contentDescription = "no terms",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        /**
         * Centred heading in the theme's heading colour at the sp22 size. Its 50dp bottom padding
         * is larger than the 20dp side padding, which leaves extra space below it in the list.
         */
        val lambda7: @Composable LazyItemScope.() -> Unit = {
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
    }
    //</editor-fold>
}

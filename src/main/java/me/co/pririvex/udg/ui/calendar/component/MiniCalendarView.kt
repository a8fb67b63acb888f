/*
 * Draws a compact month grid: a seven-column lazy grid whose first row holds fixed weekday
 * letters, followed by blank spacer cells and one DayCell per CalendarDayModel. MiniCalendarView
 * passes the selected date and click callback down to every DayCell, which compares its own date
 * with the selection and animates its fill, content color and elevation. Selection is not stored
 * here, so callers must pass the new selectedDate back after onSelectedDay fires for the highlight
 * to move.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.calendar.model.CalendarDayModel
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.hexToColor
import me.co.pririvex.udg.util.isSameDay
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

@Composable
fun MiniCalendarView(
    onSelectedDay: (CalendarDayModel) -> Unit = {},
    selectedDate: DateTime? = null,
    days: List<CalendarDayModel> = emptyList()
) {
    val headerStyle = TextStyle(
        color = MaterialTheme.colors.textHeading,
        fontSize = UDGTheme.dimens.sp14,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center
    )
    LazyVerticalGrid(
        GridCells.Fixed(DateTimeConstants.DAYS_PER_WEEK),
    ) {
        val itemModifier = Modifier.aspectRatio(1f)
        // Seven labels fill exactly the seven columns, Monday first, matching the padding below
        // where Joda's dayOfWeek 1 is Monday.
        items(listOf("P", "U", "S", "\u010c", "P", "S", "N")) { day ->
            Box(modifier = itemModifier, contentAlignment = Alignment.Center) {
                Text(
                    modifier = Modifier,
                    style = headerStyle,
                    text = day
                )
            }
        }

        // Padding is added only when a model's dayOfMonth is 1, so a list that does not contain
        // the 1st gets no leading blanks; days must be in date order for cells to fall under the
        // right columns.
        days.forEach { dayModel ->
            // Pad the first week so that day 1 lands under its weekday column
            if (dayModel.date.dayOfMonth == 1) {
                // Blanks equal dayOfWeek minus one: a 1st on Wednesday (3) yields 2 spacers and
                // lands in the third column, while a Sunday (7) yields 6 and a Monday yields none.
                val startBoxesCount = (1 until dayModel.date.dayOfWeek).count()
                repeat(startBoxesCount) {
                    item { Spacer(modifier = itemModifier) }
                }
            }
            item {
                DayCell(
                    dayModel,
                    selectedDate,
                    onSelectedDay
                )
            }
        }
    }
}

/**
 * The default textStyle is built from the theme on each call, so it follows the current
 * MaterialTheme colors.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun DayCell(
    dayModel: CalendarDayModel,
    selectedDate: DateTime?,
    onSelectedDay: (CalendarDayModel) -> Unit = {},
    textStyle: TextStyle = TextStyle(
        color = MaterialTheme.colors.textSecondary,
        fontSize = UDGTheme.dimens.sp16,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
) {
    // A null selection leaves every cell unhighlighted.
    val isOnSelected = selectedDate != null && dayModel.date.isSameDay(selectedDate)

    // Selection drives fill, content color and elevation, while isToday drives only the border, so
    // a cell can show both states at once.
    Surface(
        modifier = Modifier.padding(3.dp),
        onClick = {
            onSelectedDay(dayModel)
        },
        shape = CircleShape,
        color = animateColorAsState(
            if (isOnSelected) {
                Color.White
            } else {
                Color.Transparent
            }
        ).value,
        contentColor = animateColorAsState(
            if (isOnSelected) {
                Color.Black
            } else {
                MaterialTheme.colors.textSecondary
            }
        ).value,
        border = BorderStroke(
            width = animateDpAsState(
                targetValue = if (dayModel.isToday) {
                    1.5.dp
                } else {
                    0.dp
                }
            ).value,
            color = animateColorAsState(
                if (dayModel.isToday) {
                    MaterialTheme.colors.secondary
                } else {
                    Color.Transparent
                }
            ).value
        ),
        elevation = animateDpAsState(
            targetValue = if (isOnSelected) {
                1.dp
            } else {
                0.dp
            }
        ).value
    ) {
        // The square aspect ratio keeps the CircleShape surface round rather than oval.
        Box(modifier = Modifier.aspectRatio(1f), contentAlignment = Alignment.Center) {
            Text(
                text = dayModel.date.dayOfMonth.toString(),
                style = textStyle
            )
            if (dayModel.events.isNotEmpty()) {
                // Only the first event's color is used; if hexToColor yields null the dot falls
                // back to green.
                val color = dayModel.events.firstOrNull()?.color?.hexToColor()
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .size(4.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            color = color ?: Color.Green,
                            shape = CircleShape
                        )
                )
            }
        }
    }
}

@Composable
@Preview
private fun PreviewCalendarView() {
    PreviewSurface {
        // With default arguments, the days list is empty, so only the header row of weekday
        // letters appears.
        MiniCalendarView()
    }
}

/*
 * Draws one schedule entry as a rounded card: a timeline on the left with the start and end times,
 * two circular ticks and a progress line, and a column on the right with the subject name and an
 * optional classroom. SubjectScheduleView picks animated colours and elevation from
 * model.isCurrent() and model.isPast(), then hands the same model to TimeLine. TimeLine lays out
 * the times, the two Tick circles and VerticalProgress. While the term is current,
 * VerticalProgress fills its line in the subject colour up to the elapsed fraction of the term.
 */
package me.co.pririvex.udg.ui.schedule.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.ui.theme.textSecondary
import org.joda.time.DateTime

/**
 * Builds a term that starts now and lasts two hours, so the preview shows the current-term
 * styling.
 */
@Preview
@Composable
private fun PreviewSubjectScheduleView() {
    PreviewSurface {
        SubjectScheduleView(
            model = ScheduleTerm(classroom = "A1", subjectId = 1, subjectName = "Predmet", subjectColorArgb = 0, from = DateTime.now(), to = DateTime.now().plusHours(2)),
        )
    }
}

@Composable
fun SubjectScheduleView(
    model: ScheduleTerm,
    modifier: Modifier = Modifier
) {
    // When isCurrent() returns true the card takes the theme's primaryVariant colour and 4dp
    // elevation; otherwise it is transparent and flat, and each change animates instead of
    // jumping.
    val containerColor by animateColorAsState(if (model.isCurrent()) MaterialTheme.colors.primaryVariant else UdgColor.transparent)
    // A past term greys out both the subject name and the classroom, overriding the subject's own
    // colour.
    val subjectColor by animateColorAsState(if (model.isPast()) UdgColor.disabled else Color(model.subjectColorArgb))
    val textColor by animateColorAsState(if (model.isPast()) UdgColor.disabled else MaterialTheme.colors.textPrimary)
    val elevation by animateDpAsState(targetValue = if (model.isCurrent()) 4.dp else 0.dp)
    val shape = RoundedCornerShape(16.dp)
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 120dp height is what the timeline's fillMaxHeight columns split between
            // the times, the ticks and the progress line.
            TimeLine(
                model = model,
                modifier = Modifier
                    .padding(end = 20.dp)
                    .height(120.dp)
            )
            Column(
                modifier = Modifier.padding(vertical = 30.dp, horizontal = 0.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = model.subjectName,
                    color = subjectColor,
                    fontSize = UDGTheme.dimens.sp15,
                    fontWeight = FontWeight.Bold
                )
                // Copying the property into a local value lets the null check smart-cast it to a
                // non-null String for Text.
                val classroom = model.classroom
                if (classroom != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_sm_location),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = textColor
                        )
                        Spacer(
                            modifier = Modifier.size(6.dp)
                        )
                        Text(
                            text = classroom,
                            color = textColor,
                            fontSize = 15.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun TimeLine(
    model: ScheduleTerm,
    modifier: Modifier = Modifier
) {
    // This value is captured once, when this TimeLine first enters composition, and reused on
    // every recomposition. SubjectScheduleView instead calls isCurrent() again each time it
    // recomposes.
    val isCurrent = remember { model.isCurrent() }
    val textColor by animateColorAsState(targetValue = if (isCurrent) MaterialTheme.colors.textPrimary else UdgColor.disabled)
    val subjectColor by animateColorAsState(targetValue = if (isCurrent) Color(model.subjectColorArgb) else UdgColor.disabled)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // SpaceBetween inside the full 120dp height places the start time at the top and the end
        // time at the bottom, level with the two ticks.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = model.from.toString("HH:mm"),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = model.to.toString("HH:mm"),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(
            modifier = Modifier.size(10.dp)
        )
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the top tick can be filled, and only for the current term. The bottom tick is
            // always an empty ring.
            Tick(
                color = subjectColor,
                isFilled = isCurrent,
                modifier = Modifier.size(22.dp)
            )
            // weight(1f) gives the line whatever height is left after the two 22dp ticks. The 5dp
            // vertical padding keeps it from touching them.
            VerticalProgress(
                model = model,
                modifier = Modifier
                    .weight(1f)
                    .width(2.dp)
                    .padding(vertical = 5.dp)
            )
            Tick(
                color = subjectColor,
                isFilled = false,
                modifier = Modifier.size(22.dp)
            )
        }
    }
}

/**
 * Draws a 1dp ring in the given colour, with an inner dot inset 4dp. The dot fades to transparent
 * when isFilled is false, leaving only the ring.
 */
@Composable
private fun Tick(
    color: Color,
    isFilled: Boolean,
    modifier: Modifier = Modifier
) {
    val tickColor by animateColorAsState(targetValue = if (isFilled) color else UdgColor.transparent)
    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, color, CircleShape)
            .padding(4.dp)
            .background(tickColor, CircleShape)
    )
}

@Composable
private fun VerticalProgress(
    model: ScheduleTerm,
    modifier: Modifier = Modifier
) {
    // The base line is dashed (10px on, 10px off) only if the term was current when this
    // composable was first composed, and solid otherwise. remember keeps that choice across
    // recompositions.
    val effect = remember {
        if (model.isCurrent()) {
            PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 10f),
                phase = 0f,
            )
        } else null
    }
    val textSecondary = MaterialTheme.colors.textSecondary
    Canvas(
        modifier = modifier
    ) {
        // The grey base line always spans the full height. The coloured progress line is drawn
        // over it from the same top point.
        drawLine(
            color = textSecondary,
            strokeWidth = 3f,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            pathEffect = effect
        )
        if (model.isCurrent()) {
            // Fill the line in proportion to the elapsed part of the class
            val classLength = model.to.millis - model.from.millis
            val passedTime = DateTime.now().millis - model.from.millis
            // The fraction of the term that has elapsed is scaled to the canvas height. For
            // example, from 10:00 to 12:00 with the time now 10:30 gives 1,800,000 / 7,200,000 =
            // 0.25, so on a 100px canvas the coloured line ends at y = 25px.
            val y = passedTime / classLength.toFloat() * size.height
            drawLine(
                color = Color(model.subjectColorArgb),
                strokeWidth = 5f,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, y)
            )
        }
    }
}

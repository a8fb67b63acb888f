/*
 * Renders one subject's attendance as a row with the subject name beside a circular percentage
 * gauge, followed by a divider tinted in the same color. The overload taking an Attendance gets
 * the subject color from the view model as lifecycle-aware state and computes a rounded
 * percentage. It then hands both to the stateless overload, which only draws. The preview calls
 * the stateless overload directly with fixed values.
 */
package me.co.pririvex.udg.ui.attendance.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.AttendanceViewModel

@Preview
@Composable
fun PreviewAttendanceSubjectPercentage() = PreviewSurface {
    AttendanceSubjectPercentage(
        subjectName = "Web Technologies",
        color = MaterialTheme.colors.secondary,
        progress = 70
    )
}

@Composable
fun AttendanceSubjectPercentage(attendance: Attendance, attendanceUIState: AttendanceViewModel) {
    // Until the flow emits, the theme's secondary color is used, so the gauge can draw before the
    // subject color arrives.
    val state = attendanceUIState.getSubjectColor(attendance.subjectId)
        .lifecycleFlowToState(MaterialTheme.colors.secondary)

    // Recomputed only when terms or attended change; zero terms gives 0 instead of dividing by
    // zero, and for example 7 attended of 9 terms gives 77.78, which rounds to 78.
    val percentage = remember(attendance.terms, attendance.attended) {
        if (attendance.terms == 0) 0
        else ((attendance.attended.toFloat() / attendance.terms) * 100f).roundToInt()
    }

    AttendanceSubjectPercentage(attendance.subjectName, color = state.value, progress = percentage)
}

@Composable
fun AttendanceSubjectPercentage(
    subjectName: String,
    progressSize: Dp = 70.dp,
    color: Color = MaterialTheme.colors.secondary,
    progress: Int = 0
) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the name take the leftover width, so the gauge keeps its fixed size
            // at the end of the row.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .padding(end = 15.dp),
                text = subjectName,
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp16,
                fontWeight = FontWeight.Bold
            )
            Box(contentAlignment = Alignment.Center) {
                // The track ring is 2 dp smaller than the indicator and is drawn first, so it sits
                // behind the colored arc.
                Box(
                    modifier = Modifier
                        .size(progressSize - 2.dp)
                        .border(4.dp, MaterialTheme.colors.primaryVariant, CircleShape)
                )
                // The indicator expects a fraction, so the percentage is divided by 100; 70
                // becomes 0.7.
                CircularProgressIndicator(
                    modifier = Modifier.size(progressSize),
                    progress = progress / 100F,
                    color = color,
                    strokeWidth = 6.dp
                )
                Text(
                    text = "$progress%",
                    color = color,
                    fontSize = UDGTheme.dimens.sp16,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The gradient fades from transparent to the subject color and back, matching the divider
        // to the gauge.
        GradientDivider(
            Modifier.padding(top = 10.dp), brush = Brush.linearGradient(
                listOf(
                    Color.Transparent, color, Color.Transparent
                )
            )
        )
    }
}

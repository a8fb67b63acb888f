/*
 * Renders one subject's grade as a list row. A weighted left column shows the subject name, the
 * ECTS credits, the mandatory flag and a small text button, and a circular elevated surface on the
 * right shows the grade text. The button and the circle both call the same onShowActivities
 * callback, which does nothing by default, so the caller decides what showing activities does.
 * Spacers and a gradient divider close each item so stacked rows stay separated.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FitScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.toYesNo

/**
 * Renders GradeItem with a sample Grade built from positional arguments inside PreviewSurface,
 * relying on the default no-op callback.
 */
@Composable
private fun PreviewGradeItem() {
    PreviewSurface {
        GradeItem(
            grade = Grade(0, "9", 4, false, false, 3, 0, "Matematika 3")
        )
    }
}

/**
 * The opt-in is needed for the clickable Surface overload used for the grade circle.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GradeItem(grade: Grade, onShowActivities: () -> Unit = {}) {
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        Spacer(Modifier.size(8.dp))
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            // A weight of 1f gives this column all the width left after the fixed 60dp circle, so
            // a long subject name wraps instead of pushing the circle out of the row.
            Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
                Text(
                    grade.subjectName,
                    Modifier.padding(2.dp),
                    color = MaterialTheme.colors.textHeading,
                    fontSize = UDGTheme.dimens.sp16,
                    fontWeight = FontWeight.SemiBold
                )
                // The mandatory Boolean goes through toYesNo and is then uppercased, while credits
                // is printed unchanged.
                Text(
                    "ECTS: ${grade.credits}    Obavezan: ${grade.mandatory.toYesNo().uppercase()}",
                    Modifier.padding(2.dp),
                    color = MaterialTheme.colors.textSecondary,
                    fontSize = UDGTheme.dimens.sp14
                )
                // The fixed 26dp height and 2dp content padding keep the button compact inside the
                // text column.
                TextButton({ onShowActivities() }, Modifier.height(26.dp), contentPadding = PaddingValues(2.dp)) {
                    Icon(Icons.Outlined.FitScreen, null, Modifier.size(16.dp))
                    Text("Pogledaj Aktivnosti", fontSize = UDGTheme.dimens.sp12)
                }
            }
            // Padding comes after size and aspectRatio, so the drawn circle is inset 2dp inside
            // its 60dp square.
            Surface(
                onClick = onShowActivities,
                modifier = Modifier
                    .size(60.dp)
                    .aspectRatio(1f)
                    .padding(2.dp),
                shape = CircleShape,
                color = MaterialTheme.colors.primaryVariant,
                contentColor = MaterialTheme.colors.textHeading,
                elevation = 4.dp,
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The grade is a String, so it is shown as stored, with no formatting.
                    Text(grade.grade, fontSize = UDGTheme.dimens.sp20, fontWeight = FontWeight.ExtraBold)
                }
            }
        }
        Spacer(Modifier.size(8.dp))
        GradientDivider()
    }
}

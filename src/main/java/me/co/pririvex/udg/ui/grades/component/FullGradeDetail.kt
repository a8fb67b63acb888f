/*
 * Stacks four lines of text for one grade: the subject, the professor, the assessment type and the
 * grade itself. The first and last lines are bold in the heading colour, so the grade stands out
 * under the subject name.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary

/**
 * Head of a grade's detail: the subject, its teacher, the kind of assessment and the grade.
 */
@Composable
fun FullGradeDetail(className: String, professor: String, type: String, grade: String) {
    // Fills the width with 20dp of side padding and 10dp above and below, with 4dp between lines.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(className, color = MaterialTheme.colors.textHeading, fontSize = UDGTheme.dimens.sp18, fontWeight = FontWeight.Bold)
        Text(professor, color = MaterialTheme.colors.textSecondary, fontSize = UDGTheme.dimens.sp14)
        Text(type, color = MaterialTheme.colors.textSecondary, fontSize = UDGTheme.dimens.sp14)
        // The grade string is shown exactly as given after the fixed label, so any formatting,
        // such as decimals, is up to the caller.
        Text("Ocjena: $grade", color = MaterialTheme.colors.textHeading, fontSize = UDGTheme.dimens.sp16, fontWeight = FontWeight.Bold)
    }
}

/*
 * Shows a subject's graded activities in a dialog: a header with the subject name and close action
 * sits above a scrolling column with an illustration and the activity list. SubjectActivitiesView
 * reads grade.activities and hands each activity's title, score and mark to InfoRow. InfoRow lays
 * these out as a bold title above a row of two labelled values. The header is outside the
 * scrolling column, so it does not scroll with the content.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.ui.component.ContextDialogHeader
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.toScoreFormat

/**
 * The modifier parameter is applied only to the inner scrolling column, not to the outer column or
 * the header.
 */
@Composable
fun SubjectActivitiesView(
    modifier: Modifier = Modifier,
    grade: Grade,
    onClose: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placed before the scrolling column, so the subject name and close callback stay above
        // the scrolled content.
        ContextDialogHeader(
            grade.subjectName,
            onClose
        )

        // The theme background and vertical scroll belong to this column only, so a long activity
        // list scrolls under the header.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_il_rocket),
                contentDescription = null,
                modifier = Modifier.padding(20.dp)
            )

            // An empty activity list shows only this centered message below the illustration; no
            // InfoRow is emitted.
            if (grade.activities.isEmpty()) Text(
                text = "Nema aktivnosti",
                modifier = Modifier
                    .padding(30.dp)
                    .fillMaxWidth(),
                color = getTextHeading(colors = MaterialTheme.colors),
                fontSize = UDGTheme.dimens.sp16,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ) else {
                grade.activities.forEach {
                    // Rows are emitted in list order, and a colon is appended to each title here
                    // rather than inside InfoRow.
                    InfoRow(
                        title = it.title + ":", points = it.score, mark = it.mark
                    )
                }
            }
        }
    }
}

@Composable
private fun InfoRow(title: String, points: Double?, mark: Double?) {
    // Each activity is a padded block whose children are spaced 6dp apart: the title, then the
    // values row, then the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = getTextHeading(colors = MaterialTheme.colors),
            fontSize = UDGTheme.dimens.sp18,
            fontWeight = FontWeight.Bold
        )

        // SpaceBetween pushes the points text to the left edge and the mark text to the right
        // edge, with both aligned at the bottom.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = getTextHeading(colors = MaterialTheme.colors),
                        fontSize = UDGTheme.dimens.sp16
                    )
                ) {
                    append("Bodovi: ")
                }

                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.secondary,
                        fontSize = UDGTheme.dimens.sp17,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    // A null score still shows the "Bodovi: " label, followed by a single space
                    // instead of a number.
                    append(
                        points?.toScoreFormat() ?: " "
                    )
                }
            })

            // Keeps at least a 5dp gap between the two texts when they nearly fill the row.
            Spacer(modifier = Modifier.size(5.dp))

            Text(text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = getTextHeading(colors = MaterialTheme.colors),
                        fontSize = UDGTheme.dimens.sp16
                    )
                ) {
                    append("Ocjena: ")
                }

                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.secondary,
                        fontSize = UDGTheme.dimens.sp17,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    // A null mark is handled the same way: the label stays and a single space
                    // replaces the value.
                    append(
                        mark?.toScoreFormat() ?: " "
                    )
                }
            })
        }

        // The divider follows every row, including the last one.
        GradientDivider()
    }
}

@Preview
@Composable
private fun PreviewSubjectActivitiesView() {
    // The preview passes no content, so it renders only the surface.
    PreviewSurface {
    }
}

/*
 * Draws one subject news entry as a clickable rounded card with the title on the left and its age
 * on the right. The card's border takes the subject's color. NotificationItem reads only title,
 * date, createdTime and subjectColor from SubjectNews and passes taps to the caller's onClick. The
 * preview feeds it a sample entry.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.util.toDaysAgo
import org.joda.time.DateTime

@Composable
@Preview
fun PreviewNotificationItem() {
  // The sample leaves text, brief and slug null and sets both timestamps to now, so only the title
  // and the age label show real content.
  PreviewSurface {
    NotificationItem(
        notification =
            SubjectNews(
                id = 0, text = null, brief = null, slug = null, createdTime = DateTime.now(),
                date = DateTime.now(), subjectId = 0, subjectColor = 0,
                title = "Hand released last day of free confirmation",
            ),
    ) {}
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NotificationItem(
    modifier: Modifier = Modifier,
    notification: SubjectNews,
    onClick: () -> Unit,
) {
  val shape = RoundedCornerShape(8.dp)
  // Color(Int) reads subjectColor as packed ARGB, so the preview's value of 0 has zero alpha and
  // gives an invisible border.
  Surface(
      modifier = modifier.clip(RoundedCornerShape(8.dp)),
      shape = shape,
      border = BorderStroke(1.dp, Color(notification.subjectColor)),
      color = MaterialTheme.colors.primaryVariant,
      onClick = onClick,
  ) {
    // The fixed 40dp height fits two title lines and gives the right-hand column a bounded height
    // to split.
    Row(
        modifier = Modifier.padding(10.dp).height(40.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
      // The title takes 75% of the row width and the date column gets the other 25%; longer titles
      // stop after two lines with an ellipsis.
      Text(
          modifier = Modifier.fillMaxWidth(0.75f),
          text = notification.title,
          color = MaterialTheme.colors.getTextHeading(),
          fontSize = UDGTheme.dimens.sp14,
          maxLines = 2,
          overflow = TextOverflow.Ellipsis,
          fontWeight = FontWeight.Medium,
      )
      Column {
        // The weighted spacer takes all height the date text leaves free, which pushes the date to
        // the bottom of the card.
        Spacer(Modifier.weight(1f))
        // When toDaysAgo returns null, the raw createdTime string is shown instead. That string is
        // right-aligned and held to one line.
        Text(
            modifier = Modifier.fillMaxWidth().padding(start = 5.dp),
            text = notification.date.toDaysAgo() ?: notification.createdTime.toString(),
            color = MaterialTheme.colors.getTextSecondary(),
            fontSize = UDGTheme.dimens.sp10,
            textAlign = TextAlign.End,
            maxLines = 1,
            fontWeight = FontWeight.Bold,
        )
      }
    }
  }
}

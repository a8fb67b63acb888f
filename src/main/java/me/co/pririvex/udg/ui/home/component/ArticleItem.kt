/*
 * Renders one news article as a rounded card that responds to clicks. From top to bottom it shows
 * a cropped cover image, the title and a formatted date. A tap anywhere on the card calls onClick.
 * A preview function shows the card with a blank placeholder article.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.toReadableDate
import org.joda.time.DateTime

@Composable
fun ArticleItem(
  article: News,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // Clipping before clickable keeps the touch ripple inside the 5dp rounded corners.
  Surface(
    modifier = modifier
      .clip(RoundedCornerShape(5.dp))
      .clickable { onClick() }
  ) {
    Column(
      modifier = modifier.padding(4.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Only the first entry of article.image is loaded. When the list is empty, the model is
      // null, so the secondary-color background fills the image area instead.
      Image(
        painter = rememberAsyncImagePainter(
          model = article.image.firstOrNull(),
          contentScale = ContentScale.Crop
        ),
        contentDescription = article.title,
        modifier = Modifier
          .aspectRatio(1.5f)
          .clip(RoundedCornerShape(10.dp))
          .background(MaterialTheme.colors.secondary),
        contentScale = ContentScale.Crop
      )

      Spacer(modifier = Modifier.size(8.dp))

      // Long titles are cut at two lines with an ellipsis, so each card's height stays bounded.
      Text(
        text = article.title,
        color = MaterialTheme.colors.textHeading,
        fontSize = UDGTheme.dimens.sp14,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
      )

      // The Joda DateTime is turned into display text by toReadableDate.
      Text(
        text = article.date.toReadableDate(),
        modifier = Modifier.padding(top = 2.dp),
        color = MaterialTheme.colors.textSecondary,
        fontSize = UDGTheme.dimens.sp14,
        fontWeight = FontWeight.Bold
      )
    }
  }
}

/**
 * Previews the card with an empty article: blank strings, no images, and the epoch instant
 * DateTime(0) for both dates. The click handler does nothing.
 */
@Preview
@Composable
fun PreviewArticleItem() {
  PreviewSurface {
    ArticleItem(
      article = News(
        id = 0,
        title = "",
        date = DateTime(0),
        uid = "",
        content = "",
        image = emptyList(),
        createTime = DateTime(0)
      )
    ) {}
  }
}

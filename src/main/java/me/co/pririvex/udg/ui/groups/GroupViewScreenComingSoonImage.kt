/*
 * Draws the il_coming_soon_groups drawable across the full width of a lazy-list item. FillWidth
 * scaling keeps its aspect ratio, so the height follows the width.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenComingSoonImage {
  @Composable
  operator fun invoke(scope: LazyItemScope) {

      // A null content description marks the image as decorative, so screen readers skip it.
      Image(
        painter =
        painterResource(drawable.il_coming_soon_groups),
        contentDescription =
        null,
        modifier = Modifier.fillMaxWidth(),

        contentScale = ContentScale.FillWidth,
      )

  }
}

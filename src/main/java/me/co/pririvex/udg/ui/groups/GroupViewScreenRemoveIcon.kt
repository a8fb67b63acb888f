/*
 * Draws the ic_delete drawable as an icon tinted with the theme's secondary color and labels it
 * for accessibility. GroupViewScreenSingletons.lambda_7 supplies it as shared content.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenRemoveIcon {
  @Composable
  operator fun invoke() {

      Icon(
          painter =
          painterResource(drawable.ic_delete),
          contentDescription =
          "remove",
          tint =
          MaterialTheme.colors.secondary,
      )

  }
}

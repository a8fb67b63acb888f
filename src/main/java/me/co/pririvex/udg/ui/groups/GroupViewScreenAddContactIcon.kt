/*
 * Draws the ic_add_user drawable as an icon tinted with the theme's secondary color, with a
 * content description that labels it for accessibility. GroupViewScreenSingletons.lambda_6 wraps
 * it.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenAddContactIcon {
  @Composable
  operator fun invoke() {

      Icon(
          painter =
          painterResource(drawable.ic_add_user),
          contentDescription =
          "Add to contacts",
          tint =
          MaterialTheme.colors.secondary,
      )

  }
}

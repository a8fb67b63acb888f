/*
 * Draws the ic_edit_square drawable as an icon in the theme's secondary color and labels it for
 * accessibility. GroupViewScreenSingletons.editIcon wraps it in a lambda created once.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenEditIcon {
  @Composable
  operator fun invoke() {

      Icon(
          painter =
          painterResource(drawable.ic_edit_square),
          contentDescription =
          "edit group",
          tint =
          MaterialTheme.colors.secondary,
      )

  }
}

/*
 * Renders one fixed text label. GroupViewScreenSingletons.addMembersText passes its RowScope
 * receiver in here.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object GroupViewScreenAddMembersText {
  @Composable
  operator fun invoke(scope: RowScope) {

      Text(
        text = "Dodajte još članova",
      )

  }
}

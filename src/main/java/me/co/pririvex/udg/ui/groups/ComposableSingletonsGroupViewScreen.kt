package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the group view screen
internal object GroupViewScreenSingletons {
  /**
   * Each instance is created once and reused, so callers receive the same object on every
   * recomposition.
   */
  internal var lambda_1: @Composable () -> Unit = { GroupViewScreenPreviewNav() }

  /**
   * None of the bodies captures any state.
   */
  internal var editIcon: @Composable () -> Unit = { GroupViewScreenEditIcon() }

  /**
   * The RowScope receiver lets this lambda serve as a button's content.
   */
  internal var addMembersText: @Composable RowScope.() -> Unit = { GroupViewScreenAddMembersText(this) }

  /**
   * The LazyItemScope receiver lets this lambda serve as lazy list item content.
   */
  internal var comingSoonImage: @Composable LazyItemScope.() -> Unit = { GroupViewScreenComingSoonImage(this) }

  internal var lambda_6: @Composable () -> Unit = { GroupViewScreenAddContactIcon() }

  internal var lambda_7: @Composable () -> Unit = { GroupViewScreenRemoveIcon() }
}

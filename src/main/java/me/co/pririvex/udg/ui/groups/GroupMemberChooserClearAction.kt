/*
 * Resets the member search by taking focus off the input, then emptying the shared filter text.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class GroupMemberChooserClearAction(
  private val focusManager: FocusManager,
  private val filterState: MutableState<String>
) : Function0<Unit> {
  override fun invoke() {
    focusManager.clearFocus()
    filterState.value = ""
  }
}

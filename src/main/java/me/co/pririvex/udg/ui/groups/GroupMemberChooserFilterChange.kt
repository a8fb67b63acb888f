/*
 * Each filter change replaces the shared filter text outright. Nothing is appended.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState

internal class GroupMemberChooserFilterChange(
  private val filterState: MutableState<String>
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    filterState.value = it
  }
}

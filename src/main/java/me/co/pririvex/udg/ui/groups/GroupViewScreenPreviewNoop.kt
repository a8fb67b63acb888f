/*
 * An empty no-argument callback supplied as InternalGroupViewScreen's onAddMoreMembers.
 */
package me.co.pririvex.udg.ui.groups

internal object GroupViewScreenPreviewNoop : Function0<Unit> {
  override fun invoke(): Unit {
  }
}

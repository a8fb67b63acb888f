/*
 * An empty callback that GroupViewScreenMemberItemPreview passes to GroupMemberItem as onDelete.
 */
package me.co.pririvex.udg.ui.groups

internal object GroupViewScreenMemberItemPreviewOnRemove : Function0<Unit> {
  override fun invoke(): Unit {
  }
}

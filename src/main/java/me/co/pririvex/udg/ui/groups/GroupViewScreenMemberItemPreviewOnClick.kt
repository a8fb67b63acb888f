/*
 * An empty callback that GroupViewScreenMemberItemPreview passes as onAddToContact.
 */
package me.co.pririvex.udg.ui.groups

internal object GroupViewScreenMemberItemPreviewOnClick : Function0<Unit> {
  override fun invoke(): Unit {
  }
}

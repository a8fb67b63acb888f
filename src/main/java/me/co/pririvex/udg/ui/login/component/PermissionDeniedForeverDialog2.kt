/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package me.co.pririvex.udg.ui.login.component

internal object PermissionDeniedForeverDialog2 : Function0<Unit> {
  override operator fun invoke() {
  }
}

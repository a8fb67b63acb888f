/*
 * Builds two full-screen error screens. Each passes a fixed message and a drawable illustration to
 * GenericErrorView, and each has a preview that wraps it in PreviewSurface.
 */
package me.co.pririvex.udg.ui.error.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface

@Composable
@Preview
private fun PreviewCheckYourConnection() {
  // The first preview is private and the second is public, but both render the screen the same
  // way.
  PreviewSurface {
    CheckYourConnection()
  }
}

@Preview
@Composable
fun PreviewAccessDenied() {
  PreviewSurface {
    AccessDenied()
  }
}

@Composable
fun CheckYourConnection() {
  // fillMaxSize makes the error view take all the space its parent gives it.
  GenericErrorView(
    message = "Provjerite vašu internet konekciju!",
    modifier = Modifier.fillMaxSize(),
    illustration = R.drawable.il_check_your_connection,
  )
}

@Composable
fun AccessDenied() {
  GenericErrorView(
    message = "Pristup ovoj sekciji nije dozvoljen!",
    modifier = Modifier.fillMaxSize(),
    illustration = R.drawable.ic_il_access_denied
  )
}

/*
 * Keeps two composable lambdas in fields: one draws sample text in the theme's primary text
 * colour, and the other shows that text inside a 100 dp ProgressWrapper with loading switched on.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.textPrimary

internal object `ComposableSingletons$ProgressWrapperKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit =
     { Text(text = "Test content", color = MaterialTheme.colors.textPrimary) }

  /**
   * Fetches its content through getLambda_1 each time it runs, so reassigning lambda_1 changes
   * what appears inside the wrapper.
   */
  @JvmField
  var lambda_2: @Composable () -> Unit = {
    ProgressWrapper(modifier = Modifier.size(100.dp), isLoading = true, getLambda_1())
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}

/*
 * Holds the two icons a search field uses as composable lambdas: a search glyph and a clear glyph,
 * both tinted with the theme's secondary colour.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R

internal object ComposableSingletonsSearchFieldKt {
  /**
   * The colour is read from MaterialTheme.colors on each composition, so a theme change recolours
   * the icon without reassigning the field; contentDescription is the label accessibility services
   * read aloud.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit =
     { Icon(painter = painterResource(R.drawable.ic_search), contentDescription = "search", tint = MaterialTheme.colors.secondary) }

  @JvmField
  var lambda_2: @Composable () -> Unit =
     { Icon(painter = painterResource(R.drawable.ic_round_close_24), contentDescription = "clear", tint = MaterialTheme.colors.secondary) }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}

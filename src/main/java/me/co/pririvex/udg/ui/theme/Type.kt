/*
 * Declares shared Typography and Shapes values, both built with no arguments.
 */
package me.co.pririvex.udg.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography

// Material's default type scale and shapes; the screens set their own sizes through UDGTheme.dimens.
val typography = Typography()

val shapes = Shapes()

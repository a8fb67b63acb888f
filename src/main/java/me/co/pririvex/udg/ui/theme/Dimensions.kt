/*
 * Defines the scaled sizes the theme hands out, built twice: at 0.9 for narrow screens and at 1
 * for wider ones. Every value is computed once, when the object is constructed, so choosing
 * between the two instances is the only scaling step.
 */
package me.co.pririvex.udg.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes the screens read through UDGTheme.dimens; each field is its nominal value times scale.
 */
class Dimensions(scale: Float) {
    val dp20: Dp = (20 * scale).dp
    val value30: Dp = (30 * scale).dp
    /**
     * Example: in smallDimensions, sp10 is 10 × 0.9 = 9sp and sp42 is 37.8sp. The Float results
     * are not rounded.
     */
    val sp10: TextUnit = (10 * scale).sp
    val sp12: TextUnit = (12 * scale).sp
    val sp13: TextUnit = (13 * scale).sp
    val sp14: TextUnit = (14 * scale).sp
    val sp15: TextUnit = (15 * scale).sp
    val sp16: TextUnit = (16 * scale).sp
    val sp17: TextUnit = (17 * scale).sp
    val sp18: TextUnit = (18 * scale).sp
    val sp19: TextUnit = (19 * scale).sp
    val sp20: TextUnit = (20 * scale).sp
    val sp22: TextUnit = (22 * scale).sp
    val sp24: TextUnit = (24 * scale).sp
    val sp25: TextUnit = (25 * scale).sp
    val sp26: TextUnit = (26 * scale).sp
    val sp28: TextUnit = (28 * scale).sp
    val sp34: TextUnit = (34 * scale).sp
    val sp36: TextUnit = (36 * scale).sp
    val sp42: TextUnit = (42 * scale).sp
}

// Screens 360dp wide or narrower get every size a tenth smaller.
val smallDimensions = Dimensions(0.9f)

/**
 * Scale 1, so every field equals its nominal value; for example, sp16 is 16sp.
 */
val sw360Dimensions = Dimensions(1f)

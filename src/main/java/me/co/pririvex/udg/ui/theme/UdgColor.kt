/*
 * Defines the app's Compose palette. A few colors are shared by both themes, and twenty subject
 * colors are private and reachable only by position through subjectColors. Light and Dark declare
 * the same member names, so a caller can pick one object by theme and read the same fields from
 * it. Each theme builds its two gradients from its own colors.
 */
package me.co.pririvex.udg.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object UdgColor {
    /**
     * Compose reads each Long as 0xAARRGGBB, so the leading byte is alpha: 00 here makes the color
     * fully transparent, and FF elsewhere makes a color opaque.
     */
    val transparent               = Color(0x00000000)
    val gray                      = Color(0xFFAEAEAE)
    val disabled                  = Color(0xFF7C7C7C)
    val Success                   = Color(0xFF46DEA0)
    val error                     = Color(0xFFFF2F48)
    val buttonSecondary           = Color(0xFF848484)
    private val subject1          = Color(0xFF3C81FB)
    private val subject2          = Color(0xFF38C98E)
    private val subject3          = Color(0xFFDBBC33)
    private val subject4          = Color(0xFFEA4559)
    private val subject5          = Color(0xFFB251E0)
    private val subject6          = Color(0xFFFA9E57)
    private val subject7          = Color(0xFFF367A9)
    private val subject8          = Color(0xFF34A4BE)
    private val subject9          = Color(0xFFFF736D)
    private val subject10         = Color(0xFFAA825A)
    private val subject11         = Color(0xFFA0C159)
    private val subject12         = Color(0xFF765254)
    private val subject13         = Color(0xFF59886D)
    private val subject14         = Color(0xFFF6AF9F)
    private val subject15         = Color(0xFF8A3782)
    private val subject16         = Color(0xFFBB2062)
    private val subject17         = Color(0xFF72A9A1)
    private val subject18         = Color(0xFF5E33D8)
    private val subject19         = Color(0xFFC98D32)
    private val subject20         = Color(0xFFA8C25C)


    object Light {
        val heading               = Color(0xFF121212)
        val textPrimary           = Color(0xFF636366)
        val textSecondary         = Color(0xFFAEAEB2)
        val background            = Color(0xFFF2F2F7)
        val backgroundSecondary   = Color(0xFFFFFFFF)
        val accent                = Color(0xFFE06934)
        // Alpha 0x80 is 128 of 255, about half opacity, over white; Dark uses the same alpha over
        // black.
        val semiTransparent       = Color(0x80FFFFFF)
        val infoBackground        = Color(0xFFFFFFFF)

        // With no start or end offsets, Brush.linearGradient runs from the top-left to the
        // bottom-right of the drawn area, fading from infoBackground to a fixed gray and back, so
        // both ends blend into info panels.
        val dividerGradient = Brush.linearGradient(listOf(infoBackground, Color(0xFF7D7D7D), infoBackground))
        // The accent sits in the middle and fades to the theme background at both ends.
        val accentGradient  = Brush.linearGradient(listOf(background, accent, background))
        val unselected            = Color(0xFFDADADA)

        // The badge border is invisible in Light, while Dark outlines it in the accent.
        val homeBadgeBorder       = transparent
        // Alternating row shades, meant to be paired with calendarRowOdd.
        val calendarRowEven       = Color(0xFFF7F7F7)
        val calendarRowOdd        = Color(0xFFEDEDED)
    }


    object Dark {
        val heading               = Color(0xFFF2F2F7)
        val textPrimary           = Color(0xFFC7C7C7)
        val textSecondary         = Color(0xFF868686)
        val background            = Color(0xFF121212)
        val backgroundSecondary   = Color(0xFF1D1D1D)
        val accent                = Color(0xFFE06934)
        val semiTransparent       = Color(0x80000000)
        val infoBackground        = Color(0xFF1B1B1B)

        val dividerGradient = Brush.linearGradient(listOf(infoBackground, Color(0xFF7D7D7D), infoBackground))
        val accentGradient  = Brush.linearGradient(listOf(background, accent, background))
        val unselected            = Color(0xFF2F2F33)

        val homeBadgeBorder       = accent
        val calendarRowEven       = Color(0xFF272727)
        val calendarRowOdd        = Color(0xFF191919)
    }


    /**
     * List position fixes each subject's color: index 0 is subject1 and index 19 is subject20, so
     * any index used must lie in 0..19.
     */
    val subjectColors = listOf(subject1, subject2, subject3, subject4, subject5, subject6,
            subject7, subject8, subject9, subject10, subject11, subject12, subject13, subject14, subject15,
            subject16, subject17, subject18, subject19, subject20)
}

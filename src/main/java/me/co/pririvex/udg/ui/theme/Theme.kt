/*
 * Builds the app's Compose theme: it picks the dark or light Material palette from a flag that
 * defaults to the system setting, tints the status and navigation bars to the matching background,
 * chooses a dimension set by screen width, and wraps the content in MaterialTheme inside a
 * provider for those dimensions. The Colors extension properties below choose their light or dark
 * variant from the palette's isLight flag, so they follow whichever palette UDGTheme installed.
 * Dimens and the UDGTheme object read these values back inside that content.
 */
package me.co.pririvex.udg.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import me.co.pririvex.udg.R

/**
 * Primary, surface and background share one color, so components that default to primary or
 * surface blend into the screen background.
 */
private val DarkColorPalette = darkColors(
    primary = UdgColor.Dark.background,
    primaryVariant = UdgColor.Dark.backgroundSecondary,
    secondary = UdgColor.Dark.accent,
    background = UdgColor.Dark.background,
    surface = UdgColor.Dark.background,
    onPrimary = UdgColor.Dark.heading,
    onSecondary = UdgColor.Dark.heading,
    onBackground = UdgColor.Dark.heading,
    onSurface = UdgColor.Dark.heading
)

/**
 * lightColors marks this palette with isLight = true, which every Colors extension below checks to
 * pick its light variant.
 */
private val LightColorPalette = lightColors(
    primary = UdgColor.Light.background,
    primaryVariant = UdgColor.Light.backgroundSecondary,
    secondary = UdgColor.Light.accent,
    background = UdgColor.Light.background,
    surface = UdgColor.Light.background,
    onPrimary = UdgColor.Light.heading,
    onSecondary = UdgColor.Light.heading,
    onBackground = UdgColor.Light.heading,
    onSurface = UdgColor.Light.heading

)

/**
 * Falls back to smallDimensions when no ProvideDimens is above the caller, and a static local
 * recomposes the whole provided subtree when its value changes.
 */
internal val LocalAppDimens = staticCompositionLocalOf { smallDimensions }

@Composable
fun UDGTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    val background = if (darkTheme) UdgColor.Dark.background else UdgColor.Light.background

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful composition, so the bar colors are reapplied whenever
    // darkTheme changes; darkIcons is the inverse of darkTheme so icons stay readable on the
    // background.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = background,
            darkIcons = !darkTheme
        )
        systemUiController.setNavigationBarColor(
            color = background,
            darkIcons = !darkTheme
        )
        // Sets both bars together, with the same color and icon choice as the two calls above.
        systemUiController.setSystemBarsColor(
            color = background,
            darkIcons = !darkTheme
        )
    }

    val configuration = LocalConfiguration.current
    // The bound is inclusive: a 360dp wide screen gets smallDimensions, while a 411dp one gets
    // sw360Dimensions.
    val dimensions = if (configuration.screenWidthDp <= 360) smallDimensions else sw360Dimensions

    ProvideDimens(dimensions) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = shapes,
            content = content
        )
    }
}


val Dimens: Dimensions
    @Composable get() = UDGTheme.dimens


/**
 * Makes the given set the LocalAppDimens value for everything inside content, where Dimens and
 * UDGTheme.dimens read it.
 */
@Composable
fun ProvideDimens(
    dimensions: Dimensions,
    content: @Composable() () -> Unit
) {
    val dimensionSet = remember { dimensions }
    CompositionLocalProvider(LocalAppDimens provides dimensionSet, content = content)
}

/**
 * Decides by the isLight flag of the Colors it is called on, not by the darkTheme argument, so it
 * matches the installed palette.
 */
val Colors.textPrimary
    @Composable get() = if (isLight) {
        UdgColor.Light.textPrimary
    } else {
        UdgColor.Dark.textPrimary
    }

val Colors.textSecondary
    @Composable get() = if (isLight) {
        UdgColor.Light.textSecondary
    } else {
        UdgColor.Dark.textSecondary
    }

val Colors.textHeading
    @Composable get() = if (isLight) {
        UdgColor.Light.heading
    } else {
        UdgColor.Dark.heading
    }

val Colors.overlay
    @Composable get() = if (isLight) {
        UdgColor.Light.semiTransparent
    } else {
        UdgColor.Dark.semiTransparent
    }

val Colors.unselected
    @Composable get() = if (isLight) {
        UdgColor.Light.unselected
    } else {
        UdgColor.Dark.unselected
    }

val Colors.dividerGradient
    @Composable get() = if (isLight) {
        UdgColor.Light.dividerGradient
    } else {
        UdgColor.Dark.dividerGradient
    }

val Colors.accentGradient
    @Composable get() = if (isLight) {
        UdgColor.Light.accentGradient
    } else {
        UdgColor.Dark.accentGradient
    }

val Colors.infoBackground
    @Composable get() = if (isLight) {
        UdgColor.Light.infoBackground
    } else {
        UdgColor.Dark.infoBackground
    }

val Colors.homeBadgeBorder
    @Composable get() = if (isLight) {
        UdgColor.Light.homeBadgeBorder
    } else {
        UdgColor.Dark.homeBadgeBorder
    }

/**
 * Unlike the other extensions, this one uses plain white or black rather than a UdgColor value.
 */
val Colors.calendarBackground
    @Composable get() = if (isLight) Color.White else Color.Black

val Colors.calendarRowEven
    @Composable get() = if (isLight) {
        UdgColor.Light.calendarRowEven
    } else {
        UdgColor.Dark.calendarRowEven
    }

val Colors.calendarRowOdd
    @Composable get() = if (isLight) {
        UdgColor.Light.calendarRowOdd
    } else {
        UdgColor.Dark.calendarRowOdd
    }

/**
 * Reads the current MaterialTheme colors, so it must be called inside UDGTheme to get the app's
 * palette; the transparent background leaves only the indicator line, and the accent (secondary)
 * marks the cursor and focused state.
 */
val TextFieldDefaults.udgDefault: TextFieldColors
    @Composable get() = textFieldColors(
        textColor = MaterialTheme.colors.textHeading,
        disabledTextColor = MaterialTheme.colors.textSecondary,
        backgroundColor = UdgColor.transparent,
        cursorColor = MaterialTheme.colors.secondary,
        focusedIndicatorColor = MaterialTheme.colors.secondary,
        unfocusedIndicatorColor = MaterialTheme.colors.textSecondary,
    )

/**
 * Yields a raw resource id rather than a color: map_style_light for the light palette, map_style
 * otherwise.
 */
val Colors.mapStyle
    @Composable get() = if (isLight) {
        R.raw.map_style_light
    } else {
        R.raw.map_style
    }

/**
 * Gives composables one place to read the provided dimensions and the current Material colors.
 */
object UDGTheme {
    val dimens: Dimensions
        @Composable get() = LocalAppDimens.current

    val colors: Colors
        @Composable get() = MaterialTheme.colors
}

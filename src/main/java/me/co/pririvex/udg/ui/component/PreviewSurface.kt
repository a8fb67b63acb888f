/*
 * Preview helpers: PreviewSurface wraps preview content in UDGTheme and a Surface, and two
 * multi-preview annotations render a composable in night mode, or once as Light and once as Dark.
 */
package me.co.pririvex.udg.ui.component

import android.content.res.Configuration
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.ui.theme.UDGTheme

/**
 * Wraps a preview in the app theme, light unless darkTheme is set, on the theme's surface colour.
 */
@Composable
fun PreviewSurface(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) = UDGTheme(darkTheme = darkTheme) {
    Surface(content = content)
}

/**
 * This only sets the preview's night uiMode. PreviewSurface still passes darkTheme = false to
 * UDGTheme unless the preview passes true itself.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewDark(val name: String = "")

/**
 * Each annotated composable gets two previews, Light and Dark, which differ only in uiMode.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class UdgThemePreview

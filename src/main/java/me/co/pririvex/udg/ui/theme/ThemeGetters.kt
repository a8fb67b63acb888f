/*
 * Wraps the theme's Colors and TextFieldDefaults extension properties in plain getter functions.
 * Each one reads its property during composition and returns it unchanged. The JvmName annotations
 * give the forms that take a parameter their own names on the JVM, because getTextHeading(colors)
 * and Colors.getTextHeading() would otherwise have the same JVM signature.
 */
package me.co.pririvex.udg.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable

// The callers' getter forms of the extension properties in Theme.kt.
@JvmName("textHeadingOf") @Composable fun getTextHeading(colors: Colors) = colors.textHeading
@Composable fun Colors.getTextHeading() = textHeading
@Composable fun Colors.getTextPrimary() = textPrimary
@JvmName("textSecondaryOf") @Composable fun getTextSecondary(colors: Colors) = colors.textSecondary
@Composable fun Colors.getTextSecondary() = textSecondary
@JvmName("unselectedOf") @Composable fun getUnselected(colors: Colors) = colors.unselected
@Composable fun Colors.getUnselected() = unselected
@Composable fun TextFieldDefaults.getUdgDefault() = udgDefault
@Composable fun Colors.getCalendarBackground() = calendarBackground
/**
 * mapStyle and overlay have only the parameter form, so no name clash arises and no JvmName is
 * needed.
 */
@Composable fun getMapStyle(colors: Colors) = colors.mapStyle
@Composable fun getOverlay(colors: Colors) = colors.overlay
@Composable fun Colors.getDividerGradient() = dividerGradient
fun getTypography() = typography

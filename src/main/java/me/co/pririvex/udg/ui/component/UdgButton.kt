/*
 * Pill-shaped Material buttons in the app's colours. The text overloads of UdgButton and
 * UdgButtonSecondary pass their label, padding and text style into a Text inside the slot-based
 * UdgButton, which alone builds the Material Button with CircleShape. UdgButtonSecondary changes
 * only the defaults: a surface background, heading-coloured text and a two-dp secondary-coloured
 * border.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading

/**
 * Text button whose label is padded by contentPadding inside the pill. The default colours, like
 * every colour default here, read MaterialTheme, so they follow the surrounding theme.
 */
@Composable
fun UdgButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(fontSize = UDGTheme.dimens.sp16, fontWeight = FontWeight.Bold),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.secondary,
        contentColor = Color.White,
        disabledBackgroundColor = UdgColor.disabled,
        disabledContentColor = Color.LightGray
    ),
    border: BorderStroke? = null
) {
    // enabled and border are passed by position after named arguments, so they must stay in the
    // fourth and fifth places of the slot overload's parameter list or the call stops compiling;
    // the trailing lambda fills content.
    UdgButton(modifier = modifier, colors = colors, onClick = onClick, enabled, border) {
        Text(
            text = text,
            modifier = Modifier.padding(contentPadding),
            style = textStyle
        )
    }
}

/**
 * Outlined variant that only swaps defaults and forwards everything to the text UdgButton,
 * renaming label to text.
 */
@Composable
fun UdgButtonSecondary(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    label: String,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(fontSize = UDGTheme.dimens.sp16, fontWeight = FontWeight.Bold),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    border: BorderStroke? = BorderStroke(2.dp, MaterialTheme.colors.secondary),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.textHeading,
        disabledBackgroundColor = UdgColor.disabled,
        disabledContentColor = Color.LightGray
    )
) = UdgButton(
    modifier = modifier,
    onClick = onClick,
    text = label,
    enabled = enabled,
    textStyle = textStyle,
    contentPadding = contentPadding,
    colors = colors,
    border = border
)

/**
 * Slot overload that takes any composable content; every other button in this file ends up here.
 */
@Composable
fun UdgButton(
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.secondary,
        contentColor = Color.White,
        disabledBackgroundColor = UdgColor.disabled,
        disabledContentColor = Color.LightGray
    ),
    onClick: () -> Unit,
    enabled: Boolean = true,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    // remember keyed on onClick keeps the same wrapper lambda across recompositions until a
    // different onClick is passed in.
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        border = border,
        colors = colors,
        content = { content() }
    )
}

/**
 * Preview entry point whose body is wrapped in PreviewSurface.
 */
@Composable
@UdgThemePreview
private fun PreviewUdgButton() = PreviewSurface {
}

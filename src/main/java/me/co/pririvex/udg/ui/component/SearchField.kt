/*
 * Draws a full-width Material text field styled for search, with bold 20sp input, a light 16sp
 * label used as the hint, a search icon in front and a clear button behind. Colors come from the
 * app theme, with a transparent background and the secondary color for the cursor and the focused
 * underline. Keyboard options turn off autocorrection and capitalization, so the keyboard does not
 * alter queries as they are typed.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary

/**
 * Stateless search box: the caller owns the text through value and onValueChange, so typing
 * shows only once the caller passes the new value back in. The keyboard shows a Go key, and
 * pressing it calls onGo with no argument, so the caller reads its own filter.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    onGo: () -> Unit,
    onClear: () -> Unit,
) = TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.fillMaxWidth(),
    textStyle = TextStyle(fontSize = UDGTheme.dimens.sp20, fontWeight = FontWeight.Bold),
    label = {
        Text(
            text = hint,
            color = MaterialTheme.colors.textSecondary,
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Light,
        )
    },
    leadingIcon = {
        Icon(Icons.Default.Search, contentDescription = null)
    },
    trailingIcon = {
        AnimatedVisibility(visible = value.isNotBlank()) {
            // The button shows only while value has a non-blank character, so a field holding only
            // spaces gets no clear button, and AnimatedVisibility animates it in and out. A click
            // only calls onClear, so the text empties only if the caller then passes an empty
            // string back as value.
            IconButton(onClick = onClear) {
                // The clear icon carries a label that screen readers can speak, while the leading
                // search icon passes null and is treated as decoration.
                Icon(Icons.Default.Clear, contentDescription = "clear")
            }
        }
    },
    keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrect = false,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Go
    ),
    keyboardActions = KeyboardActions(onGo = { onGo() }),
    colors = TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.textHeading,
        disabledTextColor = MaterialTheme.colors.textSecondary,
        focusedIndicatorColor = MaterialTheme.colors.secondary,
        unfocusedIndicatorColor = MaterialTheme.colors.textSecondary,
        backgroundColor = UdgColor.transparent,
        cursorColor = MaterialTheme.colors.secondary
    )
)

/*
 * Shows a labelled, read-only text field with the given time formatted by timeFormat, or empty
 * when time is null, and an icon button that opens a dropdown holding a TimePicker. The only local
 * state is the expanded flag, which drives both the dropdown's visibility and the icon's animated
 * tint. The caller owns the time, so the field text changes only when onTimeChanged leads the
 * caller to pass a new time back in.
 */
package me.co.pririvex.udg.ui.component.form

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.TimePicker
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.ui.theme.getUdgDefault
import me.co.pririvex.udg.util.timeFormat
import java.time.LocalTime

@Composable
fun TimePickerField(
    label: String,
    time: LocalTime?,
    onTimeChanged: (LocalTime) -> Unit,
) {
    // Held with remember, so the flag survives recomposition but resets to closed when the field
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // The tint animates toward the target colour instead of snapping when expanded flips:
    // secondary while open, the secondary text colour while closed.
    val iconColor by animateColorAsState(
        if (expanded) {
            MaterialTheme.colors.secondary
        } else MaterialTheme.colors.getTextSecondary()
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read-only field; the time is chosen through the dropdown picker
        TextField(
            value = time?.format(timeFormat) ?: "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = {
                Text(
                    text = label,
                    color = MaterialTheme.colors.getTextSecondary()
                )
            },
            trailingIcon = {
                IconButton(
                    onClick = { expanded = !expanded }
                ) {
                    // This button is the only way to open the picker, since the field discards
                    // typed input.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_time_square),
                        contentDescription = "show time picker",
                        tint = iconColor
                    )
                }
            },
            colors = TextFieldDefaults.getUdgDefault()
        )
        // Clicking outside the menu calls onDismissRequest and closes it, and the icon button
        // closes it too by toggling the same flag.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth()
        ) {
            // With no time set, the picker opens on the current clock time; each pick goes
            // straight to onTimeChanged, and the menu stays open until dismissed.
            TimePicker(timeDef = time ?: LocalTime.now(), onTimeChanged)
        }
    }


}

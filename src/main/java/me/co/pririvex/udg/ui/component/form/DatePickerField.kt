/*
 * A read-only TextField shows the chosen date, and its calendar icon button toggles a dropdown
 * that holds a DatePicker. The expanded flag is local state shared by the icon button, the icon's
 * animated tint and the dropdown. The picked date is not kept here: it goes straight to
 * onDateChange, and the field shows whatever date the caller passes back.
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
import me.co.pririvex.udg.ui.component.DatePicker
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.ui.theme.udgDefault
import me.co.pririvex.udg.util.dateFormat
import java.time.LocalDate

/**
 * The date counterpart of TimePickerField: a read-only field showing date in dateFormat, with
 * a DatePicker in a dropdown.
 */
@Composable
fun DatePickerField(
    text: String,
    date: LocalDate?,
    onDateChange: (LocalDate) -> Unit,
) {
    // Held with remember rather than rememberSaveable, so a configuration change such as rotation
    // closes the dropdown.
    var expanded by remember { mutableStateOf(false) }
    // Animates the icon's tint between secondary while open and textSecondary while closed.
    val iconColor by animateColorAsState(
        if (expanded) MaterialTheme.colors.secondary else MaterialTheme.colors.textSecondary
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null date shows an empty field with only its label. onValueChange does nothing because
        // readOnly already blocks typing.
        TextField(
            value = date?.format(dateFormat) ?: "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(text = text, color = MaterialTheme.colors.textSecondary) },
            trailingIcon = {
                IconButton(onClick = { expanded = !expanded }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_calendar),
                        contentDescription = "show date picker",
                        tint = iconColor
                    )
                }
            },
            colors = TextFieldDefaults.udgDefault
        )
        // A tap outside closes the dropdown. Picking a date does not close it, because
        // onDateChange is passed on without touching expanded.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth()
        ) {
            // When there is no date yet, the picker opens on today's date.
            DatePicker(date ?: LocalDate.now(), onDateChange)
        }
    }
}

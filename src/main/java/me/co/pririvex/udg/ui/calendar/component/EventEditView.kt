/*
 * Renders a full-screen form that creates or edits a calendar event and saves or deletes it
 * through CalendarViewModel. EventEditView picks the mode: with no id it opens an empty form,
 * otherwise it waits for the event from the model's flow and only then hands it to
 * InternalEventEditView. The inner composable keeps each field in remembered Compose state, seeded
 * from the event or from defaults. It converts between the entity's Joda DateTime and the
 * java.time values the pickers use. Saving or deleting writes through the model and then pops the
 * navigation stack.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import java.time.LocalDate
import java.time.LocalTime
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.ui.component.ColorPicker
import me.co.pririvex.udg.ui.component.ContextDialogHeader
import me.co.pririvex.udg.ui.component.NumberPicker
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.form.DatePickerField
import me.co.pririvex.udg.ui.component.form.TimePickerField
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.ui.theme.getTypography
import me.co.pririvex.udg.ui.theme.getUdgDefault
import me.co.pririvex.udg.util.argbToHex
import me.co.pririvex.udg.util.hexToColor
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.CalendarViewModel
import org.joda.time.DateTime

/**
 * Shows the form in create mode, so every field starts from its defaults.
 */
@Preview
@Composable
private fun PreviewEventEditView() {
    PreviewSurface {
        InternalEventEditView(rememberNavController())
    }
}

/**
 * Shows edit mode with a sample event, whose title, color, reminder and date-time seed the fields
 * and whose presence makes the delete button appear.
 */
@Preview
@Composable
private fun PreviewEventEditViewExisting() {
    PreviewSurface {
        InternalEventEditView(rememberNavController(), event = CalendarEvent(
            id = 1,
            title = "Događaj",
            color = "#241fef",
            reminderAt = 15,
            eventDateTime = DateTime.now(),
        ))
    }
}

/**
 * The model defaults to a Hilt instance and is passed down, so this function and the form work
 * with the same view model.
 */
@Composable
fun EventEditView(
    navHostController: NavHostController,
    model: CalendarViewModel = hiltViewModel(),
    eventId: Long? = null,
) {
    if (eventId == null) {
        InternalEventEditView(navHostController, model)
    } else {
        // The event flow becomes state that starts at null, so the first frames after opening have
        // no event.
        val event by model.get(eventId).lifecycleFlowToState(null)
        // The form is built only after the event has loaded, because its fields are remembered
        // once and would not pick up an event that arrived later.
        if (event != null) {
            InternalEventEditView(
                navHostController,
                model,
                event = event
            )
        } else {
            // An empty full-size box fills the screen for as long as the flow has yielded no
            // event.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * A null event means create mode; a non-null one means edit mode, which adds delete and keeps the
 * entity's id on save.
 */
@Composable
internal fun InternalEventEditView(
    navHostController: NavHostController,
    model: CalendarViewModel = hiltViewModel(),
    event: CalendarEvent? = null,
) {
    // The palette is remembered, so the random default color and the ColorPicker use the same list
    // across recompositions.
    val colors = remember {
        listOf(
            Color(0xFF4184F7),
            Color(0xFF59DD75),
            Color(0xFFFC334D),
            Color(0xFFFCBA59),
        )
    }
    // Reminder options are a map from values of the kind stored in reminderAt to display labels;
    // it is empty until the model's flow delivers.
    val reminderOptions = model.getRemindMeOptions().lifecycleFlowToState(mapOf())
    // A stored hex color is parsed back, while a new event gets a random palette color that stays
    // fixed after the first composition.
    var selectedColor by remember {
        mutableStateOf(
            event?.color?.let { it.hexToColor() } ?: colors.random()
        )
    }
    // Joda's monthOfYear and java.time's month are both 1-based, so the fields copy straight
    // across; new events default to today.
    var selectedDate by remember {
        mutableStateOf(
            event?.eventDateTime?.let { LocalDate.of(it.year, it.monthOfYear, it.dayOfMonth) }
                ?: LocalDate.now()
        )
    }
    // Seconds are copied here, but saveAction drops them.
    var selectedTime by remember {
        mutableStateOf(
            event?.eventDateTime?.let {
                LocalTime.of(
                    it.hourOfDay,
                    it.minuteOfHour,
                    it.secondOfMinute
                )
            } ?: LocalTime.now()
        )
    }
    var eventName by remember { mutableStateOf(event?.title ?: "") }
    // This is keyed on the options map, so each change of the map rebuilds it from the event's
    // reminderAt or else from the first key, replacing any earlier pick. For a new event it is
    // null while the map is still empty.
    var reminder by remember(
        reminderOptions.value
    ) {
        mutableStateOf(
            event?.reminderAt ?: reminderOptions.value.keys.firstOrNull()
        )
    }

    var reminderOptionsOpened by remember { mutableStateOf(false) }

    // The arrow's tint animates to the secondary color while the option list is open.
    val reminderSelectorIconColor by animateColorAsState(
        if (reminderOptionsOpened) MaterialTheme.colors.secondary else getTextSecondary(MaterialTheme.colors),
    )

    // Builds a Joda DateTime in the default time zone from the picked date and time, with seconds
    // set to 0, so 14:35:20 is stored as 14:35:00. In edit mode, copy keeps the id and every field
    // not set here. The lambda returns Boolean only because its last expression is the result of
    // navigateUp.
    val saveAction: () -> (Boolean) = {
        val time = DateTime(
            selectedDate.year,
            selectedDate.monthValue,
            selectedDate.dayOfMonth,
            selectedTime.hour,
            selectedTime.minute,
            0
        )
        val argb = selectedColor.toArgb().argbToHex()
        if (event !== null) {
            // We have event
            model.save(
                event.copy(
                    title = eventName,
                    color = argb,
                    reminderAt = reminder,
                    eventDateTime = time,
                ),
            )
        } else {
            // Fields not passed here, such as id, take the CalendarEvent constructor defaults.
            model.save(
                CalendarEvent(
                    title = eventName,
                    color = argb,
                    reminderAt = reminder,
                    eventDateTime = time,
                )
            )
        }
        navHostController.navigateUp()
    }

    // The header sits outside the scrolling column, so the save and close actions stay visible.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The title switches between edit and create wording, and closing leaves the screen
        // without saving.
        ContextDialogHeader(
            title = if (event != null) "Izmjena događaja" else "Novi događaj",
            onClose = { navHostController.navigateUp() }
        ) {
            // One tap saves and navigates away.
            TextButton(
                onClick = { saveAction() },
                modifier = Modifier.padding(end = 10.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.secondary,
                    disabledContentColor = UdgColor.disabled
                )
            ) {
                Text(text = "Spremi")
            }
        }
        // Padding comes before verticalScroll, so the 16dp inset stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colors.background)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TextField(
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Naziv događaja") },
                value = eventName,
                onValueChange = { eventName = it },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text
                ),
                colors = TextFieldDefaults.getUdgDefault(),
            )
            // The pickers report back through the trailing lambdas, which replace the remembered
            // date or time.
            DatePickerField(
                text = "Datum:".uppercase(),
                date = selectedDate
            ) { selectedDate = it }

            TimePickerField(
                label = "Vrijeme:".uppercase(),
                time = selectedTime
            ) { selectedTime = it }

            // This field is read-only. It shows the map's label for the current reminder, or else
            // the raw value with a suffix, so an unlabeled 15 reads "15 minuta prije". Only the
            // trailing icon changes state.
            TextField(
                readOnly = true,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Podsjetnik") },
                value = reminderOptions.value[reminder] ?: (reminder.toString() + " minuta prije"),
                onValueChange = { /* Do nothing */ },
                trailingIcon = {
                    IconButton(
                        onClick = {
                            reminderOptionsOpened = !reminderOptionsOpened
                        }
                    ) {
                        // The arrow points up while the list is open and down while it is closed.
                        Icon(
                            painter = painterResource(
                                if (reminderOptionsOpened) R.drawable.ic_round_expand_less_24 else R.drawable.ic_round_expand_more_24
                            ),
                            contentDescription = "show reminder options",
                            tint = reminderSelectorIconColor
                        )
                    }
                },
                colors = TextFieldDefaults.getUdgDefault(),
            )
            // The picker is composed only while the list is open, and it animates in and out.
            AnimatedVisibility(visible = reminderOptionsOpened) {
                // The items are the map keys in the map's iteration order. The transform shows the
                // label, or "N minuta" when a key has no label, so an unlabeled 30 becomes "30
                // minuta"; a null item shows "Bez podsjetnika".
                NumberPicker(
                    items = reminderOptions.value.keys.toList(),
                    selected = reminder,
                    onUpdate = { reminder = it },
                    transform = {
                        it?.let { reminderOptions.value[it] } ?: it?.let { "$it minuta" }
                        ?: "Bez podsjetnika"
                    }
                )
            }
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = "Boja:".uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    color = getTextSecondary(MaterialTheme.colors),
                    style = getTypography().subtitle1
                )
                // A pick replaces selectedColor. A stored color outside the palette stays selected
                // until the user chooses another.
                ColorPicker(
                    modifier = Modifier.fillMaxWidth(),
                    colors = colors,
                    selectedColor = selectedColor,
                ) { selectedColor = it }
            }

            // The delete section exists only in edit mode.
            if (event != null) {
                Spacer(Modifier.size(15.dp))
                Divider()
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The event is deleted through the model and the screen is left in the same
                    // click.
                    TextButton(onClick = {
                        model.delete(event)
                        navHostController.navigateUp()
                    }) { Text("Obriši događaj") }
                }
            }
        }
    }
}

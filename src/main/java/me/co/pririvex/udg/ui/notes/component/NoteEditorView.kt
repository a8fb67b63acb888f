/*
 * Shows a screen that edits an existing note or creates a new one, with a title field, a content
 * field and a colour picker. NoteEditorView connects a NoteViewModel and the navigation controller
 * to InternalNoteEditorView, which keeps the title, content and colour as local Compose state. A
 * keyed effect reloads that state whenever a different note object arrives. Saving either updates
 * the passed note in place or builds a new one, then hands it to onSave. NoteEditorContent draws
 * the two fields with placeholders, and the keyboard's Next action moves focus from the title to
 * the content.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.component.ColorPicker
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.NoteViewModel
import org.joda.time.DateTime

/**
 * Passes a null note, so the preview shows the new-note state with an empty title and a colour
 * picked at random from the palette.
 */
@Preview
@Composable
fun PreviewNoteEditorView() {
    PreviewSurface {
        InternalNoteEditorView(note = null, onDismiss = {}, onSave = {})
    }
}

@Composable
fun NoteEditorView(
    navHostController: NavHostController,
    model: NoteViewModel = hiltViewModel(),
    noteId: Long
) {
    // The note comes from the view model's flow for noteId, turned into state. While that state
    // holds null, the editor shows empty fields. The LaunchedEffect below fills them in once a
    // non-null note arrives.
    InternalNoteEditorView(
        note = model.getNote(noteId).lifecycleFlowToState(null).value,
        onDismiss = { navHostController.navigateUp()},
        onSave = {
            model.save(it) {
                // Navigation goes back only when the view model calls this completion lambda, so
                // the screen stays open until save reports back.
                navHostController.navigateUp()
            }
        }
    )
}

@Composable
internal fun InternalNoteEditorView(
    note: Note?,
    onDismiss: () -> Unit,
    onSave: (Note) -> Unit,
) {
    // These four palette colours are remembered so they are created once. The picker offers them,
    // and a note without a colour gets one of them at random.
    val colors = remember {
        listOf(
            Color(0xFF4184F7),
            Color(0xFF59DD75),
            Color(0xFFFC334D),
            Color(0xFFFCBA59)
        )
    }
    // These start from the note passed on the first composition. Because remember has no key, a
    // later note would not reset them, so the effect below does that.
    var title: String by remember { mutableStateOf(note?.title ?: "") }
    var content: String by remember { mutableStateOf(note?.content ?: "") }
    // An existing note keeps its stored ARGB colour, for example colorArgb 0xFF59DD75 becomes
    // Color(0xFF59DD75). A new note takes a random palette entry.
    var selectedColor: Color by remember { mutableStateOf(if (note != null) note.colorArgb.let { Color(it) } else colors.random()) }

    // Re-sync the editor state whenever a different note is passed in
    LaunchedEffect(note) {
        // note is a plain parameter, not snapshot state, so this flow emits once for each launch.
        // The LaunchedEffect key restarts it with the new value each time note changes, and that
        // overwrites any edits typed so far.
        snapshotFlow { note }
            .collect {
                title = it?.title ?: ""
                content = it?.content ?: ""
                // When note is null, the effect picks a new random colour, so it can differ from
                // the colour chosen at the first composition.
                selectedColor = note?.colorArgb?.let { Color(it) } ?: colors.random()
            }
    }

    // An existing note is changed in place and then passed on. Otherwise a new Note with id 0 is
    // built from the current fields. Either way the apply block sets all edited fields, so both
    // paths reach onSave with the same values.
    val doSaveAction = {
        (note ?: Note(
            id = 0,
            title = title,
            content = content,
            colorArgb = selectedColor.toArgb(),
            needSync = true
        )).apply {
            this.title = title
            this.content = content
            this.colorArgb = selectedColor.toArgb()
            // Both paths stamp the current time and flag the note for sync.
            this.lastUpdated = DateTime.now()
            this.needSync = true
        }.let(onSave)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The back header shows the localized back label and calls onDismiss, which in
                // NoteEditorView navigates up without saving.
                NavHeader(title = stringResource(id = R.string.back), onDismiss)

                // Save stays disabled while the title is blank, so a title of only spaces cannot
                // be saved from this button.
                TextButton(
                    onClick = { doSaveAction() },
                    enabled = title.isNotBlank(),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.secondary,
                        disabledContentColor = UdgColor.disabled
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.save).uppercase(),
                        style = MaterialTheme.typography.body1.copy(
                            fontWeight = FontWeight.Medium,
                            fontSize = UDGTheme.dimens.sp16
                        )
                    )
                }
            }
        },
        bottomBar = {
            Column {
                // The trailing lambda stores the picked colour, which doSaveAction reads when it
                // builds or updates the note.
                ColorPicker(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    colors = colors,
                    selectedColor = selectedColor
                ) {
                    selectedColor = it
                }

                Spacer(modifier = Modifier.fillMaxWidth())
            }
        }
    ) {
        // The Scaffold's inner padding keeps the editor clear of the top bar and the colour picker
        // bar.
        Box(modifier = Modifier.padding(it)) {
            NoteEditorContent(
                title = title,
                content = content,
                onTitleChange = { value -> title = value },
                onContentChange = { value -> content = value },
                onSubmit = doSaveAction
            )
        }
    }
}

/**
 * Stateless text area whose values and change handlers all come from InternalNoteEditorView. It
 * holds no state of its own except focus handling.
 */
@Composable
private fun NoteEditorContent(
    title: String,
    content: String,
    onTitleChange: (String) -> Unit,
    onContentChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    val titleTextStyle = TextStyle(
        fontSize = UDGTheme.dimens.sp28,
        fontWeight = FontWeight.SemiBold
    )
    val contentTextStyle = TextStyle(
        fontSize = UDGTheme.dimens.sp16,
        fontWeight = FontWeight.W400
    )

    val focusManager = LocalFocusManager.current
    // These two requesters are attached to the title and content fields, giving focus movement a
    // target for each field.
    val (titleField, contentField) = FocusRequester.createRefs()

    // A gradient made of the same colour twice draws a solid cursor in the theme's secondary
    // colour.
    val cursorBrush = Brush.linearGradient(
        listOf(
            MaterialTheme.colors.secondary,
            MaterialTheme.colors.secondary
        )
    )

    Surface(
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Box(modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp)) {
                // The placeholder is drawn in the same Box, under the text field, and only while
                // the title is empty. It disappears with the first typed character.
                if (title.isEmpty()) {
                    Text(
                        text = "Naslov",
                        style = titleTextStyle,
                        color = MaterialTheme.colors.textSecondary
                    )
                }

                // The field is single-line with the Next action. Pressing Next moves focus down,
                // which here is the content field.
                BasicTextField(
                    value = title,
                    onValueChange = onTitleChange,
                    textStyle = titleTextStyle.copy(
                        color = MaterialTheme.colors.textPrimary
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                    singleLine = true,
                    cursorBrush = cursorBrush,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(titleField)
                )
            }

            Box(modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp)) {
                // Same placeholder scheme as the title, shown only while the content is empty.
                if (content.isEmpty()) {
                    Text(
                        text = "Ukucajte ne\u0161to...",
                        style = contentTextStyle,
                        color = MaterialTheme.colors.textSecondary
                    )
                }

                // The field is multi-line with the default IME action and fills the space left
                // under the title, so it takes the rest of the editor.
                BasicTextField(
                    value = content,
                    onValueChange = onContentChange,
                    textStyle = contentTextStyle.copy(
                        color = MaterialTheme.colors.textPrimary
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Default
                    ),
                    singleLine = false,
                    cursorBrush = cursorBrush,
                    modifier = Modifier
                        .fillMaxSize()
                        .focusRequester(contentField)
                )
            }
        }
    }
}

/*
 * Shows the signed-in user's notes, lets them search, refresh, open, edit, delete and add notes.
 * NotesView keeps the search text in remembered state, asks NoteViewModel for notes matching it,
 * and wraps the stateless InternalNotesView in a swipe-to-refresh that starts a sync.
 * InternalNotesView shows either an empty-state prompt or a search field above a two-column grid
 * of note cards with a floating add button. Navigation fills the note id into the "{id}"
 * placeholder of a route template, using "0" when a new note is being created.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlin.collections.chunked
import kotlin.text.isBlank
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.FabAddButton
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.SearchField
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.NoteViewModel

/**
 * With an empty list and a blank filter this preview renders the empty-state prompt, not the grid.
 */
@Preview(device = Devices.PHONE, widthDp = 360, heightDp = 640)
@Composable
private fun PreviewNotesView() {
    PreviewSurface {
        InternalNotesView(
            onBack = { },
            onSelected = { },
            onEdit = { },
            onDelete = { },
            onAddNew = { },
            filter = "",
            onFilterChange = { },
            onFilter = {},
            notes = emptyList()
        )
    }
}

/**
 * Takes the same arguments as the other preview, so it renders the same empty-state prompt.
 */
@Preview(device = Devices.PHONE, widthDp = 360, heightDp = 640)
@Composable
private fun PreviewEmptyNotesView() {
    PreviewSurface {
        InternalNotesView(
            onBack = { },
            onSelected = { },
            onEdit = { },
            onDelete = { },
            onAddNew = { },
            filter = "",
            onFilterChange = { },
            onFilter = {},
            notes = emptyList()
        )
    }
}

@Composable
fun NotesView(
    navHostController: NavHostController,
    model: NoteViewModel = hiltViewModel()
) {
    // Search text that drives the query; each keystroke updates it through onFilterChange and
    // recomposes with a new getUserNotes call.
    var filter by remember {
        mutableStateOf("")
    }
    // Until the flow emits, notes is an empty list, which with a blank filter briefly shows the
    // empty-state prompt; the filter is also handed to lifecycleFlowToState alongside the initial
    // value.
    val notes by model.getUserNotes(filter).lifecycleFlowToState(
        emptyList(),
        filter
    )


    // Download flow
    var isDownloading by remember { mutableStateOf(false) }

    // A pull sets isDownloading to true and only the callback given to syncNotes sets it back, so
    // the refresh indicator stays up until the sync reports completion.
    UdgSwipeRefresh(
        onRefresh = {
            isDownloading = true
            model.syncNotes {
                isDownloading = false
            }
        },
        refreshing = isDownloading
    ) {
        // Each note action builds a route by text replacement, e.g. a note with id 7 opens the
        // viewer route with "{id}" replaced by "7", while adding opens the editor with "0".
        // onFilter does nothing here because the query already reruns on every filter change.
        InternalNotesView(
            onBack = { navHostController.navigateUp() },
            onSelected = {
                navHostController.nav(
                    NavigationItem.NoteViewer.route.replace(
                        "{id}",
                        it.id.toString()
                    )
                )
            },
            onEdit = {
                navHostController.nav(
                    NavigationItem.NoteEditor.route.replace(
                        "{id}",
                        it.id.toString()
                    )
                )
            },
            onDelete = { model.delete(it) },
            onAddNew = {
                navHostController.nav(
                    NavigationItem.NoteEditor.route.replace(
                        "{id}",
                        "0"
                    )
                )
            },
            filter = filter,
            onFilterChange = { filter = it },
            onFilter = {},
            notes = notes
        )
    }


}

/**
 * Holds no state of its own: the notes, the filter text and every action come from the caller,
 * which lets the previews drive it with fixed values.
 */
@Composable
internal fun InternalNotesView(
    onBack: () -> Unit,
    onSelected: (Note) -> Unit,
    onEdit: (Note) -> Unit,
    onDelete: (Note) -> Unit,
    onAddNew: () -> Unit,
    filter: String,
    onFilterChange: (String) -> Unit,
    onFilter: () -> Unit,
    notes: List<Note>,
) {
    Column {
        MainNavHeader(
            title = "Bilješke",
            onBack = { onBack() },
            modifier = Modifier.fillMaxWidth()
        )
        // The prompt appears only when there are no notes and the filter is blank; a search that
        // matches nothing keeps the search field visible so the user can clear it.
        if (notes.isEmpty() && filter.isBlank())
            EmptyNotesContent(
                onAddNew = onAddNew,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        else {
            // Clearing goes through onFilterChange with an empty string, so it updates the same
            // state as typing does.
            SearchField(
                modifier = Modifier.padding(horizontal = 16.dp),
                value = filter,
                onValueChange = onFilterChange,
                hint = "Pretražite bilješke",
                onGo = onFilter,
                onClear = { onFilterChange("") }
            )
            // BottomEnd alignment places the add button in the lower right corner over the list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colors.background)
                    .padding(16.dp),
                contentAlignment = Alignment.BottomEnd
            ) {

                // The 50dp bottom padding lets the last row scroll up clear of the add button.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 50.dp)
                ) {
                    // Groups notes into rows of two, e.g. five notes become rows of sizes 2, 2 and
                    // 1.
                    val chunks = notes.chunked(2)
                    items(chunks) {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Every card has weight 1f and a fixed 120dp height, so the two cards
                            // in a row share its width equally.
                            it.forEach { note ->
                                NoteItemView(
                                    modifier = Modifier
                                        .requiredHeight(120.dp)
                                        .weight(1f)
                                        .padding(6.dp),
                                    note = note,
                                    onSelected = { onSelected(note) },
                                    onEdit = { onEdit(note) },
                                    onDelete = { onDelete(note) }
                                )
                            }
                            // For an odd last row the spacer takes the second half, keeping the
                            // lone card at half width instead of stretching it across the row.
                            if (it.size == 1) Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
                // Drawn after the list inside the Box, so it sits on top of the cards.
                FabAddButton(
                    modifier = Modifier.padding(10.dp)
                ) {
                    onAddNew()
                }
            }
        }
    }
}

@Composable
private fun EmptyNotesContent(
    modifier: Modifier = Modifier,
    onAddNew: () -> Unit
) {
    // The vertical scroll keeps the illustration, text and button reachable on screens too short
    // to show them all.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.weight(0.5f))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.il_no_notes),
                contentDescription = "no notes",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
            )
            Text(
                text = "Trenutno nemate ništa zapisano u Vašim bilješkama.",
                fontSize = UDGTheme.dimens.sp22,
                modifier = Modifier.padding(
                    horizontal = 50.dp,
                    vertical = 10.dp
                ),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.getTextHeading(),
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // Calls the same onAddNew as the floating button, so both lead to the editor for a new
        // note.
        UdgButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = onAddNew
        ) {
            Text(text = "Dodaj bilješku")
        }

    }


}

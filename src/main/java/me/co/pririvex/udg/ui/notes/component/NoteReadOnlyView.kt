/*
 * Shows one note in read-only form. The entry composable looks the note up by id through the view
 * model and collects it as lifecycle-aware state that starts at null. The background surface stays
 * empty until a note arrives. The inner composable takes an already loaded note and a back
 * callback, so a preview can render it without a view model. Going back calls navigateUp on the
 * nav controller.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.NoteViewModel

/**
 * Preview entry that renders the prepared preview content inside the shared preview surface.
 */
@Composable
@JvmName("PreviewNoteReadOnlyView")
private fun `PreviewNoteReadOnlyView`() {
  PreviewSurface(content = noteReadOnlyViewPreview)
}

@Composable
fun NoteReadOnlyView(
  noteViewModel: NoteViewModel = hiltViewModel<NoteViewModel>(),
  navHostController: NavHostController,
  noteId: Long
) {
    // The explicit cast makes the state type Note?, so the initial value is null until the flow
    // emits.
    val note = noteViewModel.getNote(noteId).lifecycleFlowToState(null as Note?)
    val background = MaterialTheme.colors.background

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background,
    ) {
        // While the value is null, only the empty surface is drawn.
        note.value?.let {
            InternalNoteReadOnlyView(
                note = it,
                onBack = { navHostController.navigateUp() })
        }
    }
}

@Composable
internal fun InternalNoteReadOnlyView(
    note: Note,
    onBack: () -> Unit
){
    // Padding comes before verticalScroll, so the 16dp inset stays fixed around the viewport while
    // the header, title and body scroll together.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        NavHeader(
            title = "Nazad",
            onBack = onBack)

        // The title uses the larger size and heavier weight, and the body below uses the normal
        // size and weight.
        Text(
            text = note.title,
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp28,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = note.content,
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Normal,
        )
    }
}

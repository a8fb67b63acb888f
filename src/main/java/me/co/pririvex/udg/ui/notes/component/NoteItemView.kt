/*
 * Renders one note as a rounded card with a border in the note's stored ARGB color, showing its
 * title and a relative last-updated time. A tap forwards straight to onSelected. A long press
 * opens a local dropdown with Edit and Delete, and those reach the owner only when chosen. The
 * menu's expanded flag is remembered inside this composable, so each card keeps its own menu state
 * and the owner never sees it.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.util.toTimeAgo

/**
 * A custom composable UI representation of [Note]
 *
 * @param note note time entity from database to display
 * @param onSelected callback into owner when user selects this note
 * @param onEdit callback into owner when user selects edit menu option
 * @param onDelete callback into owner when user selects delete menu option
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteItemView(
    modifier: Modifier = Modifier,
    note: Note,
    onSelected: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {

    //TODO highlight this item when selected!!!

    // flags to control dropdown menu
    var dropDownExpanded by remember { mutableStateOf(false) }
    // One shape value serves as the Surface's shape, so its clipping, background and 2dp border
    // all follow the same 10dp corners.
    val shape = RoundedCornerShape(10.dp)
    // combinedClickable splits the gestures. A long press only sets dropDownExpanded to true and
    // calls nothing on the owner, while a short press goes straight to onSelected.
    Surface(
        modifier = modifier
            .combinedClickable(
                onLongClick = { dropDownExpanded = true },
                onClick = onSelected
            ),
        shape = shape,
        color = MaterialTheme.colors.primaryVariant,
        border = BorderStroke(2.dp, color = Color(note.colorArgb))
    ) {
        // The Column stacks the title, a flexible spacer and the timestamp. The DropdownMenu is
        // declared here too, but it shows in a popup anchored to this column and takes no space in
        // the stack.
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
        ) {

            // note title
            Text(
                text = note.title,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(5.dp),
                fontSize = UDGTheme.dimens.sp15,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.getTextHeading(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // The weighted spacer takes any height left after the two texts. When the card is
            // given more height than its content, this pushes the timestamp to the bottom edge.
            Spacer(Modifier.weight(1f))

            // note last updated text
            Text(
                text = note.lastUpdated.toTimeAgo() ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                fontSize = UDGTheme.dimens.sp10,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                color = MaterialTheme.colors.getTextSecondary(),
            )

            // dropdown UI
            DropdownMenu(
                expanded = dropDownExpanded,
                onDismissRequest = { dropDownExpanded = false },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The flag is cleared before onEdit runs, so the menu closes whatever the owner
                // does next.
                DropdownMenuItem(onClick = {
                    dropDownExpanded = false
                    onEdit()
                }) { Text(text = "Edit") }
                // Delete follows the same order: the menu closes first, so a card that stays on
                // screen does not keep its menu open.
                DropdownMenuItem(onClick = {
                    dropDownExpanded = false
                    onDelete()
                }) { Text(text = "Delete") }
            }
        }
    }
}

//region previews

@Preview("Note item", group = "Note", backgroundColor = 0x000000F, showBackground = true)
@Composable
private fun Preview() = PreviewSurface {
    // The callbacks are empty lambdas, so taps and menu choices in the preview do nothing beyond
    // opening and closing the menu. The padding only leaves space around the card.
    NoteItemView(
        note = PreviewData.getNotePreviewItem(),
        onSelected = {},
        onEdit = {},
        onDelete = {},
        modifier = Modifier
            .padding(10.dp),
    )
}

//endregion previews

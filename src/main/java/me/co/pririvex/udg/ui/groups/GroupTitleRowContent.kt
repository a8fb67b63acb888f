/*
 * Draws the group title row: the current group name in bold heading style and, for a group the
 * user owns, an edit icon button. Name and edit mode arrive as MutableState objects owned by the
 * caller, so a change to groupName.value recomposes the title, and the button's action is handed
 * the isEditMode state object itself.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading

/**
 * Title row shown inside an AnimatedVisibility block; the scope parameter goes unused here.
 */
internal class GroupTitleRowContent(
    private val group: Group,
    private val isEditMode: MutableState<Boolean>,
    private val groupName: MutableState<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(
    p1: AnimatedVisibilityScope,
  ) {
    // Only bottom padding of 20dp separates the title from what follows.
    Row(
        modifier = Modifier.Companion.padding(top = 0.dp, start = 0.dp, bottom = 20.dp, end = 0.dp),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
          // Weight 1 with fill lets the text take all the width left over, pushing the icon to the
          // end of the row.
          Text(
              text = groupName.value,
              color = MaterialTheme.colors.textHeading,
              fontSize = UDGTheme.dimens.sp22,
              fontWeight = FontWeight.Bold,
              modifier = Modifier.Companion.weight(
                      weight = 1.0f,
                      fill = true,
                      ))
          if (group.myGroup) {
            // remember keyed on the state object keeps one action instance across recompositions
            // until a different isEditMode is passed.
            IconButton(
                onClick = remember(isEditMode) { ToggleEditModeAction(isEditMode) },
                content = GroupViewScreenSingletons.editIcon)
          }
        }
  }
}

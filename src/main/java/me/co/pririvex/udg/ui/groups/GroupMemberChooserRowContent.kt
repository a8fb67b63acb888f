/*
 * Returns content for an AnimatedVisibility scope. It reads the snapshot list inside, so adding or
 * removing a selection recomposes the row.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.model.StudentMember
import me.co.pririvex.udg.ui.groups.component.GroupMemberHead
import me.co.pririvex.udg.util.initials

// Row of initials for the currently selected students.
internal fun groupMemberChooserRowContent(
  selectedStudents: SnapshotStateList<StudentMember>
): @Composable AnimatedVisibilityScope.() -> Unit = {
  LazyRow(Modifier.padding(top = 20.dp, bottom = 16.dp)) {
    val list = selectedStudents
    // No key is given, so items are tracked by position. Each student gets a head built from the
    // initials of their name, in selection order.
    items(list) { s ->
      GroupMemberHead(Modifier.padding(end = 10.dp), s.name.initials())
    }
  }
}

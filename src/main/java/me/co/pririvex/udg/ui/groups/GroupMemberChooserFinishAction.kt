/*
 * Passes the current selection to the finish callback.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.snapshots.SnapshotStateList
import me.co.pririvex.udg.model.StudentMember

internal class GroupMemberChooserFinishAction(
  private val onFinish: Function1<List<StudentMember>, Unit>,
  private val selectedStudents: SnapshotStateList<StudentMember>
) : Function0<Unit> {
  override fun invoke() {
    // toList builds a separate list, so later selection changes don't alter what onFinish
    // received.
    onFinish(selectedStudents.toList())
  }
}

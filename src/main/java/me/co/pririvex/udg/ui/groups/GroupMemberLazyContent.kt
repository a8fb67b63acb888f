/*
 * Fills a lazy list with one row per student, shows a row as selected when any entry in
 * selectedStudents has the same indexNo, and on add or remove updates selectedStudents before
 * calling the matching callback.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import me.co.pririvex.udg.model.StudentMember

internal class GroupMemberLazyContent(
    val students: SnapshotStateList<StudentMember>,
    val selectedStudents: SnapshotStateList<StudentMember>,
    val onMemberAdded: (StudentMember) -> Unit,
    val onMemberRemoved: (StudentMember) -> Unit
): (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope): Unit = with(listScope) {
        // Selection matches on indexNo, so a selected entry that shares the indexNo but is a
        // different object still marks the row selected.
        items(students) { student ->
            val isSelected = selectedStudents.firstOrNull { std ->
                std.indexNo == student.indexNo
            } != null
            GroupMemberItem(
                member = student,
                selected = isSelected,
                onAdd = remember(selectedStudents, student, onMemberAdded) {
                    {
                        // The shared list changes before the callback runs, so the callback
                        // already sees the new selection.
                        selectedStudents.add(student)
                        onMemberAdded(student)
                    }
                },
                onRemove = remember(selectedStudents, student, onMemberRemoved) {
                    {
                        // This removal matches entries by StudentMember equality, while the
                        // selection check above matches by indexNo.
                        selectedStudents.remove(student)
                        onMemberRemoved(student)
                    }
                }
            )
        }
    }
}

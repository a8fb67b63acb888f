/*
 * Searches students by the current filter inside a coroutine. On success it replaces the shown
 * list, and on failure it shows a toast. The filter is read when the coroutine runs, not when
 * invoke is called.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.co.pririvex.udg.model.StudentMember
import me.co.pririvex.udg.util.toErrorResponse
import me.co.pririvex.udg.view_model.GroupsViewModel
import retrofit2.HttpException

internal class GroupMemberChooserLoadAction(
  private val scope: CoroutineScope,
  private val groupsViewModel: GroupsViewModel,
  private val filterState: MutableState<String>,
  private val students: SnapshotStateList<StudentMember>,
  private val context: Context
) : Function0<Unit> {
  override fun invoke() {
    scope.launch {
      runCatching {
        // first() takes one emission and stops collecting. An empty flow throws here, which leads
        // to onFailure.
        groupsViewModel.findStudents(filterState.value).first()
      }.onSuccess { list ->
        students.clear()
        // The list is cleared first, so each load replaces results instead of piling duplicates.
        students.addAll(list.map { dto ->
          StudentMember(studentId = dto.id, name = dto.name, indexNo = dto.indexNo)
        })
      }.onFailure { e ->
        val response = (e as? HttpException)?.toErrorResponse()
        val error = response?.message
        // Shows the server message from an HTTP error. Other errors, or a missing message, fall
        // back to the fixed text.
        Toast.makeText(context, error ?: "Došlo je do greške", Toast.LENGTH_SHORT).show()
      }
    }
  }
}

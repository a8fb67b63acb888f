/*
 * Draws one exam row by list index. The row's selected state comes from the shared selectedExams
 * map. Toggles are written back only for editable exams.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel

class LazyIndexedItemContent(
    private val items: List<ExamModel>,
    private val selectedExams: SnapshotStateMap<Int, Boolean>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        ExamItem(
            exam = item,
            selected = selectedExams[index] == true,
        ) {
            // runCatching swallows any exception thrown while updating the map.
            runCatching {
                if (item.editable) {
                    selectedExams[index] = it
                }
            }
        }
    }
}

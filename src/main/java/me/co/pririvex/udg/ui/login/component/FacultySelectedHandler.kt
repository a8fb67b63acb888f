package me.co.pririvex.udg.ui.login.component

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.co.pririvex.udg.model.Faculty

/**
 * Click handler for picking a faculty: it reports the choice, then hides the bottom sheet.
 */
class FacultySelectedHandler(
    private val onFacultyHostChange: (Faculty) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (Faculty) -> Unit {
    override fun invoke(faculty: Faculty) {
        onFacultyHostChange(faculty)
        // The host is updated before the sheet closes, and the launch returns at once without
        // waiting for the sheet animation.
        scope.launch { sheetState.hide() }
    }
}

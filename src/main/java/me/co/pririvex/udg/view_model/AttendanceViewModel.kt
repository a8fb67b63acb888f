/*
 * Backs the attendance screen with attendance and subject data from the managers, and drives two
 * actions. A refresh runs on the IO dispatcher and reports through handleWithSnack. A QR
 * submission parses scanned JSON into AttendanceQrCodeModel, then registers attendance for its
 * classroom. Results and callbacks go back to the caller.
 */
package me.co.pririvex.udg.view_model

import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.AttendanceManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.model.AttendanceQrCodeModel

class AttendanceViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val attendanceManager: AttendanceManager,
    private val subjectManager: SubjectManager
) : BaseViewModel(userManager, preferenceManager) {
    /**
     * Calls getAll on every read instead of caching one flow.
     */
    val attendances: Flow<List<Attendance>>
        get() = attendanceManager.getAll()

    fun getSubjectColor(subjectId: Long): Flow<Color> {
        // Each value the manager emits is wrapped in a Compose Color.
        return subjectManager.getSubjectColor(subjectId).map { Color(it) }
    }

    fun refresh(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            // If refresh or handleWithSnack throws, the error is absorbed here and callback is
            // never invoked.
            runCatching {
                handleWithSnack(
                    attendanceManager.refresh(),
                )

                // The callback is switched to the main thread because the surrounding work runs on
                // IO.
                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    fun submitQrCode(code: String, onComplete: (Result<*>) -> Unit) {
        launch {
            // Any decoding error, such as malformed JSON or missing fields, becomes null here.
            val attendanceQrCodeModel =
                runCatching { Json.decodeFromString<AttendanceQrCodeModel>(code) }.getOrNull()

            if (attendanceQrCodeModel == null) {
                onComplete(Result.failure<Unit>(HandledException("Skenirani QR kod nije validan")))
            } else {
                // Only the classroom field is used, and the manager's Result is passed through
                // unchanged.
                val result = attendanceManager.registerAttendance(attendanceQrCodeModel.classroom)

                onComplete(result)
            }
        }
    }
}

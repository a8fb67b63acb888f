/*
 * Connects the attendance REST service with the local attendance repository. Reads come straight
 * from the repository. Registering sends a classroom to the service and turns error status codes
 * into exceptions inside a Result. Refreshing fetches attendance ratios, maps them to entities and
 * saves them.
 */
package me.co.pririvex.udg.manager.impl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.data.repository.AttendanceRepository
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.AttendanceManager
import me.co.pririvex.udg.rest.service.AttendanceService
import me.co.pririvex.udg.util.toErrorResponse
import retrofit2.HttpException

@Singleton
class AttendanceManagerImpl @Inject constructor(
  private val attendanceService: AttendanceService,
  private val attendanceRepository: AttendanceRepository
) : AttendanceManager {

  override fun getAll() = attendanceRepository.getAll()

  override suspend fun registerAttendance(classroom: String) = runCatching {
    val response = attendanceService.registerAttendance(classroom)

    // The error body is parsed before branching so each handled code can prefer the server's
    // message over the built-in fallback text.
    val errorResponse = response.errorBody()?.toErrorResponse()

    when (response.code()) {
      200, 201 -> { /* no-op */ }
      400 -> throw HandledException(
        errorResponse?.message ?: "Već ste se prijavili na ovaj termin"
      )

      404 -> throw HandledException(
        errorResponse?.message ?: "Trenutno ne postoji termin u ovoj sali"
      )

      409 -> throw HandledException(
        errorResponse?.message ?: "Postoji konflikt u rasporedu"
      )

      else -> {
        // Any other status, such as 500, is logged, reported to Crashlytics and rethrown, so
        // runCatching returns it as a failed Result.
        val exception = HttpException(response)
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(exception)
        throw exception
      }
    }
  }

  override suspend fun refresh(): Result<List<Attendance>> = runCatching {
    attendanceService.getAttendances()
      .ratios
      .map { dto ->
        Attendance(
          subjectId = dto.subject.id,
          subjectName = dto.subject.title,
          terms = dto.terms,
          attended = dto.attended
        )
      }
      .also {
        // This runs only after the fetch and mapping succeed, so a failure leaves stored data
        // untouched.
        attendanceRepository.saveClearingOld(it)
      }
  }
}

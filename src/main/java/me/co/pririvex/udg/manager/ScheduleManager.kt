package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.ScheduleTerm
import org.joda.time.DateTime

/** Manager for schedule data sources.  */
interface ScheduleManager {
  /**
   * Returns a `Flow` of all stored schedule terms.
   */
  fun getAllTerms(): Flow<List<ScheduleTerm>>

  /**
   * Returns terms that present today. If none does, it returns nearest one, in future.
   */
  fun getNextTerm(): Flow<ScheduleTerm?>

  /**
   * Refreshes schedule.
   */
  suspend fun refreshSchedule(): Result<List<ScheduleTerm>>
  /**
   * Returns the terms whose date matches the given day, as a stream that updates with the store.
   */
  fun getTermsByDate(date: DateTime): Flow<List<ScheduleTerm>>
  /**
   * Refreshes only the term that getNextTerm reports, wrapping failures in the Result.
   */
  suspend fun refreshNextSchedule(): Result<ScheduleTerm?>
}

/*
 * Schedule term storage: observable queries by date, for all terms and for the next term, with
 * suspending bulk-replace and delete-after-date writes.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.ScheduleTerm
import org.joda.time.DateTime

interface ScheduleTermRepository : BaseRepository<ScheduleTerm> {
    fun getTermsByDate(dateTime: DateTime): Flow<List<ScheduleTerm>>
    fun getAllTerms(): Flow<List<ScheduleTerm>>
    suspend fun clearAndSave(models: List<ScheduleTerm>)
    suspend fun deleteAllAfter(after: DateTime)
    fun getNextTerm(): Flow<ScheduleTerm?>
}

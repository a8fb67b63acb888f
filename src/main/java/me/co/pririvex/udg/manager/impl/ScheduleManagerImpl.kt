/*
 * Converts schedule data from the remote service into ScheduleTerm entities, tags each one with a
 * subject colour from SubjectManager, and keeps the local repository in step. refreshSchedule
 * rebuilds the full list, while refreshNextSchedule reconciles only the upcoming term against the
 * stored one. Both turn any thrown error into a failed Result. The read methods simply pass
 * repository flows through.
 */
package me.co.pririvex.udg.manager.impl

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.data.repository.ScheduleTermRepository
import me.co.pririvex.udg.manager.ScheduleManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.rest.service.ScheduleService
import me.co.pririvex.udg.util.fromFullToDateTime
import org.joda.time.DateTime

@Singleton
class ScheduleManagerImpl @Inject constructor(
    private val scheduleService: ScheduleService,
    private val scheduleTermRepository: ScheduleTermRepository,
    private val subjectManager: SubjectManager
) : ScheduleManager {
    override suspend fun refreshSchedule(): Result<List<ScheduleTerm>> {
        return try {
            val terms = scheduleService.getSchedule().terms
                .map {
                    // first() suspends until the subject's colour flow emits and keeps that one
                    // value, so each term stores the colour as it was at refresh time.
                    ScheduleTerm(
                        classroom = it.classroom,
                        from = it.from.fromFullToDateTime(),
                        to = it.to.fromFullToDateTime(),
                        subjectId = it.subject.id,
                        subjectName = it.subject.title,
                        subjectColorArgb = subjectManager.getSubjectColor(it.subject.id).first()
                    )
                }
            // Every term is mapped before anything is stored, so if a date parse or colour lookup
            // throws, clearAndSave is never reached and a failure is returned.
            scheduleTermRepository.clearAndSave(terms)
            Result.success(terms)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * A remote term with the same subject and start as the stored one reuses its id. A later start
     * deletes stored terms after now. An earlier start, or no stored term, deletes nothing. For
     * example, a stored 10:00 term and a remote 12:00 term clear future terms, then the 12:00 term
     * is saved.
     */
    override suspend fun refreshNextSchedule(): Result<ScheduleTerm?> {
        return try {
            val nextTerm = scheduleService.getNext().next?.let {
                ScheduleTerm(
                    classroom = it.classroom,
                    from = it.from.fromFullToDateTime(),
                    to = it.to.fromFullToDateTime(),
                    subjectId = it.subject.id,
                    subjectName = it.subject.title,
                    subjectColorArgb = subjectManager.getSubjectColor(it.subject.id).first()
                )
            }
            nextTerm?.let {
                val local = scheduleTermRepository.getNextTerm().firstOrNull()
                // If it's the same next term we just update the current one
                if (local != null &&
                    local.subjectId == nextTerm.subjectId &&
                    local.from.millis == nextTerm.from.millis
                ) {
                    // Reusing the stored id lets save() overwrite the existing row instead of
                    // inserting a duplicate. This relies on the repository saving by id, and a
                    // match requires subject and start to be equal; end and classroom are updated.
                    nextTerm.id = local.id
                    Log.d("ScheduleManager", "Next term is the same as we have in the DB, updating existing")
                } else if (local != null && nextTerm.from.millis > local.from.millis) { // Otherwise if the next term is later than the
                    // current next term, delete all terms after now
                    scheduleTermRepository.deleteAllAfter(DateTime.now())
                }
            } ?: run {
                // With no upcoming term on the server, stored future terms are dropped, nothing is
                // saved and success(null) is returned.
                Log.d("ScheduleManager", "Deleting all terms after now")
                scheduleTermRepository.deleteAllAfter(DateTime.now())
            }

            // The save comes after the deletion step, so deleteAllAfter cannot remove the term
            // just written.
            nextTerm?.let {
                scheduleTermRepository.save(it)
            }
            Result.success(nextTerm)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * These readers add no logic, so their flows show whatever the refresh methods last wrote to
     * the repository.
     */
    override fun getTermsByDate(date: DateTime): Flow<List<ScheduleTerm>> {
        return scheduleTermRepository.getTermsByDate(date)
    }

    override fun getAllTerms(): Flow<List<ScheduleTerm>> {
        return scheduleTermRepository.getAllTerms()
    }

    override fun getNextTerm(): Flow<ScheduleTerm?> {
        return scheduleTermRepository.getNextTerm()
    }
}

/*
 * Serves grades from Room by semester or subject and replaces all stored grades atomically.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.GradeDao
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.data.repository.GradeRepository

class GradeRepositoryImpl @Inject constructor(database: UdgDatabase)
    : GradeRepository, BaseRepositoryImpl<Grade, GradeDao>(database) {

    override fun getGrades(semester: Int): Flow<List<Grade>> {
        return dao.getBySemester(semester)
    }

    override fun getSemesters(): Flow<Set<Int>> {
        // Turns the highest stored semester into every number from 1 up to it; for example, a
        // maximum of 4 gives {1, 2, 3, 4}, while a null maximum gives an empty set.
        return dao.getMaxSemester().map {
            (1..(it ?: 0)).toSet()
        }
    }

    override fun getBySubjectId(subjectId: Long): Flow<Grade> {
        return dao.getBySubjectId(subjectId)
    }

    override suspend fun clearAndSave(models: List<Grade>) {
        // Clear and saves share one transaction, so a failed save keeps the old grades.
        database.withTransaction {
            dao.clearAll()
            models.forEach { dao.save(it) }
        }
    }

    override val dao: GradeDao
        get() = database.gradeDao()
}

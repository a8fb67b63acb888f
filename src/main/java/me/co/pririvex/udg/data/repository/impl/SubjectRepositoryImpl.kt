/*
 * Reads and replaces subjects in the Room database and keeps each subject's display colour as a
 * separate SubjectColor record, handled by its own DAO. Reads come either as Flows that follow the
 * tables or as one-shot suspend calls. Replacing all subjects runs in a single transaction.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.SubjectDao
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectColor
import me.co.pririvex.udg.data.repository.SubjectRepository

class SubjectRepositoryImpl @Inject constructor(
	database: UdgDatabase
) : BaseRepositoryImpl<Subject, SubjectDao>(database), SubjectRepository {
	override val dao: SubjectDao
		get() = database.subjectDao()

	override fun get(id: Long): Flow<Subject?> {
		return dao.get(id)
	}

	/**
	 * The colour is read from the subject colour DAO, keyed by subject id, rather than from the
	 * Subject row.
	 */
	override suspend fun getColor(id: Long): Int? {
		return database.subjectColorDao().getSubjectColor(id)
	}

	override suspend fun setColor(subjectId: Long, colorArgb: Int) {
		// Colours are saved as a pair of subject id and ARGB int through the colour DAO.
		database.subjectColorDao().save(SubjectColor(subjectId, colorArgb))
	}

	override suspend fun countAll(): Int {
		return dao.countAll()
	}

	override fun getAll(): Flow<List<Subject>> {
		return dao.getAll()
	}

	override fun getRegistered(): Flow<List<Subject>> {
		return dao.getRegistered()
	}

	override fun getSubjects(semester: Int): Flow<List<Subject>> {
		return dao.getBySemester(semester)
	}

	override fun getColorFlow(subjectId: Long): Flow<Int?> {
		return database.subjectColorDao().getSubjectColorFlow(subjectId)
	}

	override suspend fun clearAndSave(models: List<Subject>) {
		// Clearing and saving share one transaction, so an exception during any save undoes the
		// clear.
		database.withTransaction {
			dao.clearAll()
			models.forEach { dao.save(it) }
		}
	}

	override suspend fun get(ids: List<Long>): List<Subject> {
		return dao.get(ids)
	}
}

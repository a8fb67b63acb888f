/*
 * Reads subject news from the Room database and turns 1-based page numbers into row offsets for
 * the DAO query.
 */
package me.co.pririvex.udg.data.repository.impl

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.SubjectNewsDao
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.data.repository.SubjectNewsRepository

@Singleton
class SubjectNewsRepositoryImpl @Inject constructor(
    database: UdgDatabase
) : BaseRepositoryImpl<SubjectNews, SubjectNewsDao>(database), SubjectNewsRepository {
    override val dao: SubjectNewsDao
        get() = database.subjectNewsDao()

    override fun get(subjectIds: List<Long>, filter: String?, page: Int, pageSize: Int): Flow<List<SubjectNews>> {
        // Pages are 1-based, so page 1 starts at offset 0. Page 3 with pageSize 20 gives offset 40
        // and a limit of 20.
        return dao.get(subjectIds, filter, (page - 1) * pageSize, pageSize)
    }

    override fun get(id: Long): Flow<SubjectNews?> {
        return dao.get(id)
    }
}

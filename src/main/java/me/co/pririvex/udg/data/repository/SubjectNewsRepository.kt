/*
 * Subject news storage with a paged Flow query over several subject ids and a nullable text
 * filter, plus lookup by id.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.SubjectNews

interface SubjectNewsRepository : BaseRepository<SubjectNews> {
    fun get(
        subjectIds: List<Long>,
        filter: String?,
        page: Int,
        pageSize: Int
    ): Flow<List<SubjectNews>>

    fun get(id: Long): Flow<SubjectNews?>
}

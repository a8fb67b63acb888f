/*
 * Reads subject news singly by id or as pages filtered by subject.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.SubjectNews

/**
 * The paged get joins with subject, so it never returns news whose subjectId is missing from the
 * subject table or from subjectIds. A null filter turns off the name check, and skip counts rows.
 */
@Dao
interface SubjectNewsDao : BaseDao<SubjectNews> {

    @Query("SELECT * FROM subject_news WHERE id = :id")
    fun get(id: Long): Flow<SubjectNews?>

    /**
     * The filter matches within the subject name.
     */
    @Query("SELECT sn.* FROM subject_news as sn INNER JOIN subject as s on sn.subjectId = s.id WHERE s.id in (:subjectIds) AND (:filter IS NULL OR s.name like '%' || :filter || '%') ORDER BY date DESC LIMIT :pageSize OFFSET :skip")
    fun get(
        subjectIds: List<Long>,
        filter: String?,
        skip: Int,
        pageSize: Int
    ): Flow<List<SubjectNews>>

}

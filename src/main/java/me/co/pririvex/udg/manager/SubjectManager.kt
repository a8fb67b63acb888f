package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews

/**
 * Manager for subject data sources.
 * A `Subject` is a course that user has access to.
 */
interface SubjectManager {
  /** Returns all subjects from local data store. */
  fun getSubjects(): Flow<List<Subject>>

  /** Returns all subjects of given semester from local data store. */
  fun getSubjects(semester: Int): Flow<List<Subject>>

  /** Refreshes subjects data source. */
  suspend fun refreshSubjects(): Result<List<Subject>>

  /** Saves subject to local data store. */
  suspend fun save(subject: Subject)

  /** Saves subjects to local data store. */
  suspend fun save(vararg subject: Subject)

  /** Counts subjects in local data store. */
  suspend fun countAll(): Int

  /** Get single subject by its id. */
  fun getSubject(id: Long): Flow<Subject?>
  /**
   * Emits only the subjects the user is registered for.
   */
  fun getRegistered(): Flow<List<Subject>>

  /** Get subject color by its ID. */
  suspend fun getSubjectColor(id: Long, useNewColor: Boolean = false): Int
  /**
   * Stream variant of the color lookup; it has no useNewColor flag.
   */
  fun getSubjectColor(id: Long): Flow<Int>
  /**
   * Local news for the given subjects, filtered and paged; page and pageSize select the slice.
   */
  fun getSubjectNews(
    subjectIds: List<Long>,
    filter: String?,
    page: Int,
    pageSize: Int
  ): Flow<List<SubjectNews>>

  /**
   * A null subjectId refreshes news without limiting it to one subject.
   */
  suspend fun refreshNews(
    subjectId: Long?,
    filter: String?,
    page: Int,
    pageSize: Int
  ): Result<List<SubjectNews>>

  /**
   * Emits one stored news item and updates when it changes.
   */
  fun getNewsItem(id: Long): Flow<SubjectNews?>
  /**
   * Fetches a single article by id, with failures wrapped in the Result.
   */
  suspend fun refreshArticle(id: Long): Result<SubjectNews>
}

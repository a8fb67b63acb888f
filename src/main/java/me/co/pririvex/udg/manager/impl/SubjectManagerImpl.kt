/*
 * Connects the subject and news repositories to the remote SubjectService: getters return stored
 * data as flows, and the refresh methods fetch remotely, turn the results into entities, save them
 * and return them. runCatching makes any exception thrown during a refresh come back as a failed
 * Result. Each subject's color is stored by id. Only refreshSubjects, or a direct call with
 * useNewColor true, gives a colorless subject the next color in a rotation and saves it. News and
 * the color flow fall back to the dark accent without saving it. The rotation position is kept in
 * PreferenceManager and moves forward once for each color assigned.
 */
package me.co.pririvex.udg.manager.impl

import android.util.Log
import androidx.compose.ui.graphics.toArgb
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.data.repository.SubjectNewsRepository
import me.co.pririvex.udg.data.repository.SubjectRepository
import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.rest.service.SubjectService
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.util.hexToColor

class SubjectManagerImpl @Inject constructor(
  private val configManager: ConfigManager,
  private val subjectRepository: SubjectRepository,
  private val subjectService: SubjectService,
  private val subjectNewsRepository: SubjectNewsRepository,
  private val preferenceManager: PreferenceManager
) : SubjectManager {

  override fun getSubjects(): Flow<List<Subject>> = subjectRepository.getAll()

  override fun getSubjects(semester: Int): Flow<List<Subject>> = subjectRepository.getSubjects(semester)

  override fun getRegistered(): Flow<List<Subject>> = subjectRepository.getRegistered()

  override fun getSubject(id: Long): Flow<Subject?> = subjectRepository.get(id)

  override fun getSubjectNews(
    subjectIds: List<Long>,
    filter: String?,
    page: Int,
    pageSize: Int,
  ): Flow<List<SubjectNews>> = subjectNewsRepository.get(subjectIds, filter, page, pageSize)

  override fun getNewsItem(id: Long): Flow<SubjectNews?> = subjectNewsRepository.get(id)

  override fun getSubjectColor(id: Long): Flow<Int> =
    subjectRepository.getColorFlow(id).map { color -> color ?: getSubjectColor(id, false) }

  override suspend fun save(subject: Subject) = subjectRepository.save(subject)

  override suspend fun save(vararg subject: Subject) = subjectRepository.save(*subject)

  override suspend fun refreshSubjects(): Result<List<Subject>> = runCatching {
    val fetched = subjectService.getSubjects()
    // Only exam registration sets registeredSemester: a refresh keeps what is stored.
    val registered = subjectRepository.get(fetched.map { it.subject.id }).associate { it.id to it.registeredSemester }
    val subjects = fetched
      .map {
        val id = it.subject.id
        val name = it.subject.name
        val code = it.subject.code

        Subject(
          id = id,
          name = name,
          code = code,
          colorArgb = getSubjectColor(id, true),
          registeredSemester = registered[id],
          credits = it.credits,
          mandatory = it.mandatory,
          order = it.order,
          semester = it.semester,
          teachers = it.teachers,
          activities = it.activities,
          extra = it.extra
        )
      }

    // Colors assigned in the map above are already saved, even if this batch save throws.
    save(*subjects.toTypedArray())
    subjects
  }

  override suspend fun refreshNews(
    subjectId: Long?,
    filter: String?,
    page: Int,
    pageSize: Int,
  ): Result<List<SubjectNews>> = runCatching {
    val news = subjectService.getNews(subjectId, filter, page, pageSize)
      .news
      .map { it.toEntity(getSubjectColor(it.subjectId, false)) }

    subjectNewsRepository.save(*news.toTypedArray())
    news
  }

  override suspend fun refreshArticle(id: Long): Result<SubjectNews> = runCatching {
    Log.d("SubjectManager", "Refreshing article $id")
    val news = subjectService.getNewsItem(id)

    Log.d("SubjectManager", news.toString())
    val entity = news.toEntity(getSubjectColor(news.subjectId, false))

    subjectNewsRepository.save(entity)
    entity
  }

  /**
   * Uses the stored color if there is one. Otherwise it picks the next rotation color and saves it
   * when useNewColor is true, or returns the dark accent unsaved when it is false.
   */
  override suspend fun getSubjectColor(id: Long, useNewColor: Boolean): Int {
     var color = subjectRepository.getColor(id)

    if (color == null) {
      if (useNewColor) {
        color = getNewColor()
        subjectRepository.setColor(id, color)
      } else color = UdgColor.Dark.accent.toArgb()
    }

    return color
  }

  override suspend fun countAll(): Int = subjectRepository.countAll()

  private suspend fun getHardcodedColor(lastUsedIndex: Int): Int {
    // mod wraps the index back to the start: with 8 colors and last index 7, (7 + 1).mod(8) gives
    // 0.
    val newIndex = (lastUsedIndex + 1).mod(UdgColor.subjectColors.count())
    val newColor = UdgColor.subjectColors[newIndex].toArgb()

    preferenceManager.setLastUsedColorIndex(newIndex)
    return newColor
  }

  private suspend fun getNewColor(): Int {
    // first() reads the current stored index once rather than collecting updates.
    val lastUsedIndex = preferenceManager.getLastUsedColorIndex().first()
    // If there is no config or no color list, the hardcoded palette is used with the same index
    // counter.
    val colors = configManager.getConfig()?.configuration?.subjectColors
      ?: return getHardcodedColor(lastUsedIndex)

    val newIndex = (lastUsedIndex + 1).mod(colors.count())
    // Each configured entry gets a leading '#' before it is parsed.
    val newColor = "#${colors[newIndex]}".hexToColor().toArgb()

    preferenceManager.setLastUsedColorIndex(newIndex)
    return newColor
  }
}

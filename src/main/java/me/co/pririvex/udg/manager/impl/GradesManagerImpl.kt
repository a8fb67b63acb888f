/*
 * Serves grade data from a local repository and stored preferences, and refreshes both from a
 * remote grade service. The read methods return flows from GradeRepository or PreferenceManager
 * unchanged. refreshGrades fetches one response, writes its summary values to preferences, turns
 * each semester's grade entries into Grade entities and hands the whole list to the repository.
 */
package me.co.pririvex.udg.manager.impl

import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.data.repository.GradeRepository
import me.co.pririvex.udg.manager.GradesManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.service.GradeService

class GradesManagerImpl @Inject constructor(
    private val gradeService: GradeService,
    private val preferenceManager: PreferenceManager,
    private val gradeRepository: GradeRepository
) : GradesManager {

    private val tag = "GradesManager"


    override fun getGrades(semester: Int): Flow<List<Grade>> =
        gradeRepository.getGrades(semester)

    override fun getBySubjectId(subjectId: Long): Flow<Grade> =
        gradeRepository.getBySubjectId(subjectId)

    override fun getAverageGrade(): Flow<String> =
        preferenceManager.getAverageGrade()

    override fun getCurrentSemester(): Flow<Int> =
        preferenceManager.getCurrentSemester()

    override fun getSemesters(): Flow<Set<Int>> =
        gradeRepository.getSemesters()

    override fun getActiveSemesters(): Flow<Set<Int>> =
        preferenceManager.getActiveSemesters()

    /**
     * runCatching turns any exception from the fetch, the preference writes, the mapping or the
     * save into a failed Result; preference values written before a later failure stay written.
     */
    override suspend fun refreshGrades(): Result<List<Grade>> = runCatching {
        val gradesResponse = gradeService.getGrades()

        // Store the summary values from the response
        preferenceManager.setAverageGrade(gradesResponse.average)
        preferenceManager.setCurrentSemester(gradesResponse.currentSemester)
        preferenceManager.setActiveSemesters(gradesResponse.semesters)

        // Only the map's values are used, never its keys; each entry's regular and extra lists are
        // joined, so 4 regular plus 1 extra yield 5 Grade rows.
        val grades = gradesResponse.grades.values.flatMap { response ->
            val semesterGrades = response.grades + response.extra

            Log.d(tag, semesterGrades.toString())

            semesterGrades.map { gradeDto ->
                val activities = gradeDto.activities.map { activityDto ->
                    SubjectActivity(
                        activityDto.title,
                        activityDto.score,
                        activityDto.mark
                    )
                }

                // The semester comes from each grade entry itself, not from the map key it was
                // found under.
                Grade(
                    grade = gradeDto.mark,
                    credits = gradeDto.ects,
                    mandatory = gradeDto.mandatory,
                    extra = gradeDto.extra,
                    semester = gradeDto.semester,
                    subjectId = gradeDto.subject.id,
                    subjectName = gradeDto.subject.title,
                    activities = activities
                )
            }
        }

        Log.d(tag, "Saving ${grades.size} grades")

        // Saving runs only after every entry has mapped, so a mapping exception never reaches the
        // repository.
        gradeRepository.clearAndSave(grades)

        grades
    }
}

/*
 * Checks the repository implementations against a real database built by
 * UdgDatabase.createInstance under a plain Application. Each test stores entities through one
 * repository and reads them back through its flows. The tests show which rows deletion flags, sync
 * flags, refresh replacement and time windows keep or drop.
 */
package me.co.pririvex.udg.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.data.entity.NotificationData
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.data.repository.impl.AttendanceRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.CalendarEventRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.GradeRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.GroupRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NewsRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NoteRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.NotificationRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.ScheduleTermRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.SubjectNewsRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.SubjectRepositoryImpl
import me.co.pririvex.udg.data.repository.impl.UserRepositoryImpl
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.groups.GroupMemberDto
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto
import me.co.pririvex.udg.rest.dto.groups.toGroup
import me.co.pririvex.udg.rest.dto.groups.toMembers
import me.co.pririvex.udg.rest.dto.subject.SubjectNewsDto
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own database object, which
     * close() shuts afterwards.
     */
    private val db = UdgDatabase.createInstance(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    // Notes sync: deleted notes leave the lists, uploaded ones wait for a remote delete,
    // new or edited ones for an upload; the search looks in title and content.
    @Test
    fun notesSearchDeletedAndNeedSync() = runBlocking {
        val notes = NoteRepositoryImpl(db)
        // The first note carries external id 7 and no sync flag. The second has no external id and
        // has needSync set.
        notes.save(Note(0, 7, "Ispit", "matematika", 1), Note(0, null, "Kupovina", "mlijeko", 2, needSync = true))
        assertEquals(listOf("Kupovina"), notes.getNeedSync().first().map { it.title })
        // The query mat reaches Ispit only through its content, matematika.
        assertEquals(listOf("Ispit"), notes.getFiltered("mat").first().map { it.title })

        notes.markDeleted(notes.getAll().first().first { it.externalId == 7L })
        assertEquals(listOf("Kupovina"), notes.getAll().first().map { it.title })
        assertEquals(listOf("Ispit"), notes.getDeleted().first().map { it.title })
        // After the delete, getNeedSync holds both notes: Kupovina for its upload and Ispit, with
        // external id 7, for the remote delete.
        assertEquals(setOf("Ispit", "Kupovina"), notes.getNeedSync().first().map { it.title }.toSet())
    }

    // Calendar: the day view and the next event skip nothing but deleted events; the
    // sync worker deletes only events the server knows and uploads new or edited ones.
    @Test
    fun calendarEventsBetweenNextAndSync() = runBlocking {
        val events = CalendarEventRepositoryImpl(db)
        // Three events sit around this day: Ispit at 10:00 with external id 5, Novo at 12:00
        // waiting for upload, and Juče two hours before the day starts, which the window must
        // exclude.
        val day = DateTime(2025, 3, 10, 0, 0)
        events.save(
            CalendarEvent(externalId = 5, title = "Ispit", color = "", reminderAt = 15, eventDateTime = day.plusHours(10)),
            CalendarEvent(title = "Novo", color = "", reminderAt = null, eventDateTime = day.plusHours(12), needSync = true),
            CalendarEvent(externalId = 6, title = "Juče", color = "", reminderAt = null, eventDateTime = day.minusHours(2))
        )
        // The expected order puts Novo (12:00) before Ispit (10:00), so the day list is not sorted
        // by ascending time.
        assertEquals(listOf("Novo", "Ispit"), events.getBetween(day, day.plusDays(1)).first().map { it.title })
        // From midnight, the next event is Ispit, the earliest one after that instant; Juče lies
        // before it.
        assertEquals("Ispit", events.getNext(day).first()?.title)
        assertEquals(listOf("Novo"), events.getNeedSync().map { it.title })

        events.markDeleted(events.getByExternalId(5)!!)
        events.markDeleted(events.getAll().first().first { it.title == "Novo" })
        assertTrue(events.getBetween(day, day.plusDays(1)).first().isEmpty())
        // Only Ispit comes back as deleted: Novo never had an external id, so nothing on the
        // server needs removing.
        assertEquals(listOf("Ispit"), events.getDeleted().map { it.title })
    }

    // Grades, attendance and schedule refreshes replace the stored rows.
    @Test
    fun clearAndSaveReplacesRows() = runBlocking {
        val grades = GradeRepositoryImpl(db)
        assertEquals(emptySet<Int>(), grades.getSemesters().first())
        fun grade(semester: Int) = Grade(grade = "A", credits = 6, mandatory = true, extra = false,
            semester = semester, subjectId = semester.toLong(), subjectName = "P$semester")
        grades.clearAndSave(listOf(grade(1), grade(4)))
        grades.clearAndSave(listOf(grade(2), grade(3)))
        // After the second save holds semesters 2 and 3, the test expects {1, 2, 3}. The 4 from
        // the first save is gone, so the second save replaced the first, and the set still starts
        // at 1.
        assertEquals(setOf(1, 2, 3), grades.getSemesters().first())
        // Semester 1 is in the set yet holds no grades of its own.
        assertTrue(grades.getGrades(1).first().isEmpty())

        val attendance = AttendanceRepositoryImpl(db)
        attendance.saveClearingOld(listOf(Attendance(subjectId = 1, subjectName = "A", terms = 10, attended = 9)))
        attendance.saveClearingOld((2L..3L).map { Attendance(subjectId = it, subjectName = "B", terms = 10, attended = 5) })
        // Subject 1 from the first save is gone, and the remaining rows come back with 3 before 2.
        assertEquals(listOf(3L, 2L), attendance.getAll().first().map { it.subjectId })

        val terms = ScheduleTermRepositoryImpl(db)
        val today = DateTime.now().withTimeAtStartOfDay()
        fun term(start: DateTime) = ScheduleTerm(classroom = null, subjectId = 1, subjectName = "A",
            subjectColorArgb = 0, from = start, to = start.plusHours(2))
        // The terms are yesterday, today at 08:00 and tomorrow, each two hours long.
        terms.clearAndSave(listOf(term(today.minusDays(1)), term(today.plusHours(8)), term(today.plusDays(1))))
        // Asking at 12:00 today returns the 08:00 term, which ended at 10:00, so the lookup
        // matches by calendar day and not by overlap with that instant.
        assertEquals(listOf(today.plusHours(8).millis), terms.getTermsByDate(today.plusHours(12)).first().map { it.from.millis })
        terms.deleteAllAfter(today)
        // deleteAllAfter(today) removes today's and tomorrow's terms and keeps only yesterday's.
        assertEquals(1, terms.getAllTerms().first().size)
    }

    // Subjects: one colour per subject, registered subjects, and their news by subject
    // with the filter on the subject's name.
    @Test
    fun subjectColorsAndNews() = runBlocking {
        val subjects = SubjectRepositoryImpl(db)
        subjects.clearAndSave(listOf(
            Subject(id = 1, name = "Matematika", code = null, colorArgb = 1, registeredSemester = 1, order = 1),
            Subject(id = 2, name = "Fizika", code = null, colorArgb = 2, registeredSemester = 1, order = 2),
            Subject(id = 3, name = "Hemija", code = null, colorArgb = 3, order = 3)
        ))
        subjects.setColor(1, 10)
        // The second setColor for subject 1 overwrites the first, so getColor gives 11, not 10.
        subjects.setColor(1, 11)
        subjects.setColor(2, 20)
        assertEquals(11, subjects.getColor(1))
        assertEquals(20, subjects.getColorFlow(2).first())
        // Hemija's colorArgb of 3 is not what getColor reads: with no setColor call, it returns
        // null.
        assertNull(subjects.getColor(3))
        // Hemija has no registeredSemester and is left out. Both sides are sorted because the test
        // fixes no order.
        assertEquals(listOf("Matematika", "Fizika").sorted(), subjects.getRegistered().first()!!.map { it.name }.sorted())

        val news = SubjectNewsRepositoryImpl(db)
        // News ids 11, 12 and 13 belong to subjects 1, 2 and 3, with dates on consecutive days.
        news.save(*(1L..3L).map { SubjectNewsDto(10 + it, "N$it", slug = null, createTime = "2025-01-0${it}T10:00:00Z",
            date = "2025-01-0$it", subjectId = it).toEntity(0) }.toTypedArray())
        // Subject 3's item is outside the ids asked for, and the rest come newest first: 12, then
        // 11.
        assertEquals(listOf(12L, 11L), news.get(listOf(1, 2), null, 1, 20).first().map { it.id })
        // Fiz matches subject 2's name, Fizika, and not the news title N2.
        assertEquals(listOf(12L), news.get(listOf(1, 2), "Fiz", 1, 20).first().map { it.id })
        // An empty filter acts like null, and page 2 with size 1 skips 12 and returns 11.
        assertEquals(listOf(11L), news.get(listOf(1, 2), "", 2, 1).first().map { it.id })
    }

    // Groups: a refresh of one type replaces its groups and members only.
    @Test
    fun groupRefreshReplacesOneType() = runBlocking {
        val groups = GroupRepositoryImpl(db)
        // Each group has one member whose id is ten times the group's, named Ana, with LEAD,
        // JOINED and the final flag true.
        fun dto(id: Long, type: GroupType) = GroupOutputDto(id, "G$id", type.key, listOf(
            GroupMemberDto(id * 10, "Ana", null, null, GroupMemberRole.LEAD, GroupMemberState.JOINED, true)))
        val old = dto(1, GroupType.IdeasAndCharacter)
        val other = dto(2, GroupType.ExamPreparation)
        groups.insert(old.toGroup(), old.toMembers())
        groups.insert(other.toGroup(), other.toMembers())
        val new = dto(3, GroupType.IdeasAndCharacter)
        // Replaces every IdeasAndCharacter group with G3, while the ExamPreparation group G2 must
        // survive.
        groups.insertBatchClearing(GroupType.IdeasAndCharacter, mapOf(new.toGroup() to new.toMembers()))

        assertEquals(listOf("G3"), groups.getGroups(GroupType.IdeasAndCharacter).first().map { it.name })
        assertEquals(listOf("G2"), groups.getGroups(GroupType.ExamPreparation).first().map { it.name })
        // Member 10 belonged to G1, so its absence shows that the old group's members went with
        // it.
        assertNull(groups.getGroupMember(10).first())
        // G3's only member was built with the final flag true, and the stored group reports
        // myGroup.
        assertTrue(groups.getGroup(3).first()!!.myGroup)
        assertEquals(listOf(30L), groups.getGroupMembers(3).first().map { it.id })
    }

    // Home news: university and faculty items with the same server id stay apart.
    @Test
    fun newsFeedsKeepUniversityAndFacultyApart() = runBlocking {
        val news = NewsRepositoryImpl(db)
        // Both items share server id 1, and only the faculty item has a facultyAlias.
        val t = DateTime(2025, 1, 1, 0, 0)
        news.save(
            News("UNI-1", 1, "Univerzitet", createTime = t, date = t, image = listOf("a.jpg")),
            News("FC-1", 1, "Fakultet", createTime = t, date = t, facultyAlias = "FC")
        )
        assertEquals(listOf("Univerzitet"), news.getUniversityNews(1, 10).first().map { it.title })
        assertEquals(listOf("Fakultet"), news.getFacultyNews(1, 10).first().map { it.title })
        // With a single university item, page 2 of size 10 is empty.
        assertTrue(news.getUniversityNews(2, 10).first().isEmpty())
        // The image list survives storage and comes back by uid.
        assertEquals(listOf("a.jpg"), news.getByUid("UNI-1").first()!!.image)
    }

    // Login: saving the user again replaces the stored row instead of adding one.
    @Test
    fun userSaveReusesStoredRow() = runBlocking {
        val users = UserRepositoryImpl(db)
        val first = User(username = "ana", accessToken = "a", refreshToken = "r")
        val second = User(username = "ana", accessToken = "b", refreshToken = "r")
        users.save(first)
        users.save(second)
        assertEquals(first.id, second.id)
        // The logged user carries the second save's token, b.
        assertEquals("b", users.getLoggedUser().first()!!.accessToken)
    }

    // Notifications: a refresh replaces the list; the list and the unread count look back
    // from a given time; the payload survives storage.
    @Test
    fun notificationsWindowAndPayload() = runBlocking {
        val notifications = NotificationRepositoryImpl(db)
        val now = DateTime.now()
        // This first list must disappear when the next clearAndSave runs.
        notifications.clearAndSave(listOf(Notification(type = Notification.Type.Topic, title = "X", body = null, created = now)))
        notifications.clearAndSave(listOf(
            Notification(type = Notification.Type.Topic, title = "Staro", body = null, created = now.minusDays(40)),
            Notification(type = Notification.Type.Private, title = "Poziv", body = null, created = now,
                data = NotificationData(studentGroupsJson = "{}"))
        ))
        // getAll shows only Poziv: X was replaced, and Staro, at 40 days old, falls outside the
        // look-back.
        assertEquals(listOf("Poziv"), notifications.getAll().first().map { it.title })
        assertEquals("{}", notifications.getAll().first().single().data?.studentGroupsJson)
        // Counting from one day ago finds only Poziv.
        assertEquals(1, notifications.countAfter(now.minusDays(1)).first())
    }
}

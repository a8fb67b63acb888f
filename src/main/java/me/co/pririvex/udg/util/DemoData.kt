/*
 * Builds fixed sample entities and DTOs that show subjects, grades, schedule terms, news, exams,
 * subject news, notes, reminders, group members and a car-sharing location and passenger without a
 * server. The top-level values are initialized in the order they are written, so the grades and
 * schedule terms can read id, name and color from the subjects declared above them. Every time
 * value comes from DateTime.now() or LocalTime.now() at initialization, so the data sits relative
 * to when it is first loaded, not to fixed dates. Colors are picked from UdgColor.subjectColors by
 * index and turned into ARGB ints with toArgb(). The highest index used is 9, so that list needs
 * at least ten entries or initialization fails.
 */
package me.co.pririvex.udg.util

import androidx.compose.ui.graphics.toArgb
import java.time.LocalTime
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.subject.TeacherDto
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.theme.UdgColor
import org.joda.time.DateTime

/**
 * Passes the two values after the name by position. None of these subjects refers to this list;
 * only demoGrade3 picks it up, through apply.
 */
val demoSubjectActivities = listOf(
    SubjectActivity(name = "I Kolokvijum", 30.0, null),
    SubjectActivity(name = "Domaći", 10.0, null),
    SubjectActivity(name = "Aktivnost na času", 10.0, null)
)
/**
 * Only this subject lists a teacher. Its color index 6 needs subjectColors to hold at least seven
 * entries.
 */
val demoSubject = Subject(
    1,
    name = "Savremene Tehnologije",
    code = "CODE",
    colorArgb = UdgColor.subjectColors[6].toArgb(),
    teachers = listOf(TeacherDto(1L, "Petar Petrovic", null)),
    schedule = 1,
    faculty = 1,
)
/**
 * Leaves teachers out, so the constructor's default for teachers applies.
 */
val demoSubject2 = Subject(
    2,
    name = "Web Dizajn",
    code = "CODE",
    colorArgb = UdgColor.subjectColors[2].toArgb(),
    schedule = 2,
    faculty = 1
)
/**
 * Its id is 2, the same as demoSubject2's, so demoGrade2 and demoGrade3 end up with the same
 * subjectId.
 */
val demoSubject3 = Subject(
    2,
    name = "Upravljanje Informacionim Tehnologijama",
    code = "CODE",
    colorArgb = UdgColor.subjectColors[0].toArgb(),
    schedule = 3,
    faculty = 1
)
/**
 * Copies subjectId and subjectName from demoSubject rather than holding a reference, so later
 * changes to the subject do not reach the grade.
 */
val demoGrade1 = Grade(
    grade = "10",
    points = 8,
    isPassed = true,
    isExam = false,
    silverAcademicYear = 1,
    subjectId = demoSubject.id,
    subjectName = demoSubject.name,
)
val demoGrade2 = Grade(
    grade = "8",
    points = 6,
    isPassed = false,
    isExam = false,
    silverAcademicYear = 1,
    subjectId = demoSubject2.id,
    subjectName = demoSubject2.name,
)
/**
 * The only grade built with isExam set to true.
 */
val demoGrade3 = Grade(
    grade = "7",
    points = 4,
    isPassed = true,
    isExam = true,
    silverAcademicYear = 1,
    subjectId = demoSubject3.id,
    subjectName = demoSubject3.name,
).apply {
    // Activities are not a constructor argument, so they are assigned after construction inside
    // apply, and the result is still the Grade itself.
    activities = demoSubjectActivities
}
/**
 * The window runs from 30 minutes before to one hour after initialization, so the term is in
 * progress when the data first loads. For example, loading at 10:00 gives 09:30 to 11:00. Each
 * bound makes its own now() call.
 */
val demoSubjectSchedule = ScheduleTerm(
    id = 1,
    subjectName = demoSubject.name,
    subjectId = demoSubject.id,
    colorArgb = demoSubject.colorArgb,
    type = "Studionica S23",
    from = DateTime.now().minusMinutes(30),
    to = DateTime.now().plusHours(1)
)
/**
 * Uses the same relative window as demoSubjectSchedule, so the two terms overlap completely.
 */
val demoSubjectSchedule2 = ScheduleTerm(
    id = 2,
    subjectName = demoSubject2.name,
    subjectId = demoSubject2.id,
    colorArgb = demoSubject2.colorArgb,
    type = "Doma",
    from = DateTime.now().minusMinutes(30),
    to = DateTime.now().plusHours(1)
)
/**
 * Keeps the declaration order: Savremene Tehnologije, then Web Dizajn, then Upravljanje
 * Informacionim Tehnologijama.
 */
val demoGrades = listOf(demoGrade1, demoGrade2, demoGrade3)
/**
 * Six items with ids "1" to "6" as strings. In each item, categories holds one image address whose
 * path carries the item's number. Content is empty and author is null throughout, and both
 * timestamps are the moment of initialization.
 */
val demoNews = listOf(
    News(
        id = "1",
        teacherId = 1,
        title = "EECME Conference 2021",
        content = "",
        categories = listOf("https://picsum.photos/id/1/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "some link",
        author = null
    ),
    News(
        id = "2",
        teacherId = 2,
        title = "Western Bakans Meet Japan - A Bridge Into Something, i can't read",
        content = "",
        categories = listOf("https://picsum.photos/id/2/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "",
        author = null
    ),
    News(
        id = "3",
        teacherId = 3,
        title = "EuroCC trening na IT2021 konferenciji",
        content = "",
        categories = listOf("https://picsum.photos/id/3/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "",
        author = null
    ),
    News(
        id = "4",
        teacherId = 4,
        title = "Prvi pozivi za mlade istraživače u okviru nečega, ne znam čega",
        content = "",
        categories = listOf("https://picsum.photos/id/4/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "",
        author = null
    ),
    News(
        id = "5",
        teacherId = 5,
        title = "Neki tamo festival",
        content = "",
        categories = listOf("https://picsum.photos/id/5/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "",
        author = null
    ),
    News(
        id = "6",
        teacherId = 6,
        title = "Yes",
        content = "",
        categories = listOf("https://picsum.photos/id/6/500/300"),
        timeCreated = DateTime.now(),
        timeUpdated = DateTime.now(),
        link = "",
        author = null
    )
)

/**
 * All six exams have a null id, and their subjectIds 1 to 6 do not match the demo subjects. The
 * flags vary from item to item, and only the last one has an errorMessage and all three flags set
 * to false.
 */
val demoExams = listOf(
    ExamModel(
        id = null,
        subjectId = 1,
        subjectName = "Mikroekonomija I",
        espb = 8,
        isRegistered = true,
        isSentToPayment = true,
        canRegister = true,
        silverAcademicYear = 1,
    ),
    ExamModel(
        id = null,
        subjectId = 2,
        subjectName = "Poslovni informacioni sistemi i tehologije i jos neke zanimljive teme",
        espb = 6,
        isRegistered = true,
        isSentToPayment = true,
        canRegister = false,
        silverAcademicYear = 1,
    ),
    ExamModel(
        id = null,
        subjectId = 3,
        subjectName = "Informatika 2",
        espb = 4,
        isRegistered = true,
        isSentToPayment = true,
        canRegister = false,
        silverAcademicYear = 1,
    ),
    ExamModel(
        id = null,
        subjectId = 4,
        subjectName = "Strani jezik",
        espb = 8,
        isRegistered = false,
        isSentToPayment = true,
        canRegister = true,
        silverAcademicYear = 1,
    ),
    ExamModel(
        id = null,
        subjectId = 5,
        subjectName = "Makroekonomija",
        espb = 8,
        isRegistered = true,
        isSentToPayment = true,
        canRegister = false,
        silverAcademicYear = 1,
    ),
    ExamModel(
        id = null,
        subjectId = 6,
        subjectName = "Baze podataka",
        espb = 6,
        isRegistered = false,
        isSentToPayment = false,
        canRegister = false,
        silverAcademicYear = 1,
        errorMessage = "Ovo je neka greska"
    )
)
/**
 * The timestamps fall back by 20 minutes, 50 minutes, 4 hours, 2 days and 5 months, giving one
 * item per time scale. Every content string holds the same inline HTML bold tag, and the colors
 * use indices 0 to 4 in order.
 */
val demoSubjectNotifications = listOf(
    SubjectNews(
        1,
        "Spisak studenata koji imaju pravo polaganja",
        "Ovo je sadrzaj <b>BRO</b>",
        null,
        null,
        teacherId = 1L,
        subjectColor = UdgColor.subjectColors[0].toArgb(),
        timeCreated = DateTime.now().minusMinutes(20),
        timeUpdated = DateTime.now().minusMinutes(20)
    ),
    SubjectNews(
        2,
        "XI Predavanje",
        "Ovo je sadrzaj <b>BRO</b>",
        null,
        null,
        teacherId = 1L,
        subjectColor = UdgColor.subjectColors[1].toArgb(),
        timeCreated = DateTime.now().minusMinutes(50),
        timeUpdated = DateTime.now().minusMinutes(50)
    ),
    SubjectNews(
        3,
        "Obrada podataka u SPSS",
        "Ovo je sadrzaj <b>BRO</b>",
        null,
        null,
        teacherId = 1L,
        subjectColor = UdgColor.subjectColors[2].toArgb(),
        timeCreated = DateTime.now().minusHours(4),
        timeUpdated = DateTime.now().minusHours(4)
    ),
    SubjectNews(
        4,
        "Prezentacija sa predavanja - PHP",
        "Ovo je sadrzaj <b>BRO</b>",
        null,
        null,
        teacherId = 1L,
        subjectColor = UdgColor.subjectColors[3].toArgb(),
        timeCreated = DateTime.now().minusDays(2),
        timeUpdated = DateTime.now().minusDays(2)
    ),
    SubjectNews(
        5,
        "Snimak predavanja",
        "Ovo je sadrzaj <b>BRO</b>",
        null,
        null,
        teacherId = 1L,
        subjectColor = UdgColor.subjectColors[4].toArgb(),
        timeCreated = DateTime.now().minusMonths(5),
        timeUpdated = DateTime.now().minusMonths(5)
    )
)
/**
 * The three notes use colors 1, 2 and 3, and all of them have empty content.
 */
val demoNote1 = Note(
    id = 1L,
    title = "Jedna nota",
    content = "",
    colorArgb = UdgColor.subjectColors[1].toArgb()
)
val demoNote2 = Note(
    id = 2L,
    title = "DRUGA nota",
    content = "",
    colorArgb = UdgColor.subjectColors[2].toArgb()
)
/**
 * Both the title and the content are empty strings.
 */
val demoNote3 = Note(
    id = 3L,
    content = "",
    title = "",
    colorArgb = UdgColor.subjectColors[3].toArgb(),
)
/**
 * withTime keeps today's date from DateTime.now() and sets 12:00:00.000, so when loaded in the
 * afternoon this time is already past. The color is passed as a hex string through argbToHex, not
 * as an ARGB int.
 */
val demoReminder1 = CalendarEvent(
    id = 1L,
    title = "There is something to do",
    colorHex = argbToHex(UdgColor.subjectColors[7].toArgb()),
    remind = 15,
    time = DateTime.now().withTime(12, 0, 0, 0)
)
/**
 * Set to 23:50 today, with remind set to 60 where demoReminder1 uses 15.
 */
val demoReminder2 = CalendarEvent(
    id = 2L,
    title = "Something else",
    colorHex = argbToHex(UdgColor.subjectColors[9].toArgb()),
    remind = 60,
    time = DateTime.now().withTime(23, 50, 0, 0)
)
/**
 * Five members of subjectId 1. Only the first is LEAD and supervisor, members 1 to 3 are JOINED,
 * and 4 and 5 are PENDING. Only the first two have a phone, and the rest pass null.
 */
val demoGroupMembers = listOf(
    GroupMember(
        1,
        name = "Petar Petrovic",
        ugd = "33/18",
        phone = "+38260000000",
        subjectId = 1,
        role = GroupMemberRole.LEAD,
        state = GroupMemberState.JOINED,
        isSupervisor = true,
    ),
    GroupMember(
        2,
        name = "Ana Anic",
        ugd = "13/108",
        phone = "+38260000000",
        subjectId = 1,
        role = GroupMemberRole.MEMBER,
        state = GroupMemberState.JOINED,
        isSupervisor = false,
    ),
    GroupMember(
        3,
        name = "Nikola Nikolic",
        ugd = "15/22",
        phone = null,
        subjectId = 1,
        role = GroupMemberRole.MEMBER,
        state = GroupMemberState.JOINED,
        isSupervisor = false,
    ),
    GroupMember(
        4,
        name = "Jovo Zmaj",
        ugd = "01/104",
        phone = null,
        subjectId = 1,
        role = GroupMemberRole.MEMBER,
        state = GroupMemberState.PENDING,
        isSupervisor = false,
    ),
    GroupMember(
        5,
        name = "Geralt of Rivia",
        ugd = "33/708i",
        phone = null,
        subjectId = 1,
        role = GroupMemberRole.MEMBER,
        state = GroupMemberState.PENDING,
        isSupervisor = false,
    )
)
/**
 * Mixes positional and named arguments, with an empty offer list, a null fifth argument and
 * coordinates of 0.0, 0.0. The time frame runs from 10 minutes before to 10 minutes after now.
 * LocalTime wraps at midnight, so if this loads at 23:55, departure is 23:45 and arrival is 00:05,
 * earlier on the clock.
 */
val demoMyLocation = MyLocationDto(
    0, name = "Kod Delte", city = "Petar", emptyList<OfferDto>(), null, state = OfferState.PENDING,
    coordinates = CoordinatesDto(0.0, 0.0),
    timeFrame = TimeFrameDto(
        departureTime = LocalTime.now().minusMinutes(10),
        arrivalTime = LocalTime.now().plusMinutes(10)
    )
)
/**
 * Repeats the name, city, state, coordinates and ±10-minute time frame of demoMyLocation, with
 * nulls in the two positional slots after city.
 */
val demoPassenger = PassengerDto(
    0,
    name = "Kod Delte",
    city = "Petar",
    null,
    null,
    state = OfferState.PENDING,
    coordinates = CoordinatesDto(0.0, 0.0),
    timeFrame = TimeFrameDto(
        departureTime = LocalTime.now().minusMinutes(10),
        arrivalTime = LocalTime.now().plusMinutes(10)
    )
)

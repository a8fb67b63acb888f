/*
 * Exercises each Retrofit service that AppModule provides against the local backend, with
 * RestFixture supplying the clients and logins. Dynamic-host calls act as whichever user f.login
 * stored last, so a test switches users by logging in again and keeps the same service object. The
 * university-host services need no login.
 */
package me.co.pririvex.udg.rest

import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationInputDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.calendar.InputEventDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.rest.dto.groups.GroupCreateDto
import me.co.pririvex.udg.rest.dto.note.NoteInputDto
import me.co.pririvex.udg.rest.dto.notification.RegisterTokenDto
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One test per group of services the jobs rest on, through the services AppModule provides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesTest {
    private val f = RestFixture()
    /**
     * The pattern xx writes the offset as +HHMM without a colon, for example +0000 at UTC, and
     * never Z.
     */
    private val atom = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")

    // Config and university news from the university host, without login.
    @Test
    fun configNamesTheFacultyHostAndNewsPage() = runBlocking {
        // The config's single faculty host equals the backend URL, the same host that login()
        // stores as facultyHost.
        assertEquals(f.backend.url, AppModule.provideConfigService(f.udgApi).getConfig().configuration.faculties.single().host)
        val news = AppModule.provideUniversityNewsService(f.udgApi)
        val page = news.getNews(1, 2)
        assertEquals(2, page.size)
        assertEquals(page[1].title, news.getSingleNews(page[1].id).title)
    }

    // Notes and events made by the app come back in later lists.
    @Test
    fun notesAndEventsAreKeptAndFiltered() = runBlocking {
        f.login()
        val notes = AppModule.provideNoteService(f.dynamicApi)
        val note = notes.create(NoteInputDto("Kupi knjigu", "Baze podataka", "#E53935"))
        notes.create(NoteInputDto("Ispit", "Mreže", "#1E88E5"))
        notes.update(note.id, NoteInputDto("Knjiga", "Baze", "#E53935"))
        // Only the updated note matches, and its title starts with a capital K, so the expected
        // result needs a case-insensitive search on the new text.
        assertEquals(listOf("Knjiga"), notes.get("knjig", null).map { it.title })
        assertTrue(notes.delete(note.id).isSuccessful)
        // The second delete of the same id gets 404 because the note is already gone.
        assertEquals(404, notes.delete(note.id).code())
        val calendar = AppModule.provideCalendarService(f.dynamicApi)
        val now = OffsetDateTime.now()
        val event = calendar.create(InputEventDto("Kolokvijum", "#43A047", 15, now.plusDays(3).format(atom)))
        calendar.create(InputEventDto("Daleko", "#43A047", null, now.plusYears(2).format(atom)))
        // The window runs from a minute ago to a year ahead, so the event three days out is listed
        // and the one two years out is not.
        val listed = calendar.get(now.minusMinutes(1).format(atom), now.plusYears(1).format(atom), true)
        assertEquals(listOf(event.id), listed.map { it.id })
        // The reminder changed from 15 to 30 comes back in the update's response.
        assertEquals(30, calendar.update(event.id, InputEventDto("Kolokvijum", "#43A047", 30, now.plusDays(3).format(atom))).reminderAt)
        assertTrue(calendar.delete(event.id).isSuccessful)
    }

    // The scan registers attendance once for the term held now in that classroom.
    @Test
    fun attendanceNeedsATermNowAndCountsOnce() = runBlocking {
        // Pins the backend clock to 10:30 on this week's Monday (today, if today is Monday), so
        // term lookups do not depend on when the test runs.
        f.backend.clock = { ZonedDateTime.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).withHour(10).withMinute(30) }
        f.login()
        // At that time, the next term is in B2 while the term running now is in B1. The codes
        // below show this: 201 for B1, 400 when B1 repeats and 404 for B2.
        assertEquals("B2", AppModule.provideScheduleService(f.dynamicApi).getNext().next?.classroom)
        val attendance = AppModule.provideAttendanceService(f.dynamicApi)
        assertEquals(201, attendance.registerAttendance("B1").code())
        assertEquals(400, attendance.registerAttendance("B1").code())
        assertEquals(404, attendance.registerAttendance("B2").code())
        // Two scans in B1 leave one attended term for the subject.
        assertEquals(1, attendance.getAttendances().ratios.single { it.subject.title == "Baze podataka" }.attended)
    }

    // An invite reaches the invitee's notifications and membership follows accept and removal.
    @Test
    fun groupInviteIsAcceptedAndMemberRemoved() = runBlocking {
        f.login()
        val groups = AppModule.provideGroupsService(f.dynamicApi)
        val type = GroupType.ExamPreparation.key
        val created = groups.createGroup(GroupCreateDto("Baze", type, listOf(2)))
        f.login("ana")
        // The same groups service now acts as ana, whose own member entry is marked me.
        val invited = groups.listGroups(type).single().members.single { it.me }
        assertEquals(GroupMemberState.PENDING, invited.state)
        assertNotNull(AppModule.provideNotificationService(f.dynamicApi).getNotifications().single().data?.studentGroups)
        assertEquals(GroupMemberState.JOINED, groups.acceptInvite(created.id, invited.id).state)
        // Ana is only a member, and her delete of the group is refused with 403.
        assertEquals(403, groups.deleteGroup(created.id).code())
        f.login()
        assertTrue(groups.deleteMember(created.id, invited.id).isSuccessful)
        assertEquals(1, groups.listGroups(type).single().members.size)
    }

    // A posted location gets a driver's offer, which the passenger accepts.
    @Test
    fun rideIsOfferedAndAccepted() = runBlocking {
        val cars = AppModule.provideCarSharingService(f.dynamicApi)
        f.login("ana")
        val location = cars.submitPassengersLocation(SubmitPassengersLocationDto("Centar", null, CoordinatesDto(42.44, 19.26),
            TimeFrameDto(LocalTime.of(7, 30), LocalTime.of(8, 0))))
        f.login()
        assertNull(cars.findPassengers().single().offer)
        // The offer starts with an empty note and is then updated, and ana reads the updated note.
        val offer = cars.offerRide(location.id, OfferNoteDto(""))
        cars.updateOffer(offer.id, OfferNoteDto("Stižem u 7:40"))
        f.login("ana")
        val mine = cars.findMyLocations().single()
        assertEquals("Stižem u 7:40", mine.offers.single().note)
        assertEquals(LocalTime.of(7, 30), mine.timeWindow.from)
        assertTrue(cars.acceptRide(offer.id).isSuccessful)
        // Accepting one offer moves the location itself to ACCEPTED.
        assertEquals(OfferState.ACCEPTED, cars.findMyLocations().single().state)
    }

    // The registered subjects and the notices of each, filtered and one by one.
    @Test
    fun subjectsAndTheirNoticesAreListed() = runBlocking {
        f.login()
        val subjects = AppModule.provideSubjectService(f.dynamicApi)
        val databases = subjects.getSubjects().single { it.subject.name == "Baze podataka" }
        // The lowercase query still finds a title beginning with Rezultati.
        val notices = subjects.getNews(databases.subject.id, "rezultat")
        assertEquals(listOf("Rezultati kolokvijuma"), notices.news.map { it.title })
        assertEquals(databases.subject.id, subjects.getNewsItem(notices.news.single().id).subjectId)
    }

    // The uploaded photo becomes the profile's photo.
    @Test
    fun profilePhotoIsUploaded() = runBlocking {
        f.login()
        val part = MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody())
        val photo = f.auth.updateProfilePicture(part).photo
        assertNotNull(photo)
        assertEquals(photo, f.auth.getProfile().photo)
    }

    // Registering exams changes the registration; a refusal carries its result in the error body.
    @Test
    fun examRegistrationIsSavedOrRefused() = runBlocking {
        f.login()
        val exams = AppModule.provideExamRegistrationService(f.dynamicApi)
        // Picks the optional subjects that have no gradeId yet.
        val optional = exams.getExams().grades.values.filter { !it.mandatory && it.gradeId == null }.map { it.subjectId }
        assertEquals(200, exams.registerExams(ExamRegistrationInputDto(optional, emptyList())).body()?.code)
        // Every subject holds a gradeId after registering only the optional ones, so the mandatory
        // ones already had one.
        assertTrue(exams.getExams().grades.values.all { it.gradeId != null })
        val refused = exams.registerExams(ExamRegistrationInputDto(emptyList(), listOf(exams.getExams().grades.values.first { it.mandatory }.subjectId)))
        // A refusal is not a successful response, so its result is read by decoding errorBody with
        // the app's own Json settings.
        assertEquals(400, AppModule.json.decodeFromString<ExamRegResultDto>(refused.errorBody()!!.string()).code)
        // The average arrives as a string with two decimals.
        assertEquals("8.50", AppModule.provideGradeService(f.dynamicApi).getGrades().average)
    }

    // A push token belongs to one user; another user's registration gets 409.
    @Test
    fun pushTokenBelongsToOneUser() = runBlocking {
        val devices = AppModule.provideDeviceService(f.dynamicApi)
        f.login()
        assertTrue(devices.registerNotificationToken(RegisterTokenDto("fcm-1")).isSuccessful)
        f.login("ana")
        // Ana registering the student's token gets 409, and her unregister of that token gets 404.
        assertEquals(409, devices.registerNotificationToken(RegisterTokenDto("fcm-1")).code())
        assertEquals(404, devices.unregisterNotificationToken("fcm-1").code())
    }
}

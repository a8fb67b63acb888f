// Stand-in for the university's REST backend (university and faculty hosts; not reachable from here).
// A small working replacement on the JDK's HTTP server, on a free localhost port: it serves every endpoint
// the app's Retrofit services declare, keeps its data in memory (seeded with a few students, faculties,
// subjects and news), issues JWT-shaped access tokens (base64url header.payload.signature, payload iat/exp/
// username) and refresh tokens, answers 401 without a valid bearer token, and computes every answer from
// what it was sent. Its config names itself as the faculty host. Starting it (first use of UdgBackend)
// sets the system property udg.authHost, which Config.authHost reads.
package me.co.pririvex.udg.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import me.co.pririvex.udg.model.ErrorResponse
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.AccessTokenDto
import me.co.pririvex.udg.rest.dto.ActivityDto
import me.co.pririvex.udg.rest.dto.ConfigDto
import me.co.pririvex.udg.rest.dto.TranslationsDto
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.ExamDto
import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationInputDto
import me.co.pririvex.udg.rest.dto.FeatureConfigDto
import me.co.pririvex.udg.rest.dto.GradeDto
import me.co.pririvex.udg.rest.dto.GradesWrapperDto
import me.co.pririvex.udg.rest.dto.InnerConfigDto
import me.co.pririvex.udg.rest.dto.NewsItemDto
import me.co.pririvex.udg.rest.dto.NextTermWrapper
import me.co.pririvex.udg.rest.dto.ProfileDto
import me.co.pririvex.udg.rest.dto.ScheduleDto
import me.co.pririvex.udg.rest.dto.SemesterDto
import me.co.pririvex.udg.rest.dto.SiteDto
import me.co.pririvex.udg.rest.dto.SubjectDto
import me.co.pririvex.udg.rest.dto.TermDto
import me.co.pririvex.udg.rest.dto.TextValuePair
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import me.co.pririvex.udg.rest.dto.attendance.AttendanceDto
import me.co.pririvex.udg.rest.dto.attendance.AttendanceSubjectDto
import me.co.pririvex.udg.rest.dto.attendance.AttendanceWrapperDto
import me.co.pririvex.udg.rest.dto.calendar.EventDto
import me.co.pririvex.udg.rest.dto.calendar.InputEventDto
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.rest.dto.groups.GroupCreateDto
import me.co.pririvex.udg.rest.dto.groups.GroupMemberDto
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto
import me.co.pririvex.udg.rest.dto.groups.GroupUpdateDto
import me.co.pririvex.udg.rest.dto.groups.InviteToGroupDto
import me.co.pririvex.udg.rest.dto.note.NoteDto
import me.co.pririvex.udg.rest.dto.note.NoteInputDto
import me.co.pririvex.udg.rest.dto.notification.NotificationDataDto
import me.co.pririvex.udg.rest.dto.notification.NotificationDto
import me.co.pririvex.udg.rest.dto.notification.RegisterTokenDto
import me.co.pririvex.udg.rest.dto.student_registry.StudentDto
import me.co.pririvex.udg.rest.dto.subject.SubjectFullDto
import me.co.pririvex.udg.rest.dto.subject.SubjectDto as SubjectRef
import me.co.pririvex.udg.rest.dto.subject.TeacherDto

object UdgBackend {
    class Student(val id: Long, val username: String, val password: String, val name: String, val indexNo: String,
                  val semester: Int, var phone: String? = null, var photo: String? = null)
    class Subject(val id: Long, val code: String, val name: String, val ects: Int, val semester: Int, val mandatory: Boolean,
                  val teacher: TeacherDto, val classroom: String, val day: DayOfWeek, val hour: Int)
    class Enrollment(val id: Long, val student: Long, val subject: Subject, val mark: String? = null)
    class Note(val id: Long, val owner: Long, var input: NoteInputDto, var mtime: OffsetDateTime)
    class Event(val id: Long, val owner: Long, var input: InputEventDto, var mtime: OffsetDateTime)
    class Member(val id: Long, val student: Student, val role: GroupMemberRole, var state: GroupMemberState)
    class Group(val id: Long, var title: String, val type: String, val members: MutableList<Member>)
    class Offer(val id: Long, val driver: Student, var note: String)
    class Location(val id: Long, val owner: Student, val input: SubmitPassengersLocationDto,
                   val offers: MutableList<Offer> = mutableListOf(), var accepted: Long? = null)
    class Res(val code: Int, val body: ByteArray?, val type: String = "application/json")
    class Call(val ex: HttpExchange, val args: List<String>, val query: Map<String, String>, val body: ByteArray, val me: Student?)

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]")
    private val timeOut = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
    private val secret = UUID.randomUUID().toString().toByteArray()
    private val routes = mutableListOf<Triple<String, Boolean, Call.() -> Res>>()
    private var seq = 100L
    private val faculty get() = Faculty("FIST", "Fakultet za informacione sisteme i tehnologije", url)
    private val students = mutableListOf<Student>()
    private val subjects = mutableListOf<Subject>()
    private val enrollments = mutableListOf<Enrollment>()
    private val attended = mutableListOf<Pair<Long, Pair<Long, ZonedDateTime>>>()
    private val subjectNews = mutableListOf<Triple<Long, Subject, String>>()
    private val news = mutableListOf<NewsItemDto>()
    private val notes = mutableListOf<Note>()
    private val events = mutableListOf<Event>()
    private val groups = mutableListOf<Group>()
    private val locations = mutableListOf<Location>()
    private val notifications = mutableListOf<Pair<Long, NotificationDto>>()
    private val devices = mutableMapOf<String, Long>()
    private val photos = mutableMapOf<String, ByteArray>()
    private val access = mutableMapOf<String, Pair<String, Long>>()
    private val refresh = mutableMapOf<String, Pair<String, Long>>()
    private val qr = mutableMapOf<String, String>()
    private lateinit var semesterStart: ZonedDateTime

    /** The backend's clock; tests may move it (schedule, attendance, token expiry follow it). */
    var clock: () -> ZonedDateTime = { ZonedDateTime.now() }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { handle(it) }
        executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/"

    /** The exam registration term and the student's tuition, as the faculty's office sets them. */
    var termOpen = true
    var payedTuition = true

    /** Every issued access token stops being accepted (as when they expire). */
    @Synchronized fun expireTokens() = access.clear()

    /** Every refresh token is refused from now on. */
    @Synchronized fun revokeRefreshTokens() = refresh.clear()

    /** A one-time login code for [username], as the QR code on the faculty's site holds it. */
    @Synchronized fun qrToken(username: String) = UUID.randomUUID().toString().also { qr[it] = username }

    /** While set, every request is refused (503), as when the backend is down. */
    @Volatile var offline = false

    /** Drops everything stored, sets the clock back to now and seeds again. */
    @Synchronized fun reset() {
        System.setProperty("udg.authHost", url)
        offline = false
        clock = { ZonedDateTime.now() }
        termOpen = true; payedTuition = true
        listOf(students, subjects, enrollments, attended, subjectNews, news, notes, events, groups, locations,
            notifications).forEach { it.clear() }
        listOf(devices, photos, access, refresh, qr).forEach { it.clear() }
        semesterStart = clock().minusWeeks(6).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
        students += listOf(Student(1, "student", "lozinka", "Marko Marković", "12/23", 3),
            Student(2, "ana", "lozinka", "Ana Anić", "7/23", 3), Student(3, "jovan", "lozinka", "Jovan Jovanović", "3/22", 3))
        val t1 = TeacherDto(1, "Petar Petrović", "petar.petrovic@university.example")
        val t2 = TeacherDto(2, "Milica Ilić", "milica.ilic@university.example")
        subjects += listOf(Subject(1, "IT101", "Uvod u programiranje", 6, 1, true, t1, "A1", DayOfWeek.MONDAY, 9),
            Subject(2, "IT102", "Matematika", 6, 1, true, t2, "A2", DayOfWeek.TUESDAY, 9),
            Subject(3, "IT201", "Baze podataka", 6, 3, true, t1, "B1", DayOfWeek.MONDAY, 10),
            Subject(4, "IT202", "Računarske mreže", 6, 3, true, t2, "B2", DayOfWeek.WEDNESDAY, 12),
            Subject(5, "IT203", "Engleski jezik", 4, 3, false, t2, "A1", DayOfWeek.THURSDAY, 8),
            Subject(6, "IT204", "Web programiranje", 5, 3, false, t1, "B1", DayOfWeek.FRIDAY, 14))
        enrollments += listOf(Enrollment(1, 1, subjects[0], "B"), Enrollment(2, 1, subjects[1], "C"),
            Enrollment(3, 1, subjects[2]), Enrollment(4, 1, subjects[3]), Enrollment(5, 2, subjects[2]),
            Enrollment(6, 2, subjects[3]), Enrollment(7, 3, subjects[2]))
        subjectNews += listOf(Triple(1, subjects[2], "Termin kolokvijuma"), Triple(2, subjects[2], "Rezultati kolokvijuma"),
            Triple(3, subjects[3], "Nadoknada predavanja"), Triple(4, subjects[4], "Konsultacije"))
        (1L..3L).forEach {
            val date = iso(clock().minusDays(it))
            news += NewsItemDto(it, "Vijest $it", "vijest-$it", "<p>Vijest $it</p>", "Vijest $it", date, date)
        }
    }

    private fun iso(t: ZonedDateTime) = iso(t.toOffsetDateTime())
    private fun iso(t: OffsetDateTime) = t.truncatedTo(ChronoUnit.SECONDS).format(timeOut)
    private fun parseTime(s: String) = OffsetDateTime.parse(s.replace(' ', '+'), time)
    private inline fun <reified T> ok(value: T, code: Int = 200) = Res(code, json.encodeToString(value).toByteArray())
    private fun err(code: Int, message: String) = Res(code, json.encodeToString(ErrorResponse(code, message)).toByteArray())
    private val none = Res(204, null)
    private inline fun <reified T> Call.body(): T = json.decodeFromString(String(body))
    private val Call.user get() = me!!
    private fun on(spec: String, auth: Boolean = true, handler: Call.() -> Res) { routes += Triple(spec, auth, handler) }

    private fun handle(ex: HttpExchange) = synchronized(this) {
        if (offline) { ex.sendResponseHeaders(503, -1); ex.close(); return@synchronized }
        val res = try { dispatch(ex) } catch (e: Exception) { err(400, e.message ?: e.toString()) }
        ex.responseHeaders.add("Content-Type", res.type)
        ex.sendResponseHeaders(res.code, if (res.body == null || res.body.isEmpty()) -1 else res.body.size.toLong())
        res.body?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun params(s: String?) = s.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun dispatch(ex: HttpExchange): Res {
        val path = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        for ((spec, auth, handler) in routes) {
            val pattern = spec.substringAfter(' ').trim('/').split('/')
            if (spec.substringBefore(' ') != ex.requestMethod || pattern.size != path.size) continue
            if (pattern.indices.any { pattern[it] != "*" && pattern[it] != path[it] }) continue
            val header = ex.requestHeaders.getFirst("Authorization")
            val me = holder(access, header?.removePrefix("Bearer "))
            if (auth && me == null) return err(401, if (header == null) "JWT Token not found" else "Expired JWT Token")
            val args = pattern.indices.filter { pattern[it] == "*" }.map { path[it] }
            return Call(ex, args, params(ex.requestURI.rawQuery), ex.requestBody.readBytes(), me).handler()
        }
        return err(404, "Not found")
    }

    private fun issue(student: Student): AccessTokenDto {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val iat = clock().toEpochSecond()
        val head = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = b64.encodeToString("""{"iat":$iat,"exp":${iat + 3600},"username":"${student.username}"}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        val token = "$head.$payload." + b64.encodeToString(mac.doFinal("$head.$payload".toByteArray()))
        access[token] = student.username to iat + 3600
        return AccessTokenDto(token, UUID.randomUUID().toString().also { refresh[it] = student.username to iat + 30 * 86400 })
    }

    private fun byName(username: String?) = students.firstOrNull { it.username == username }
    /** The student an access or refresh token of [tokens] was issued to, while it has not expired. */
    private fun holder(tokens: Map<String, Pair<String, Long>>, token: String?) =
        byName(tokens[token]?.takeIf { it.second > clock().toEpochSecond() }?.first)
    private fun notify(to: Student, title: String, body: String, data: NotificationDataDto? = null) {
        notifications += to.id to NotificationDto(++seq, "private", null, title, iso(clock()), body, data)
    }

    // Schedule: each subject meets weekly for two hours; the current semester is the student's.
    private fun current(s: Student) = enrollments.filter { it.student == s.id && it.subject.semester == s.semester }
    private fun occurrence(s: Subject, week: ZonedDateTime) = week.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        .truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.nextOrSame(s.day)).withHour(s.hour)
    private fun term(s: Subject, from: ZonedDateTime) = TermDto(s.classroom, "P", SubjectDto(s.id, s.name), iso(from), iso(from.plusHours(2)))
    private fun markValue(mark: String?) = mark?.takeIf { it.length == 1 && it in "ABCDE" }?.let { 10 - "ABCDE".indexOf(it) }
    private fun registered(s: Student) = enrollments.filter { it.student == s.id }

    private fun group(g: Group, viewer: Student) = GroupOutputDto(g.id, g.title, g.type, g.members.map { member(it, viewer) })
    private fun member(m: Member, viewer: Student) =
        GroupMemberDto(m.id, m.student.name, m.student.phone, m.student.indexNo, m.role, m.state, m.student.id == viewer.id)
    private fun offer(o: Offer) = OfferDto(o.id, o.note, o.driver.name)
    private fun Location.state() = if (accepted != null) OfferState.ACCEPTED else OfferState.PENDING
    private fun passenger(l: Location, driver: Student) = PassengerDto(l.id, l.input.location, l.owner.name,
        l.offers.firstOrNull { it.driver.id == driver.id }?.let(::offer), l.input.note, l.state(), l.input.coordinates, l.input.timeWindow)
    private fun findOffer(id: Long) = locations.flatMap { l -> l.offers.map { l to it } }.firstOrNull { it.second.id == id }

    init {
        // Login and configuration
        on("POST /api/login_check", auth = false) {
            val input = body<UserPassInputDto>()
            byName(input.username)?.takeIf { it.password == input.password }?.let { ok(issue(it)) }
                ?: err(401, "Invalid credentials.")
        }
        on("POST /api/token/exchange/*", auth = false) {
            byName(qr.remove(args[0]))?.let { ok(issue(it)) } ?: err(401, "Invalid token")
        }
        on("POST /api/token/refresh", auth = false) {
            // A refresh token stays valid (for any number of refreshes) until it expires or is revoked.
            holder(refresh, params(String(body))["refresh_token"])?.let { ok(issue(it)) } ?: err(401, "Invalid refresh token")
        }
        on("GET /api/config", auth = false) {
            ok(ConfigDto(InnerConfigDto(FeatureConfigDto(true, true, true, true, true), listOf(faculty),
                listOf("E53935", "1E88E5", "43A047", "FB8C00", "8E24AA"), listOf(SiteDto("mail", "Mail", "${url}mail")),
                listOf(TextValuePair(null, "Bez podsjetnika"), TextValuePair(15, "15 minuta prije"), TextValuePair(60, "1 sat prije"))),
                TranslationsDto(mapOf("intro_one_title" to "Studiranje na moderan način.", "intro_two_description" to
                    "Skenirajte QR kod sa studentskog servisa ili", "intro_two_description_link" to "se prijavite korisničkim imenom",
                    "onboarding_qr_description" to "Dozvolite pristup kameri", "onboarding_qr_button" to "Skenirajte QR kod"))))
        }
        on("GET /api/profile") { ok(profile(user)) }
        on("POST /api/profile/photo") {
            val boundary = "--" + ex.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
            val part = String(body, Charsets.ISO_8859_1).split(boundary).first { "name=\"file\"" in it }
            val name = "${user.username}-${++seq}.jpg"
            photos[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            user.photo = "${url}photos/$name"
            ok(profile(user))
        }
        on("GET /photos/*", auth = false) { photos[args[0]]?.let { Res(200, it, "image/jpeg") } ?: err(404, "Not found") }
        on("POST /api/devices") {
            val token = body<RegisterTokenDto>().token
            if (devices[token].let { it != null && it != user.id }) err(409, "Token pripada drugom korisniku")
            else { devices[token] = user.id; none }
        }
        on("DELETE /api/devices/*") { if (devices[args[0]] == user.id) { devices.remove(args[0]); none } else err(404, "Not found") }
        on("GET /api/notifications") { ok(notifications.filter { it.first == user.id }.map { it.second }.reversed()) }

        // News
        on("GET /api/news", auth = false) {
            val size = query["page_size"]?.toInt() ?: 10
            ok(news.sortedByDescending { it.id }.drop(((query["page"]?.toInt() ?: 1) - 1) * size).take(size))
        }
        on("GET /api/news/*", auth = false) { news.firstOrNull { it.id == args[0].toLong() }?.let { ok(it) } ?: err(404, "Not found") }

        // Subjects, grades, exam registration
        on("GET /api/subjects") {
            ok(registered(user).mapIndexed { i, e ->
                val s = e.subject
                SubjectFullDto(SubjectRef(s.id, s.code, s.name), s.ects, s.mandatory, e.mark, false,
                    s.semester, attended.filter { it.first == user.id && it.second.first == s.id }
                        .mapIndexed { n, _ -> SubjectActivity("Prisustvo ${n + 1}", 1.0, null) }, listOf(s.teacher), i)
            })
        }
        on("GET /api/subjects/news") {
            val mine = registered(user).map { it.subject.id }
            val filter = query["query"].orEmpty().lowercase()
            val size = query["page_size"]?.toInt() ?: 20
            // Page N answers the first N pages: the app shows pages 1..N from its store (SubjectViewModel.getSubjectNews)
            // and refreshes them, or asks for the next page, with one request for page N.
            val list = subjectNews.filter { it.second.id in mine && (query["subject"] == null || it.second.id == query["subject"]!!.toLong()) }
                .filter { it.third.lowercase().contains(filter) }.sortedByDescending { it.first }
                .take((query["page"]?.toInt() ?: 1) * size)
            Res(200, buildJsonObject { putJsonArray("news") { list.forEach { add(subjectNewsJson(it)) } } }.toString().toByteArray())
        }
        on("GET /api/subjects/news/*") {
            subjectNews.firstOrNull { it.first == args[0].toLong() }?.let { Res(200, subjectNewsJson(it).toString().toByteArray()) }
                ?: err(404, "Not found")
        }
        on("GET /api/grades") {
            val mine = registered(user)
            val marks = mine.mapNotNull { markValue(it.mark) }
            ok(GradesWrapperDto(if (marks.isEmpty()) "0.00" else "%.2f".format(java.util.Locale.ROOT, marks.average()), user.semester,
                mine.groupBy { it.subject.semester }.mapKeys { it.key.toString() }.mapValues { (_, list) ->
                    SemesterDto(list.map { e ->
                        GradeDto(SubjectDto(e.subject.id, e.subject.name), e.mark.orEmpty(), false, e.subject.semester,
                            e.subject.mandatory, e.subject.ects, listOf(ActivityDto("Ocjena", markValue(e.mark)?.toDouble(), null)))
                    }, emptyList())
                }, mine.map { it.subject.semester }.toSet()))
        }
        on("GET /api/exam-registration") { ok(exams(user)) }
        on("POST /api/exam-registration") {
            val input = body<ExamRegistrationInputDto>()
            val offered = subjects.filter { it.semester == user.semester }
            val mine = current(user)
            val add = input.add.map { id -> offered.firstOrNull { it.id == id && mine.none { e -> e.subject.id == id } } }
            val remove = input.remove.map { id -> mine.firstOrNull { it.subject.id == id && it.mark == null && !it.subject.mandatory } }
            val ects = mine.sumOf { it.subject.ects } + add.sumOf { it?.ects ?: 0 } - remove.sumOf { it?.subject?.ects ?: 0 }
            when {
                null in add || null in remove -> ok(ExamRegResultDto(400, "Neispravan izbor predmeta"), 400)
                ects > 30 -> ok(ExamRegResultDto(400, "Prekoračen je najveći broj ECTS kredita (30)"), 400)
                else -> {
                    enrollments -= remove.filterNotNull().toSet()
                    add.filterNotNull().forEach { enrollments += Enrollment(++seq, user.id, it) }
                    ok(ExamRegResultDto(200, "Prijava je sačuvana"))
                }
            }
        }

        // Schedule and attendance
        on("GET /api/schedule") {
            val monday = clock().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
            ok(ScheduleDto(iso(monday), iso(monday.plusDays(7)),
                current(user).map { term(it.subject, occurrence(it.subject, monday)) }.sortedBy { it.from }))
        }
        on("GET /api/schedule/next") {
            val now = clock()
            ok(NextTermWrapper(current(user).map { e -> occurrence(e.subject, now).let { if (it.isAfter(now)) it else it.plusWeeks(1) } to e.subject }
                .minByOrNull { it.first }?.let { term(it.second, it.first) }))
        }
        on("POST /api/attendance/*") {
            val now = clock()
            val held = current(user).map { it.subject to occurrence(it.subject, now) }
                .filter { (_, from) -> !now.isBefore(from) && now.isBefore(from.plusHours(2)) }
            val here = held.firstOrNull { it.first.classroom == args[0] }
            val mine = attended.filter { it.first == user.id }.map { it.second }
            when {
                here == null -> err(404, "Trenutno ne postoji termin u ovoj sali")
                (here.first.id to here.second) in mine -> err(400, "Već ste se prijavili na ovaj termin")
                held.any { (s, from) -> (s.id to from) in mine } -> err(409, "Postoji konflikt u rasporedu")
                else -> { attended += user.id to (here.first.id to here.second); Res(201, null) }
            }
        }
        on("GET /api/attendance") {
            val now = clock()
            ok(AttendanceWrapperDto(current(user).map { e ->
                val first = occurrence(e.subject, semesterStart)
                val terms = if (now.isBefore(first)) 0 else ChronoUnit.WEEKS.between(first, now).toInt() + 1
                AttendanceDto(AttendanceSubjectDto(e.subject.id, e.subject.name), terms,
                    attended.count { it.first == user.id && it.second.first == e.subject.id })
            }))
        }

        // Notes and calendar
        on("GET /api/notes") {
            val after = query["after"]?.let(::parseTime)
            val filter = query["query"].orEmpty().lowercase()
            ok(notes.filter { it.owner == user.id && (after == null || it.mtime.isAfter(after)) }
                .filter { "${it.input.title} ${it.input.content}".lowercase().contains(filter) }.map(::noteDto))
        }
        on("POST /api/notes") { ok(noteDto(Note(++seq, user.id, body(), clock().toOffsetDateTime()).also { notes += it }), 201) }
        on("PUT /api/notes/*") {
            notes.firstOrNull { it.id == args[0].toLong() && it.owner == user.id }
                ?.apply { input = body(); mtime = clock().toOffsetDateTime() }?.let { ok(noteDto(it)) } ?: err(404, "Not found")
        }
        on("DELETE /api/notes/*") { if (notes.removeIf { it.id == args[0].toLong() && it.owner == user.id }) none else err(404, "Not found") }
        on("GET /api/calendar") {
            val from = parseTime(query.getValue("from"))
            val to = parseTime(query.getValue("to"))
            ok(events.filter { e ->
                val at = parseTime(e.input.eventDateTime)
                e.owner == user.id && !at.isAfter(to) && !(if (query["modified"] == "true") e.mtime else at).isBefore(from)
            }.map(::eventDto))
        }
        on("POST /api/calendar") { ok(eventDto(Event(++seq, user.id, body<InputEventDto>().also { parseTime(it.eventDateTime) },
            clock().toOffsetDateTime()).also { events += it }), 201) }
        on("PUT /api/calendar/*") {
            events.firstOrNull { it.id == args[0].toLong() && it.owner == user.id }
                ?.apply { input = body(); mtime = clock().toOffsetDateTime() }?.let { ok(eventDto(it)) } ?: err(404, "Not found")
        }
        on("DELETE /api/calendar/*") { if (events.removeIf { it.id == args[0].toLong() && it.owner == user.id }) none else err(404, "Not found") }

        // Groups
        on("GET /api/student-registry/search") {
            val q = query["query"].orEmpty().lowercase()
            ok(students.filter { it.id != user.id && (it.name.lowercase().contains(q) || it.indexNo.contains(q)) }
                .map { StudentDto(it.id, it.indexNo, it.name, faculty.alias) })
        }
        on("GET /api/groups") {
            ok(groups.filter { g -> g.type == query["type"] && g.members.any { it.student.id == user.id } }.map { group(it, user) })
        }
        on("POST /api/groups") {
            val input = body<GroupCreateDto>()
            if (input.title.isBlank()) return@on err(400, "Naziv grupe je obavezan")
            val invitees = input.invitees.distinct().filter { it != user.id }.map { id -> students.firstOrNull { it.id == id } }
            if (null in invitees) return@on err(404, "Student nije pronađen")
            val g = Group(++seq, input.title, input.groupType, mutableListOf(Member(++seq, user, GroupMemberRole.LEAD, GroupMemberState.JOINED)))
            invitees.filterNotNull().forEach { g.members += Member(++seq, it, GroupMemberRole.MEMBER, GroupMemberState.PENDING) }
            groups += g
            g.members.drop(1).forEach { invite(g, it) }
            ok(group(g, user), 201)
        }
        on("PUT /api/groups/*") {
            val g = groups.firstOrNull { it.id == args[0].toLong() } ?: return@on err(404, "Not found")
            if (!g.isLead(user)) err(403, "Samo vođa grupe može mijenjati grupu")
            else { g.title = body<GroupUpdateDto>().title; ok(group(g, user)) }
        }
        on("DELETE /api/groups/*") {
            val g = groups.firstOrNull { it.id == args[0].toLong() } ?: return@on err(404, "Not found")
            if (!g.isLead(user)) err(403, "Samo vođa grupe može obrisati grupu") else { groups -= g; none }
        }
        on("POST /api/groups/*/members") {
            val g = groups.firstOrNull { it.id == args[0].toLong() } ?: return@on err(404, "Not found")
            val student = students.firstOrNull { it.id == body<InviteToGroupDto>().id } ?: return@on err(404, "Student nije pronađen")
            when {
                !g.isLead(user) -> err(403, "Samo vođa grupe može pozivati")
                g.members.any { it.student.id == student.id } -> err(409, "Student je već u grupi")
                else -> Member(++seq, student, GroupMemberRole.MEMBER, GroupMemberState.PENDING)
                    .also { g.members += it; invite(g, it) }.let { ok(member(it, user), 201) }
            }
        }
        on("DELETE /api/groups/*/members/*") {
            val g = groups.firstOrNull { it.id == args[0].toLong() }
            val m = g?.members?.firstOrNull { it.id == args[1].toLong() } ?: return@on err(404, "Not found")
            when {
                m.role == GroupMemberRole.LEAD -> err(409, "Vođa ne može napustiti grupu")
                !g.isLead(user) && m.student.id != user.id -> err(403, "Zabranjeno")
                else -> { g.members -= m; none }
            }
        }
        on("POST /api/groups/*/members/*/accept") {
            val m = groups.firstOrNull { it.id == args[0].toLong() }?.members?.firstOrNull { it.id == args[1].toLong() }
            when {
                m == null || m.student.id != user.id -> err(404, "Poziv nije pronađen")
                m.state == GroupMemberState.JOINED -> err(409, "Poziv je već prihvaćen")
                else -> { m.state = GroupMemberState.JOINED; ok(member(m, user)) }
            }
        }

        // Car sharing: passengers post locations, drivers offer rides (offers), passengers accept one
        on("GET /api/car-sharing/my-locations") {
            ok(locations.filter { it.owner.id == user.id }.map { l ->
                MyLocationDto(l.id, l.input.location, l.owner.name, l.offers.map(::offer), l.input.note, l.state(),
                    l.input.coordinates, l.input.timeWindow)
            })
        }
        on("GET /api/car-sharing/passengers") {
            ok(locations.filter { l -> l.owner.id != user.id && (l.accepted == null || l.offers.any { it.id == l.accepted && it.driver.id == user.id }) }
                .map { passenger(it, user) })
        }
        on("POST /api/car-sharing/passengers") {
            ok(Location(++seq, user, body()).also { locations += it }.let { passenger(it, user) }, 201)
        }
        on("DELETE /api/car-sharing/passengers/*") {
            if (locations.removeIf { it.id == args[0].toLong() && it.owner.id == user.id }) none else err(404, "Not found")
        }
        on("POST /api/car-sharing/passengers/*/offers") {
            val l = locations.firstOrNull { it.id == args[0].toLong() } ?: return@on err(404, "Lokacija nije pronađena")
            when {
                l.owner.id == user.id -> err(403, "Ne možete ponuditi vožnju sebi")
                l.accepted != null || l.offers.any { it.driver.id == user.id } -> err(409, "Vožnja je već ponuđena")
                else -> {
                    val o = Offer(++seq, user, body<OfferNoteDto>().note).also { l.offers += it }
                    notify(l.owner, "Ponuda za vožnju", "${user.name} vam nudi vožnju",
                        NotificationDataDto(carSharing = json.encodeToString(PassengerDto(l.id, l.input.location, l.owner.name,
                            offer(o), l.input.note, l.state(), l.input.coordinates, l.input.timeWindow))))
                    ok(offer(o), 201)
                }
            }
        }
        on("PUT /api/car-sharing/offers/*") {
            val o = findOffer(args[0].toLong())?.second?.takeIf { it.driver.id == user.id } ?: return@on err(404, "Not found")
            o.note = body<OfferNoteDto>().note
            ok(offer(o))
        }
        on("POST /api/car-sharing/offers/*/accept") {
            val (l, o) = findOffer(args[0].toLong())?.takeIf { it.first.owner.id == user.id } ?: return@on err(404, "Not found")
            if (l.accepted != null) err(409, "Vožnja je već prihvaćena")
            else { l.accepted = o.id; notify(o.driver, "Vožnja prihvaćena", "${user.name} je prihvatio/la vožnju"); none }
        }
        on("DELETE /api/car-sharing/offers/*") {
            val (l, o) = findOffer(args[0].toLong())?.takeIf { it.second.driver.id == user.id || it.first.owner.id == user.id }
                ?: return@on err(404, "Not found")
            l.offers -= o
            if (l.accepted == o.id) l.accepted = null
            none
        }
        reset()
        System.setProperty("udg.authHost", url)
    }

    private fun Group.isLead(s: Student) = members.any { it.student.id == s.id && it.role == GroupMemberRole.LEAD }
    private fun invite(g: Group, m: Member) = notify(m.student, "Poziv u grupu", g.title,
        NotificationDataDto(studentGroups = json.encodeToString(group(g, m.student))))
    private fun profile(s: Student) = ProfileDto(s.name, s.indexNo, s.username, faculty.alias, s.semester, null,
        "${s.username}@university.example", s.phone, s.photo)
    private fun noteDto(n: Note) = NoteDto(n.id, n.input.title, n.input.content, n.input.color, iso(n.mtime))
    private fun eventDto(e: Event) =
        EventDto(e.id, e.input.title, e.input.color, e.input.reminderAt ?: 0, iso(parseTime(e.input.eventDateTime)), iso(e.mtime))
    private fun subjectNewsJson(n: Triple<Long, Subject, String>) = buildJsonObject {
        val date = semesterStart.plusDays(n.first * 7)
        put("id", n.first); put("title", n.third); put("text", "<p>${n.third}</p>"); put("brief", n.third)
        put("slug", null as String?); put("ctime", iso(date)); put("date", date.toLocalDate().toString()); put("subject", n.second.id)
        putJsonArray("files") {}
    }
    private fun exams(s: Student): ExamRegistrationDto {
        val mine = current(s)
        val offered = subjects.filter { it.semester == s.semester }
        return ExamRegistrationDto(offered.associate { sub ->
            val e = mine.firstOrNull { it.subject.id == sub.id }
            sub.id.toString() to ExamDto(e?.id, sub.id, sub.name, markValue(e?.mark), true, sub.ects, sub.mandatory, sub.semester,
                1, false, !sub.mandatory, false, null)
        }, listOf(s.semester), mapOf(s.semester.toString() to offered.sumOf { it.ects }), mine.sumOf { it.subject.ects },
            false, 0, 30, 30, termOpen = termOpen, payedTuition = payedTuition)
    }

    /** Runs the stand-in alone and prints its address (e.g. for a manual Robolectric run). */
    @JvmStatic
    fun main(args: Array<String>) {
        println(url)
        Thread.currentThread().join()
    }
}

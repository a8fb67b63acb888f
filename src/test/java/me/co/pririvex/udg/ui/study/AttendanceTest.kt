package me.co.pririvex.udg.ui.study

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.view_model.AttendanceViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class AttendanceTest : LoggedInApp() {

    // With the camera denied the scanner's place explains the permission.
    @Test
    fun deniedCameraShowsMissingPermissionView() {
        open("/attendance")
        waitFor("QR Skener zahtjeva pristup Vašoj kameri")
        waitFor("Otvori podešavanja")
    }

    // From the scanned code on (no camera gives frames here): the class held now in B1 registers, a repeat and
    // a classroom with no class are refused with their messages, a code that isn't the app's gets its own; a pull
    // then shows the subject's ratio with the new attendance.
    @Test
    fun scannedCodesCheckInAndThePullShowsTheRatio() {
        val monday = ZonedDateTime.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
        // 10:30 on this week's Monday falls inside Baze podataka's 10:00 to 12:00 class in B1, the
        // only class the seeded student has at that time.
        UdgBackend.clock = { monday.plusHours(10).plusMinutes(30) }
        val activity = open("/attendance") as ComponentActivity
        waitFor("Otvori podešavanja")
        val model = ViewModelProvider(activity)[AttendanceViewModel::class.java]
        fun scan(code: String): String? {
            var result: Result<*>? = null
            model.submitQrCode(code) { result = it }
            waitMain { result != null }
            return result!!.exceptionOrNull()?.message
        }
        assertEquals(listOf(null, "Već ste se prijavili na ovaj termin", "Trenutno ne postoji termin u ovoj sali", "Skenirani QR kod nije validan"),
            listOf("""{"classroom":"B1"}""", """{"classroom":"B1"}""", """{"classroom":"A9"}""", "B1").map(::scan))
        // Worked example: the seeded semester starts six Mondays back, so 10:30 today is the
        // seventh term; one attended term gives 100 × 1 / 7, which rounds to 14%.
        val ratio = runBlocking { AppModule.provideAttendanceService(rest.dynamicApi).getAttendances() }.ratios.single { it.subject.title == "Baze podataka" }
        assertEquals(1, ratio.attended)
        pull("Otvori podešavanja")
        waitFor("Računarske mreže")
        // The list scrolls, so Baze podataka may not be composed until it is scrolled to.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Baze podataka"))
        compose.onNodeWithText("${(100f * ratio.attended / ratio.terms).roundToInt()}%").assertExists()
    }
}

package me.co.pririvex.udg.ui.study

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.data.repository.impl.AttendanceRepositoryImpl
import me.co.pririvex.udg.manager.impl.AttendanceManagerImpl
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.Assert.assertEquals
import org.junit.Test

class AttendanceTest : LoggedInApp() {

    // J12: with the camera denied the scanner's place explains the permission.
    @Test
    fun deniedCameraShowsMissingPermissionView() {
        open("/attendance")
        waitFor("QR Skener zahtjeva pristup Vašoj kameri")
        waitFor("Otvori podešavanja")
    }

    // J12: what the stand-in answers a check-in, and the app's message for each: the class held in the
    // classroom registers, a repeated check-in and a classroom with no class now are refused.
    @Test
    fun checkInAnswersGiveTheirMessages() {
        val monday = ZonedDateTime.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(ChronoUnit.DAYS)
        UdgBackend.clock = { monday.plusHours(10).plusMinutes(30) }
        val manager = AttendanceManagerImpl(AppModule.provideAttendanceService(rest.dynamicApi), AttendanceRepositoryImpl(rest.db))
        val messages = listOf("B1", "B1", "A9").map { rest.offMain { manager.registerAttendance(it) }.getOrThrow().exceptionOrNull()?.message }
        assertEquals(listOf(null, "Već ste se prijavili na ovaj termin", "Trenutno ne postoji termin u ovoj sali"), messages)
    }
}

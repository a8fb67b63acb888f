package me.co.pririvex.udg.ui.study

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.rest.dto.ExamRegistrationInputDto
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class GradesTest : LoggedInApp() {

    // A pull fetches the grades; the current semester shows with the average, another semester
    // is chosen from the selector and one grade opens its activities.
    @Test
    fun gradesBySemesterWithAverageAndActivities() {
        open("/grades")
        waitFor("Ocjene")
        pull("Ocjene")
        waitFor("8.50")
        waitFor("Baze podataka")
        compose.onNodeWithText("1. Semestar").performClick()
        waitFor("Uvod u programiranje")
        waitGone("Baze podataka")
        compose.onAllNodesWithText("Pogledaj Aktivnosti").onFirst().performClick()
        waitFor("Ocjena: B")
        waitFor("Ocjena:")
    }

    // The exams come from the stand-in; ticking one and submitting registers it there, saves the
    // subjects as registered and asks for Subjects. A mandatory subject can't be unticked.
    @Test
    fun examRegistrationRegistersSavesAndReturnsToSubjects() {
        open("/subjects/register")
        waitFor("Engleski jezik")
        waitFor("12 Kredita")
        compose.onNodeWithText("Engleski jezik").performClick()
        waitFor("16 Kredita")
        compose.onNodeWithText("Baze podataka").performClick()
        compose.onNodeWithText("16 Kredita").assertExists()
        compose.onNodeWithText("Prijavi ispite").performClick()
        waitMain { ShadowLog.getLogsForTag("Log").any { it.msg == "Nav to: /subjects" } }
        val registered = runBlocking { rest.db.subjectDao().getRegistered().first() }.map { it.name }
        assertEquals(listOf("Engleski jezik"), registered)
    }

    @Test
    fun closedTermAndUnpaidTuitionShowTheInactiveView() {
        UdgBackend.termOpen = false
        UdgBackend.payedTuition = false
        open("/subjects/register")
        waitFor("Prijava ispita trenutno nije aktivna.")
        UdgBackend.termOpen = true
        open("/subjects/register")
        waitFor("Niste izmirili svoje obaveze.")
    }

    // A refusal (ticking a subject registered meanwhile elsewhere) leaves the screen and the stored subjects
    // as they were and shows the stand-in's message in the app's error panel until it is dismissed.
    @Test
    fun refusedRegistrationGivesTheStandInsMessage() {
        open("/subjects/register")
        waitFor("Engleski jezik")
        runBlocking { AppModule.provideExamRegistrationService(rest.dynamicApi).registerExams(ExamRegistrationInputDto(listOf(5), emptyList())) }
        compose.onNodeWithText("Engleski jezik").performClick()
        compose.onNodeWithText("Prijavi ispite").performClick()
        waitFor("Neispravan izbor predmeta")
        assertTrue(ShadowLog.getLogsForTag("Log").none { it.msg == "Nav to: /subjects" })
        assertTrue(runBlocking { rest.db.subjectDao().getRegistered().first() }.isEmpty())
        compose.onNodeWithText("Prijavi ispite").assertExists()
        compose.onNodeWithContentDescription("Dismiss Error.").performClick()
        waitGone("Neispravan izbor predmeta")
    }
}

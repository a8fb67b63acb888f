package me.co.pririvex.udg.ui.study

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SubjectsTest : LoggedInApp() {

    /** The student registers Engleski jezik from Subjects' prompt and is brought back to Subjects. */
    private fun registerEnglish() {
        open("/subjects")
        waitFor("Prijavite ispite")
        compose.onNodeWithText("Prijavite ispite").performClick()
        waitFor("Engleski jezik")
        compose.onNodeWithText("Engleski jezik").performClick()
        compose.onNodeWithText("Prijavi ispite").performClick()
        // Marks the return to Subjects after the registration is saved.
        waitFor("Poslednja predmetna obavještenja")
    }

    // The registered subject is listed with its notices, loaded as the list opens; the subjects refreshed with
    // them come without the registration, which stays; the search keeps only the notices of matching subjects.
    @Test
    fun registeredSubjectIsListedWithItsNoticesAndSearch() {
        registerEnglish()
        waitMain { runBlocking { rest.db.subjectDao().countAll() } == 5 }
        assertEquals(listOf("Engleski jezik"), runBlocking { rest.db.subjectDao().getRegistered().first() }.map { it.name })
        waitFor("Konsultacije")
        compose.onNodeWithText("Prijavite ispite").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput("kolokvij")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitGone("Konsultacije")
    }

    // The subject opens with its notices fetched for it and its details sheet (teacher); a notice opens.
    @Test
    fun subjectDetailsAndNoticeOpen() {
        registerEnglish()
        // The name shows in more than one node, so the first one is taken.
        compose.onAllNodesWithText("Engleski jezik").onFirst().performClick()
        waitFor("Materijali i obaveštenja")
        waitFor("Konsultacije")
        compose.onNodeWithContentDescription("subject detail").performClick()
        // The sheet's content is composed while hidden: shown is what counts.
        compose.onNodeWithContentDescription("close").assertIsDisplayed()
        // The teacher comes with the subjects' refresh that the list started as it opened.
        waitFor("Milica Ilić")
        compose.onNodeWithContentDescription("close").performClick()
        // Closing hides the sheet without removing it from the tree, hence "not displayed" rather
        // than "gone".
        compose.onNodeWithContentDescription("close").assertIsNotDisplayed()
        compose.onAllNodesWithText("Konsultacije").onFirst().performClick()
        // Opening the notice leaves the subject's page, while the notice's own title stays shown.
        waitGone("Materijali i obaveštenja")
        waitFor("Konsultacije")
    }
}

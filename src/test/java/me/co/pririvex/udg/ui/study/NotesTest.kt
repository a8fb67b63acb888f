package me.co.pririvex.udg.ui.study

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import kotlinx.coroutines.runBlocking
import androidx.work.WorkManager
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.rest.dto.note.NoteInputDto
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.work.ListenableWorker
import me.co.pririvex.udg.worker.NoteSyncWorker

class NotesTest : LoggedInApp() {
    /**
     * Lazy because rest is only set by the rule chain, after the class is built.
     */
    private val otherDevice by lazy { AppModule.provideNoteService(rest.dynamicApi) }

    // A pull merges the notes saved at the stand-in by another device, a newer copy there wins on
    // the next pull, and the search keeps the matching notes.
    @Test
    fun pullMergesNotesFromStandInAndSearchFilters() {
        val exam = runBlocking { otherDevice.create(NoteInputDto("Ispit iz baza", "SQL upiti", "#4184F7")) }
        runBlocking { otherDevice.create(NoteInputDto("Kupovina", "Hljeb", "#59DD75")) }
        open("/notes")
        waitFor("Dodaj bilješku")
        pull("Trenutno nemate ništa zapisano u Vašim bilješkama.")
        waitFor("Ispit iz baza")
        waitFor("Kupovina")
        Thread.sleep(1_100)
        runBlocking { otherDevice.update(exam.id, NoteInputDto("Ispit iz baza podataka", "SQL upiti", "#4184F7")) }
        pull("Kupovina")
        waitFor("Ispit iz baza podataka")
        // Only the updated note contains "podataka", so Kupovina is filtered out.
        compose.onNode(hasSetTextAction()).performTextInput("podataka")
        waitGone("Kupovina")
        compose.onNodeWithText("Ispit iz baza podataka").assertExists()
    }

    // A new note needs a title, is stored and listed, and NoteSyncWorker creates it at the
    // stand-in; it reads back read-only; a delete takes it off the list and the worker deletes it there.
    @Test
    fun newNoteIsStoredShownReadOnlyAndDeleted() {
        open("/notes")
        waitFor("Dodaj bilješku")
        compose.onNodeWithText("Dodaj bilješku").performClick()
        waitFor("Naslov")
        val save = compose.onNodeWithText("SAČUVAJ")
        save.assertIsNotEnabled()
        // The first text field is the title, the second the content.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Kolokvijum")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Srijeda u 10")
        save.assertIsEnabled().performClick()
        waitGone("SAČUVAJ")
        // Saving enqueues the unique work "notes-sync" but does not run it; the worker is run by
        // hand next.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("notes-sync").get().size)
        assertEquals(ListenableWorker.Result.success(), runWorker(app, rest, NoteSyncWorker::class.java))
        assertEquals(listOf("Kolokvijum"), runBlocking { otherDevice.get(null, null) }.map { it.title })
        compose.onNodeWithText("Kolokvijum").performClick()
        waitFor("Srijeda u 10")
        compose.onNodeWithText("Nazad").performClick()
        waitFor("Kolokvijum")
        // A long press brings up the Delete entry.
        compose.onNodeWithText("Kolokvijum").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        waitFor("Dodaj bilješku")
        runWorker(app, rest, NoteSyncWorker::class.java)
        assertEquals(emptyList<Any>(), runBlocking { otherDevice.get(null, null) })
    }
}

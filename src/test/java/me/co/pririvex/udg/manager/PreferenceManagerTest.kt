/*
 * Runs under a plain android.app.Application, so the app's own startup code stays out of the way
 * and PreferenceManager is built directly on the Robolectric context. A single test walks each
 * setter through the flow that reads it back.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.rest.dto.ConfigDto
import me.co.pririvex.udg.rest.dto.InnerConfigDto
import org.joda.time.DateTime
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
class PreferenceManagerTest {

    // What the jobs read back: defaults before anything is stored, then the stored values.
    @Test
    fun storesAndReadsBackWhatJobsUse() = runBlocking {
        val prefs = PreferenceManager(RuntimeEnvironment.getApplication())
        assertNull(prefs.config.first())
        // Before any sync is stored, the flow emits a fixed default instant rather than null.
        assertEquals(DateTime(2021, 10, 1, 0, 0), prefs.lastNotesSync.first())
        assertTrue(prefs.notificationsFaculty.first())
        assertEquals(ActiveTheme.System, prefs.activeTheme.first())
        assertEquals(-1, prefs.getLastUsedColorIndex().first())

        val config = ConfigDto(InnerConfigDto(subjectColors = listOf("ff0000")))
        prefs.setConfig(config)
        assertEquals(config, prefs.config.first())
        val sync = DateTime(2025, 1, 2, 3, 4)
        prefs.setLastNotesSync(sync)
        // The values are compared as millis because Joda's DateTime equality also compares
        // chronology and zone, which the stored value need not keep.
        assertEquals(sync.millis, prefs.lastNotesSync.first().millis)
        prefs.setActiveSemesters(setOf(1, 2))
        assertEquals(setOf(1, 2), prefs.getActiveSemesters().first())
        prefs.setActiveTheme(ActiveTheme.Dark)
        assertEquals(ActiveTheme.Dark, prefs.activeTheme.first())

        prefs.setUiErrorMessage("Greška")
        assertEquals("Greška", prefs.uiErrorMessage.first())
        prefs.setUiErrorMessage(null)
        // Writing null clears the stored message, and the flow emits null again.
        assertNull(prefs.uiErrorMessage.first())
    }
}

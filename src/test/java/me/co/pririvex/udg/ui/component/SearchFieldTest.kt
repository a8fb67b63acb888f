/*
 * Checks SearchField's clear button. With whitespace-only text the button is absent. Once the
 * state holds real text, clicking it calls onClear and leaves the value unchanged, so clearing the
 * text is left to the caller.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchFieldTest {

    @get:Rule
    val compose = createComposeRule()

    // The clear button shows only for non-blank text and hands the clearing to the caller.
    @Test
    fun clearButtonShowsForTextAndCallsOnClear() {
        // Two spaces are blank but not empty, so the absent button shows that blank text hides it,
        // not just empty text.
        var value by mutableStateOf("  ")
        var cleared = 0
        compose.setContent {
            PreviewSurface {
                SearchField(value = value, onValueChange = { value = it }, hint = "Traži", onGo = {}, onClear = { cleared++ })
            }
        }
        compose.onNodeWithContentDescription("clear").assertDoesNotExist()

        // Assigning the state recomposes the field, and the next finder waits for the UI to go
        // idle before searching.
        value = "mat"
        compose.onNodeWithContentDescription("clear").performClick()
        assertEquals(1, cleared)
        // The value is unchanged, which shows the button did not call onValueChange with empty
        // text.
        assertEquals("mat", value)
    }
}

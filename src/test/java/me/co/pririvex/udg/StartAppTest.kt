/*
 * Launches the app against a reset backend, waits for the welcome text and saves the drawn window
 * as a PNG. NATIVE graphics mode makes Robolectric rasterize real pixels into the bitmap, so the
 * file shows the screen as drawn.
 */
package me.co.pririvex.udg

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import java.io.File
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program: the backend stand-in on localhost and MainActivity through the manifest. With
 * no stored user the app loads the config and its translations and opens the login welcome page;
 * the first screen is left as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url }).around(compose)

    @Test
    fun opensTheWelcomePage() {
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText("Studiranje na moderan način.").fetchSemanticsNodes().isNotEmpty()
        }
        // Lets pending recompositions and layout settle, so the captured frame is the finished
        // one.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's measured size, so it covers the whole window.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test's working directory. PNG is lossless, so the quality
        // argument has no effect.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(File("target/start-screen.png").length() > 0)
    }
}

/*
 * The README's start. Robolectric stands in for the device: this starts the stubs/ API stand-in,
 * points the app's settings at it, launches MainActivity as Android would (through the manifest),
 * lets start-up finish (splash, token, update check, home rows) and writes its main window (the
 * update dialog, when the stand-in offers a newer APK, is a window of its own) to
 * target/screenshot.png. -Ddordedex.device=tv starts it in the TV layout.
 */
package dordedex.stub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.dordedex.MainActivity
import java.io.File
import java.nio.file.Path
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule val compose = createEmptyComposeRule()

    private fun draw(activity: Activity): Bitmap {
        val screen = activity.window.decorView
        return Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
    }

    @Test
    fun start() {
        ApiStub.startForApp(Path.of("stubs"))
        if (System.getProperty("dordedex.device") == "tv") {
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The first release of the popular row, once the home screen has loaded it.
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText("Северный ветер").fetchSemanticsNodes().isNotEmpty()
            }
            // Posters start loading once drawn, on their own threads: draw, wait, draw again.
            scenario.onActivity { draw(it) }
            Thread.sleep(2_000)
            compose.waitForIdle()
            val file = File("target/screenshot.png")
            scenario.onActivity { activity ->
                file.outputStream().use { out -> draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("[host] screenshot written to ${file.absolutePath}")
        }
    }
}

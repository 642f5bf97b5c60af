package com.dordedex

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dordedex.data.api.AuthManager
import com.dordedex.data.api.RetrofitInstance
import com.dordedex.data.local.AppDatabase
import com.dordedex.data.model.Episode
import com.dordedex.data.model.Video
import com.dordedex.presentation.ui.activities.PlayerActivity
import dordedex.stub.ApiStub
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper

/**
 * The stubs/ stand-in, started once on a free loopback port; the app's settings point at it before
 * Robolectric creates the application.
 */
object TestStub {
    val stub: ApiStub by lazy { ApiStub.startForApp(Path.of("stubs")) }
    val base: String get() = System.getProperty("dordedex.api.url")
}

abstract class AppTest {
    val stub: ApiStub get() = TestStub.stub
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun string(id: Int): String = app.getString(id)

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /** Starts the app as Android does; withoutToken drops a token kept from an earlier test. */
    fun launchMain(withoutToken: Boolean = false): ActivityScenario<MainActivity> {
        if (withoutToken) {
            AuthManager::class.java.getDeclaredField("bearerToken").apply { isAccessible = true }.set(null, null)
        }
        return ActivityScenario.launch(MainActivity::class.java).also { scenarios.add(it) }
    }

    /**
     * Outside the Compose rule: once it has torn down, closes the app and lets the main thread run
     * what it still holds. Compose's main dispatcher outlives the test, and a task of it dropped
     * with the test's looper would stall every later test. The API calls still running finish
     * too, so a token that their authenticator fetches can't reach the next test.
     */
    @get:Rule(order = 0)
    val settle = object : ExternalResource() {
        override fun after() {
            scenarios.forEach { it.close() }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val client = RetrofitInstance::class.java.getDeclaredField("okHttpClient")
                .apply { isAccessible = true }.get(RetrofitInstance) as OkHttpClient
            val until = System.currentTimeMillis() + 20_000
            while (client.dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < until) Thread.sleep(20)
        }
    }

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
        waitUntil(20_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** Moves Robolectric's clock on in small steps, so the player's loader threads keep up. */
    fun ComposeTestRule.advance(millis: Long, until: () -> Boolean = { false }) {
        var left = millis
        while (left > 0 && !until()) {
            waitForIdle()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            left -= 100
        }
    }

    /** The app's progress store, opened by the name the app gives it. */
    fun progressDatabase(): AppDatabase =
        Room.databaseBuilder(app, AppDatabase::class.java, "dordedex.db").allowMainThreadQueries().build()

    /** What the details screen sends to PlayerActivity: the release's episodes and the chosen one. */
    fun playerIntent(contentId: Int, episodeId: Int, episodes: List<Episode>, positionMs: Long = 0L): Intent =
        Intent(app, PlayerActivity::class.java)
            .putExtra("contentId", contentId)
            .putExtra("episodeId", episodeId)
            .putExtra("positionMs", positionMs)
            .putExtra("episodes", episodes.toTypedArray())

    fun episode(id: Int, name: String?) =
        Episode(id, name, null, listOf(Video("${TestStub.base}video/index.php?id=$id&playlist=main", "hls")))

    fun apiRequests(path: String) = stub.requests().filter { it.path == path }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStub() {
            TestStub.stub
        }
    }
}

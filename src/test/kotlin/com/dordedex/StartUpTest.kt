/*
 * Checks start-up on each layout and on a refused token. On a phone, a token is fetched before the
 * update check, and the screen has a top search bar and bottom navigation. On a television, a side
 * menu stands beside the content, and its exit finishes the activity. A refused token gives a
 * toast, and the screen comes up without content. The ApiStub server is shared by every test, so
 * its request log is read only from a count taken first.
 */
package com.dordedex

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartUpTest : AppTest() {
    @Test
    fun phoneStartFetchesTokenChecksUpdateAndShowsTopBarAndBottomNavigation() {
        val before = stub.requests().size
        launchMain(withoutToken = true)
        compose.waitForText("Северный ветер")
        // The update check runs on its own coroutine, so it may reach the stand-in after the rows.
        compose.waitUntil(20_000) { stub.requests().drop(before).any { it.path == "/api/v1/apk/version" } }

        val calls = stub.requests().drop(before).map { "${it.method} ${it.path}" }
        val token = calls.indexOf("POST /authenticate")
        // indexOf gives -1 for a missing call, so this fails if no token was requested or if it
        // was requested after the update check; the message prints the calls seen.
        assertTrue(calls.toString(), token >= 0 && token < calls.indexOf("POST /api/v1/apk/version"))
        compose.onNodeWithText(string(R.string.search_placeholder)).assertExists()
        compose.onNodeWithContentDescription(string(R.string.movies)).assertExists()
        compose.onNodeWithContentDescription(string(R.string.search)).assertExists()
        compose.onNodeWithText(string(R.string.exit)).assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    fun tvStartShowsSideMenuBesideTheContent() {
        val scenario = launchMain()
        compose.waitForText("Северный ветер")

        for (item in listOf(R.string.search, R.string.main, R.string.catalogue)) {
            compose.onNodeWithText(string(item)).assertExists()
        }
        compose.onNodeWithText(string(R.string.search_placeholder)).assertDoesNotExist()
        compose.onNodeWithText(string(R.string.exit)).performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun refusedTokenShowsToastAndStartUpGoesOn() {
        val keys = stub.data().getAsJsonArray("api_keys").deepCopy()
        // The live key list is emptied in place, so the ApiStub authenticate finds no match and
        // answers 403; the deep copy taken above is put back in finally, so later tests still get
        // tokens.
        stub.data().getAsJsonArray("api_keys").let { while (it.size() > 0) it.remove(0) }
        try {
            launchMain(withoutToken = true)
            compose.waitUntil(20_000) { ShadowToast.showedToast(string(R.string.cant_get_token)) }
            compose.waitForText(string(R.string.network_error))
            compose.onNodeWithText(string(R.string.search_placeholder)).assertExists()
            assertEquals(0, compose.onAllNodesWithText("Северный ветер").fetchSemanticsNodes().size)
        } finally {
            stub.data().add("api_keys", keys)
        }
    }
}

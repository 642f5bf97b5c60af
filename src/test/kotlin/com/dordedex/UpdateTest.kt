/*
 * Checks the update flow against the apk entry of the ApiStub server's data. A newer version is
 * offered, downloaded with visible progress, stored in the cache and handed to the installer. Only
 * a version numerically above the app's counts as newer. A failed download leaves the download
 * offer in place. Tests that change the apk entry restore it in finally, since every later test
 * reads the same data.
 */
package com.dordedex

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.dordedex.data.model.UpdateState
import com.dordedex.presentation.viewmodel.UpdateViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTest() {
    private val apk get() = stub.data().getAsJsonObject("apk")

    @Test
    fun aNewerVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() {
        val scenario = launchMain()
        compose.waitForText(string(R.string.download_install_new_version))
        val states = mutableListOf<UpdateState>()
        // Unconfined runs the collector on whichever thread emits, so each state is recorded as it
        // comes; the scope is cancelled once the download is done.
        val watcher = CoroutineScope(Dispatchers.Unconfined)
        scenario.onActivity { activity ->
            val model = ViewModelProvider(activity)[UpdateViewModel::class.java]
            watcher.launch { model.container.stateFlow.collect { states.add(it) } }
        }
        compose.onNodeWithText(string(R.string.download)).performClick()

        compose.waitForText(string(R.string.install_new_version_confirm))
        watcher.cancel()
        // A progress strictly between 0 and 100 shows the download was seen midway; the ApiStub
        // server sends files in 16 KB pieces 50 ms apart, which leaves room for such states.
        assertTrue(states.any { it.isDownloading && it.progress in 1..99 })
        assertEquals(100, states.last().progress)
        scenario.onActivity { activity ->
            val install = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://com.dordedex.fileprovider/cache/update.apk", install.data.toString())
            assertArrayEquals(File("stubs/update.apk").readBytes(), File(activity.cacheDir, "update.apk").readBytes())
        }
        compose.onNodeWithText(string(R.string.install)).performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(string(R.string.new_version_available)).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun onlyANumericallyNewerVersionIsOffered() {
        val offered = apk.get("version")
        try {
            // 1.1.100 must count as newer while 1.1.31 must not, which is the reverse of a plain
            // string comparison, where '1' sorts before '3'; likewise 1.10 beats any 1.1.x because
            // its second part is 10.
            for ((version, newer) in listOf("1.1.31" to false, "1.1.4" to false, "1.1.100" to true, "1.10" to true, "0.9.99" to false)) {
                apk.addProperty("version", version)
                val model = UpdateViewModel()
                model.checkForUpdates(app)
                // Waits for the check that checkForUpdates started, so the state read next holds
                // its outcome.
                runBlocking { model.container.joinIntents() }
                assertEquals(version, newer, model.container.stateFlow.value.updateInfo != null)
            }
        } finally {
            apk.add("version", offered)
        }
    }

    @Test
    fun aFailedDownloadShowsAToastAndOffersTheDownloadAgain() {
        val file = apk.get("file")
        // With no such file in the data folder, the ApiStub server answers the download with 404.
        apk.addProperty("file", "missing.apk")
        try {
            launchMain()
            compose.waitForText(string(R.string.download_install_new_version))
            compose.onNodeWithText(string(R.string.download)).performClick()
            compose.waitUntil(10_000) { ShadowToast.showedToast(string(R.string.network_error)) }
            compose.onNodeWithText(string(R.string.download)).assertExists()
            compose.onNodeWithText(string(R.string.install)).assertDoesNotExist()
        } finally {
            apk.add("file", file)
        }
    }
}

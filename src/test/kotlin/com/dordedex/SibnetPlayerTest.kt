/*
 * Checks the activity that takes a page URL in the sibnetUrl extra. A URL with a videoid parameter
 * loads that id's player page in a single WebView; a URL without one shows the error text instead.
 */
package com.dordedex

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.test.onNodeWithText
import androidx.core.view.children
import com.dordedex.presentation.ui.activities.SibnetPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SibnetPlayerTest : AppTest() {
    private fun start(url: String) = Robolectric.buildActivity(
        SibnetPlayerActivity::class.java,
        Intent(app, SibnetPlayerActivity::class.java).putExtra("sibnetUrl", url)
    ).setup().get()

    /**
     * Walks the view tree depth first and collects every WebView, however deeply the layout nests
     * it.
     */
    private fun webViews(group: android.view.ViewGroup): List<WebView> = group.children.flatMap {
        when (it) {
            is WebView -> listOf(it)
            is android.view.ViewGroup -> webViews(it)
            else -> emptyList()
        }
    }.toList()

    @Test
    fun aVideoIdOpensItsPlayerPageInAWebViewAndNoIdShowsAnError() {
        val activity = start("https://video.example.org/shell.php?videoid=4521&autoplay=1")
        compose.waitForIdle()
        // single() fails unless exactly one WebView is found.
        val web = webViews(activity.window.decorView as FrameLayout).single()
        assertEquals("https://player.ladonyvesna2005.info/vid.php?v=/4521", shadowOf(web).lastLoadedUrl)

        // With no videoid parameter there is no player page to load.
        start("https://video.example.org/shell.php?autoplay=1")
        compose.onNodeWithText(string(R.string.something_went_wrong)).assertExists()
    }
}

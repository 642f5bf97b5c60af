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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeAndListsTest : AppTest() {
    private fun texts(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes()

    @Test
    fun homeShowsThePagedRowsAndACardOpensItsDetails() {
        launchMain()
        compose.waitForText("Звёздный путь домой")
        for (title in listOf(R.string.popular, R.string.new_series, R.string.coming_soon)) {
            compose.onNodeWithText(string(title)).assertExists()
        }
        // "Северный ветер" is first among popular and second among new series.
        assertEquals(2, texts("Северный ветер").size)
        assertTrue(apiRequests("/api/v1/releases/announce").any { it.query == "page=1&limit=24" })
        // Popular has no "All"; New series and Coming soon have one each.
        assertEquals(2, texts(string(R.string.all)).size)

        compose.onNodeWithText("Зимняя сказка").performClick()
        compose.waitForText("Девочка находит в лесу говорящего лиса.")
    }

    @Test
    fun catalogueIsAPagedGridOfAllReleases() {
        launchMain()
        compose.waitForText("Северный ветер")
        compose.onNodeWithContentDescription(string(R.string.search)).performClick()
        compose.waitForText("Последний рейс")

        compose.onNodeWithText(string(R.string.catalogue)).assertExists()
        val first = compose.onNodeWithText("Тихая гавань").fetchSemanticsNode().boundsInRoot
        val second = compose.onNodeWithText("Северный ветер").fetchSemanticsNode().boundsInRoot
        val third = compose.onNodeWithText("Город огней").fetchSemanticsNode().boundsInRoot
        // Two columns at this width: the third release starts the second row.
        assertEquals(first.top, second.top)
        assertTrue(second.left > first.left && third.top > first.top)
        assertTrue(apiRequests("/api/v1/releases").any { it.query == "page=1&limit=24" })
    }

    @Test
    fun allOnNewSeriesOpensTheNewSeriesList() {
        launchMain()
        compose.waitForText("Звёздный путь домой")
        compose.onAllNodesWithText(string(R.string.all))[0].performClick()

        compose.waitUntil(10_000) { texts(string(R.string.popular)).isEmpty() }
        compose.onNodeWithText(string(R.string.new_series)).assertExists()
        compose.waitForText("Город огней")
        compose.waitForText("Северный ветер")
        assertEquals(0, texts("Тихая гавань").size)
    }

    @Test
    fun allOnComingSoonOpensTheComingSoonList() {
        launchMain()
        compose.waitForText("Звёздный путь домой")
        compose.onAllNodesWithText(string(R.string.all))[1].performClick()

        compose.waitUntil(10_000) { texts(string(R.string.popular)).isEmpty() }
        compose.onNodeWithText(string(R.string.coming_soon)).assertExists()
        compose.waitForText("Звёздный путь домой")
        compose.waitForText("Зимняя сказка")
        assertEquals(0, texts("Северный ветер").size)
    }
}

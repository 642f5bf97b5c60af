package com.dordedex

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun starts() {
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Северный ветер").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Популярное").assertIsDisplayed()
    }

    companion object {
        @JvmStatic @BeforeClass fun stub() { TestStub.stub }
    }
}

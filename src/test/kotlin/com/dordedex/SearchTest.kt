/*
 * Drives the search screen through the whole app against the ApiStub server. On a phone, a
 * submitted query replaces the start rows with its results. On a television, typed and spoken
 * queries show their results above the rows. Each step writes into the editable node, fires the
 * keyboard action and then waits for the header that found() builds.
 */
package com.dordedex

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {
    private fun field() = compose.onNode(hasSetTextAction())
    /**
     * For the query огней this gives the found_on_request string, a colon, a space and огней in
     * double quotes; a step waits for it to know the results are showing.
     */
    private fun found(query: String) = "${string(R.string.found_on_request)}: \"$query\""

    @Test
    fun phoneSearchOpensTheResultsOfTheSubmittedQuery() {
        launchMain()
        compose.waitForText("Северный ветер")
        // The ApiStub search lower-cases both the query and the names before matching, so this
        // upper-case fragment still finds a title written in lower case.
        field().performTextInput("ГАВАН")
        field().performImeAction()
        compose.waitForText(found("ГАВАН"))
        compose.onNodeWithText("Тихая гавань").assertExists()
        // The results must replace the start rows, so no node may still carry a start-row title.
        assertEquals(0, compose.onAllNodesWithText("Северный ветер").fetchSemanticsNodes().size)

        // A query with reserved characters reaches the results as typed.
        field().performTextReplacement("24/7")
        field().performImeAction()
        compose.waitForText(found("24/7"))
        compose.onNodeWithText("Город огней").assertExists()

        field().performTextReplacement("нет такого")
        field().performImeAction()
        compose.waitForText(string(R.string.nothing_found_on_request))
    }

    @Test
    @Config(qualifiers = "w960dp-h1600dp-land-television")
    fun tvSearchTakesTypedAndSpokenQueriesAboveTheRows() {
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        // Registering a service for RecognitionService.SERVICE_INTERFACE on the shadow package
        // manager is what Android's SpeechRecognizer.isRecognitionAvailable looks for, so speech
        // input counts as available here.
        shadowOf(app.packageManager).apply {
            addServiceIfNotPresent(recognizer)
            addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        }
        val scenario = launchMain()
        compose.waitForText("Северный ветер")
        compose.onNodeWithText(string(R.string.search)).performClick()
        compose.waitForText(string(R.string.search_placeholder))

        // A blank query does nothing.
        field().performImeAction()
        compose.waitForIdle()
        // Substring matching would still catch the nothing-found text inside a longer line.
        assertEquals(0, compose.onAllNodesWithText(string(R.string.nothing_found_on_request), substring = true).fetchSemanticsNodes().size)

        field().performTextInput("огней")
        field().performImeAction()
        compose.waitForText(found("огней"))
        val results = compose.onNodeWithText(found("огней")).fetchSemanticsNode().boundsInRoot
        compose.waitForText(string(R.string.popular))
        // The popular row's top lies below the results header's top, so the results sit above the
        // rows.
        assert(compose.onNodeWithText(string(R.string.popular)).fetchSemanticsNode().boundsInRoot.top > results.top)

        compose.onNodeWithContentDescription(string(R.string.voice_search)).performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
            // The answer is RESULT_OK with one recognized phrase in EXTRA_RESULTS; the app
            // searches for it, and the phrase also ends up as the search field's text.
            val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("тихая"))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, spoken)
        }
        compose.waitForText(found("тихая"))
        compose.onNodeWithText("тихая").assertExists()
    }
}

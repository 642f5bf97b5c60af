/*
 * Opens the profile route inside the phone portrait screen and checks that it shows the
 * registration form with its register action but no top bar, and that typing into both text fields
 * and firing their keyboard actions completes without an exception.
 */
package com.dordedex

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import com.dordedex.data.model.DeviceType
import com.dordedex.presentation.theme.DordeDexTheme
import com.dordedex.presentation.ui.screens.PhoneTabletPortraitScreen
import com.dordedex.presentation.ui.utils.LocalDeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AppTest() {
    @Test
    fun theProfileRouteShowsTheFormWithoutTheTopBarAndItsKeyboardActionsDoNotThrow() {
        // Replaces MainActivity's own content, so the screen is built with a phone device type and
        // a fresh navigation controller instead of the app's start-up flow.
        launchMain().onActivity { activity ->
            activity.setContent {
                DordeDexTheme {
                    CompositionLocalProvider(LocalDeviceType provides DeviceType.Phone) {
                        val navController = rememberNavController()
                        PhoneTabletPortraitScreen(navController)
                        // Keyed on Unit, so it navigates once after the first composition rather
                        // than on every recomposition.
                        LaunchedEffect(Unit) { navController.navigate("profile") }
                    }
                }
            }
        }
        compose.waitForText(string(R.string.registration))
        compose.onNodeWithText(string(R.string.register)).assertExists()
        // The search placeholder belongs to the top bar, so zero matches means the bar is hidden
        // on this route.
        assertEquals(0, compose.onAllNodesWithText(string(R.string.search_placeholder)).fetchSemanticsNodes().size)

        val fields = compose.onAllNodes(hasSetTextAction())
        // Nodes with a set-text action are the editable fields, and exactly two are expected.
        assertEquals(2, fields.fetchSemanticsNodes().size)
        fields[0].performTextInput("viewer")
        fields[0].performImeAction()
        fields[1].performTextInput("secret")
        fields[1].performImeAction()
        // Only the first field's text is checked.
        compose.onNodeWithText("viewer").assertExists()
    }
}

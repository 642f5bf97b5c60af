/*
 * Holds four shared lambdas shaped as navigation destination content, each taking an
 * AnimatedContentScope receiver and the NavBackStackEntry; only registrationScreen draws anything,
 * and it ignores the entry.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dordedex.presentation.ui.screens.RegistrationScreen

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsMainContentAreaKt {
    /**
     * lambda1, lambda2 and lambda4 have empty bodies, so a destination given one of them shows
     * nothing.
     */
    @JvmField
    val lambda1: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = @Composable {}

    @JvmField
    val lambda2: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = @Composable {}

    @JvmField
    val registrationScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = @Composable {
        RegistrationScreen()
    }

    @JvmField
    val lambda4: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = @Composable {}
}

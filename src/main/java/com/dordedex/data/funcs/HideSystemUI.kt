/*
 * Hides the status and navigation bars through legacy View system-UI flags. Sticky immersive mode
 * lets bars revealed by a swipe hide again.
 */
package com.dordedex.data.funcs

import android.view.View
import android.view.Window

fun hideSystemUI(window: Window) {
    // The layout flags keep content drawn behind the bars, so it does not shift when they hide.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

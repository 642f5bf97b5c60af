/*
 * Composable that sorts the current configuration into a DeviceType and is recomputed whenever
 * LocalConfiguration changes.
 */
package com.dordedex.data.funcs

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.dordedex.data.model.DeviceType

@Composable
fun rememberDeviceType(): DeviceType {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val orientation = configuration.orientation
    // The mask keeps only the device-type bits and drops the night-mode bits.
    val uiMode = configuration.uiMode and Configuration.UI_MODE_TYPE_MASK

    val isTablet = screenWidthDp >= 600
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

    // TV is checked first, so a wide landscape TV never lands in a tablet type. Example: 700 dp
    // wide in portrait gives TabletPortrait.
    return when {
        uiMode == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
        isTablet && isLandscape -> DeviceType.TabletLandscape
        isTablet -> DeviceType.TabletPortrait
        else -> DeviceType.Phone
    }
}

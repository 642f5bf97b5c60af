/*
 * Shows a full-size web view that plays a video whose id comes from the link's videoid query
 * parameter, built into a player-page address. If the parameter is missing, a red error text is
 * shown instead.
 */
package com.dordedex.presentation.ui.components

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.dordedex.R

@Composable
fun SibnetPlayerWeb(sibnetUrl: String) {
    val videoId = Uri.parse(sibnetUrl).getQueryParameter("videoid")

    // A link without videoid yields null here, which falls through to the error text below.
    val finalUrl = videoId?.let {
        "https://player.ladonyvesna2005.info/vid.php?v=/$it"
    }

    finalUrl?.let { url ->
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            }
        )
    } ?: Text(
        text = stringResource(R.string.something_went_wrong),
        color = Color.Red
    )
}

/*
 * Shows a short version_error toast when the installed version code is below the one a release
 * requires.
 */
package com.dordedex.presentation.ui.screens

import android.content.Context
import android.widget.Toast

import com.dordedex.R
import com.dordedex.data.model.Release

/**
 * Holds the arguments so the check can be run later as a plain no-argument function.
 */
internal class RequiredVersionCheck(
    val context: Context,
    val currentVersionCode: Int,
    val requiredVersionCode: Int,
    val id: Long,
    val release: Release,
) : () -> Any {
    override fun invoke(): Any = showVersionErrorIfOutdated(context, currentVersionCode, requiredVersionCode, id, release)
}

/**
 * A release that needs a newer app version than this one shows the version_error toast.
 */
internal fun showVersionErrorIfOutdated(
    context: Context,
    currentVersionCode: Int,
    requiredVersionCode: Int,
    id: Long,
    release: Release,
): Any {
    // Equal codes pass: 12 against a required 12 shows nothing, while 11 against 12 shows the
    // toast.
    if (currentVersionCode < requiredVersionCode) {
        Toast.makeText(context, R.string.version_error, Toast.LENGTH_SHORT).show()
    }
    // The result is Unit whether or not the toast appeared.
    return Unit
}

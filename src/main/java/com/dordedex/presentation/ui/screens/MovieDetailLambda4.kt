package com.dordedex.presentation.ui.screens

import android.content.Context

import com.dordedex.data.model.Release

internal class MovieDetailLambda4(
    val context: Context,
    val currentVersionCode: Int,
    val requiredVersionCode: Int,
    val id: Long,
    val release: Release,
) : () -> Any {
    /**
     * Each invoke repeats the call with the arguments captured when this object was built.
     */
    override fun invoke(): Any = movieDetailLambda(context, currentVersionCode, requiredVersionCode, id, release)
}

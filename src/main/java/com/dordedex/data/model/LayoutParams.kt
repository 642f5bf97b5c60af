/*
 * Groups card and skeleton widths and heights in Dp, and any of the four may be null.
 */
package com.dordedex.data.model

import androidx.compose.ui.unit.Dp

data class LayoutParams(
    val cardWidth: Dp?,
    val cardHeight: Dp?,
    val skeletonWidth: Dp?,
    val skeletonHeight: Dp?
)

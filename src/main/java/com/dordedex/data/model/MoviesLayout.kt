/*
 * Two layout choices, Horizontal then Grid; that declaration order sets their ordinals 0 and 1.
 */
package com.dordedex.data.model

enum class MoviesLayout {
    Horizontal,
    Grid
}

/*
 * Names the two sides, start or end, where an icon can sit.
 */
package com.dordedex.presentation.ui.components.common

enum class IconPosition { Start, End }

/*
 * Chooses which translucent background a Bubble draws behind its label.
 */
package com.dordedex.presentation.ui.components.common

enum class BubblePattern() {
    Brand,
    Dark,
}

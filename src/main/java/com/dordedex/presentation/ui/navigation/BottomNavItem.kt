/*
 * Holds one bottom navigation entry: a route string with integer icon and title values.
 */
package com.dordedex.presentation.ui.navigation

data class BottomNavItem(
    val route: String,
    val icon: Int,
    val title: Int
)

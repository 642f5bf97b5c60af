package com.dordedex.presentation.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dordedex.presentation.theme.Black40
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.ui.components.common.SvgIcon
import com.dordedex.presentation.ui.navigation.BottomNavItem
import com.dordedex.presentation.ui.navigation.currentRoute

/**
 * A reusable bottom navigation bar composable.
 *
 * This component renders a Material 3 `NavigationBar` with multiple navigation items
 * and handles navigation via a given `NavController` using route-based tracking.
 *
 * If a user clicks the already selected item, navigation is skipped.
 *
 * @param navController The `NavController` used for handling navigation actions.
 * @param items The list of [BottomNavItem]s to display as navigation destinations.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    items: List<BottomNavItem>
) {
    // Fixed 50dp height. Labels are hidden by alwaysShowLabel false and transparent text colors,
    // so items show icons only.
    NavigationBar(
        modifier = Modifier.height(50.dp),
        containerColor = Black40
    ) {
        // Read once and shared by every item, so the highlight and the click guard always compare
        // against the same route.
        val currentRoute = currentRoute(navController)

        items.forEach { item ->
            val selected = currentRoute == item.route

            NavigationBarItem(
                selected = selected,
                onClick = {
                    if (currentRoute != item.route) {
                        navController.navigate(item.route) {
                            // Reuses the destination when it is already on top of the back stack
                            // instead of pushing a second copy.
                            launchSingleTop = true
                            // Restores any state saved earlier for this destination rather than
                            // starting it fresh.
                            restoreState = true
                        }
                    }
                },
                icon = {
                    val iconTint = if (selected) BrandBase else Color.White
                    SvgIcon(
                        iconRes = item.icon,
                        contentDescription = stringResource(item.title),
                        tint = iconTint
                    )
                },
                alwaysShowLabel = false,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = BrandBase,
                    selectedTextColor = Color.Transparent,
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = Color.White,
                    unselectedTextColor = Color.Transparent,
                )
            )
        }
    }
}

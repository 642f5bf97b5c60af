/*
 * Draws the side navigation column: a rounded logo, then entries for search, home and catalogue
 * that navigate to their routes, then an exit entry pinned to the bottom that closes the hosting
 * activity. The current route is read from the nav controller and passed to every entry as
 * selectedRoute. Each route is a plain string written twice, in both the route and onClick
 * arguments, so renaming one means changing both.
 */
package com.dordedex.presentation.ui.components

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.dordedex.R
import com.dordedex.presentation.ui.navigation.currentRoute

@Composable
fun SideMenu(
    modifier: Modifier = Modifier,
    navController: NavController
) {
    val currentRoute = currentRoute(navController)

    val context = LocalContext.current

    Column(
        modifier = modifier.padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = stringResource(R.string.logotype),
            modifier =
                Modifier
                    .height(54.dp)
                    .width(110.dp)
                    .clip(RoundedCornerShape(8.dp))
        )

        // fillMaxSize gives this inner column the remaining height, which the weighted spacer
        // below needs in order to push the exit entry to the bottom.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MenuItem(
                route = "search_tv_tablet",
                selectedRoute = currentRoute,
                titleRes = R.string.search,
                iconRes = R.drawable.ic_search,
                onClick = { navController.navigate("search_tv_tablet") }
            )

            MenuItem(
                route = "home",
                selectedRoute = currentRoute,
                titleRes = R.string.main,
                iconRes = R.drawable.ic_home,
                onClick = { navController.navigate("home") }
            )

            MenuItem(
                route = "movies_list",
                selectedRoute = currentRoute,
                titleRes = R.string.catalogue,
                iconRes = R.drawable.ic_film,
                onClick = { navController.navigate("movies_list") }
            )

            // Takes all the leftover height in the inner column, so the exit entry sits at its
            // bottom.
            Spacer(Modifier.weight(1f))

            // The exit entry never navigates. Its click finishes the activity, and does nothing
            // when the composition context is not an Activity, because the safe cast then yields
            // null.
            MenuItem(
                route = "exit",
                selectedRoute = currentRoute,
                titleRes = R.string.exit,
                iconRes = R.drawable.ic_exit,
                onClick = {
                    (context as? Activity)?.finish()
                },
            )
        }
    }
}

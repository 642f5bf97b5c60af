/*
 * Holds seeAllLabel, a shared RowScope composable that emits the localized "all" text and then a
 * 20 dp right-arrow icon tinted BrandBase, so both sit side by side in the calling Row.
 */
package com.dordedex.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dordedex.R
import com.dordedex.presentation.theme.BrandBase
import com.dordedex.presentation.ui.components.common.SvgIcon

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSectionTitleKt {
    @JvmField
    val seeAllLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(R.string.all))

        // A null contentDescription keeps the icon out of accessibility announcements, so only the
        // text is read.
        SvgIcon(
            iconRes = R.drawable.ic_arrow_right,
            contentDescription = null,
            tint = BrandBase,
            modifier = Modifier.size(20.dp)
        )
    }
}

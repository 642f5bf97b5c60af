/*
 * Closed set of four singleton device kinds, so a when over them needs no else branch.
 */
package com.dordedex.data.model

sealed class DeviceType {
    data object TV : DeviceType()
    data object TabletLandscape : DeviceType()
    data object TabletPortrait : DeviceType()
    data object Phone : DeviceType()
}

/*
 * One-off update events; ShowToast, carrying message text, is the only variant.
 */
package com.dordedex.data.model

sealed class UpdateSideEffect {
    data class ShowToast(val message: String) : UpdateSideEffect()
}

package com.dordedex.presentation.viewmodel

// Side effect for one-time events like Toasts
sealed class MovieSideEffect {
    /**
     * Carries only the text; displaying the toast is left to whoever collects it.
     */
    data class ShowToast(val message: String) : MovieSideEffect()
}

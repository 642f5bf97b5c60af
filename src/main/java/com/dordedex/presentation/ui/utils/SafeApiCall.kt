package com.dordedex.presentation.ui.utils

import retrofit2.HttpException

suspend inline fun <T> safeApiCall(
    call: suspend () -> T,
    onHttpError: (Int) -> Unit = {},
    onOtherError: (Throwable) -> Unit = {}
): T? {
    return try {
        call()
    } catch (e: HttpException) {
        // Only the status code reaches the caller; either failure path returns null.
        onHttpError(e.code())
        null
    } catch (e: Exception) {
        onOtherError(e)
        null
    }
}

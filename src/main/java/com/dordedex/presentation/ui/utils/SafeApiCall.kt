package com.dordedex.presentation.ui.utils

import kotlin.coroutines.cancellation.CancellationException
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
    } catch (e: CancellationException) {
        // Cancellation is no failure: it goes on to cancel the caller.
        throw e
    } catch (e: Exception) {
        onOtherError(e)
        null
    }
}

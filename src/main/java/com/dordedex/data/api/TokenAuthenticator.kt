package com.dordedex.data.api

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Called by OkHttp on a 401. Returning null stops retrying and hands the 401 to the caller.
 */
class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // If this request has already failed 3 times, give up.
        if (response.responseCount() >= 3) return null

        // Fetch a new token synchronously (blocking call)
        val newToken = AuthManager.fetchTokenBlocking()

        // If failed to get token, give up
        if (newToken == null) return null

        // Only Authorization is replaced; the rest of the failed request is reused.
        return response.request.newBuilder()
            .header("Authorization", "Bearer $newToken")
            .build()
    }

    /**
     * Counts this response and its prior ones. A first 401 gives 1 and the third gives 3, so there
     * are at most two retries.
     */
    private fun Response.responseCount(): Int {
        var count = 1
        var priorResponse = this.priorResponse
        while (priorResponse != null) {
            count++
            priorResponse = priorResponse.priorResponse
        }
        return count
    }
}

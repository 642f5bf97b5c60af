package com.dordedex.data.api

import com.dordedex.data.model.AuthRequest

import kotlinx.coroutines.runBlocking

object AuthManager {
    var bearerToken: String? = null
        private set

    /**
     * A network call is made only while no token is cached. If it throws, the token stays null.
     */
    suspend fun fetchTokenIfNeeded() {
        if (bearerToken == null) {
            val response = RetrofitInstance.authApi.authenticate(
                AuthRequest("YOUR_API_KEY")
            )
            bearerToken = response.token
        }
    }

    /**
     * Blocks the calling thread, as OkHttp's synchronous Authenticator requires. Synchronized, so
     * a concurrent refresh cannot clear the token another thread has just fetched.
     */
    @Synchronized
    fun fetchTokenBlocking(): String? {
        return runBlocking {
            // Drop the rejected token so a fresh one is requested
            bearerToken = null
            // A refused or failed request leaves the token null, so the authenticator gives up
            // with the 401 instead of throwing on OkHttp's thread.
            runCatching { fetchTokenIfNeeded() }
            bearerToken
        }
    }
}

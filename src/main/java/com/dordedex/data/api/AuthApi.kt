/*
 * Retrofit endpoint posting an AuthRequest whose returned token AuthManager stores as the bearer
 * token.
 */
package com.dordedex.data.api

import com.dordedex.data.model.AuthRequest
import com.dordedex.data.model.AuthResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("authenticate")
    suspend fun authenticate(
        @Body body: AuthRequest
    ): AuthResponse
}

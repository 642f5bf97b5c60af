package com.dordedex.data.model

/**
 * AuthManager keeps token and sends it as "Bearer <token>".
 */
data class AuthResponse(
    val token: String
)

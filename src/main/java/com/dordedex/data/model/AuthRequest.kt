/*
 * Holds one API key string as an immutable value whose equality compares that string.
 */
package com.dordedex.data.model

data class AuthRequest(
    val apikey: String
)

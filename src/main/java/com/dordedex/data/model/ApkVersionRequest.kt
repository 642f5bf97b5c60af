/*
 * Holds one app identifier string as an immutable value whose equality compares that string.
 */
package com.dordedex.data.model

data class ApkVersionRequest(val app_id: String)

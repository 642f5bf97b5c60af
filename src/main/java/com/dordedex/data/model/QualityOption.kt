/*
 * Pairs a label with a URL string; equality and hashCode use both fields.
 */
package com.dordedex.data.model

data class QualityOption(val label: String, val url: String)

/*
 * Chooses one of three noun forms from a count's last digits, optionally prefixed with the count.
 * Zero yields null.
 */
package com.dordedex.data.funcs

fun getStringByCount(
    count: Int,
    singular: String,
    few: String,
    many: String,
    withNumber: Boolean
): String? {
    val result = when {
        count == 0 -> null
        // Example: 21 gives singular, 11 gives many, 23 gives few, 13 gives many.
        count % 10 == 1 && count % 100 != 11 -> singular
        count % 10 in 2..4 && (count % 100 !in 12..14) -> few
        else -> many
    }
    return when {
        result == null -> null
        withNumber -> "$count $result"
        else -> result
    }
}

/*
 * Holds one release's catalogue data: names, airing details, genres, credits, episodes, poster and
 * per-service identifiers such as imdb_id and kinopoisk_id.
 */
package com.dordedex.data.model

/**
 * Only id, the list fields and poster are non-null; episodes_total and season are typed as Number,
 * so callers must convert them before integer use.
 */
data class Release(
    val id: Int,
    val type: String?,
    val name: String?,
    val name_original: String?,
    val name_alternative: String?,
    val aired_on: String?,
    val description: String?,
    val year: Int?,
    val genres: List<Genre>,
    val voices: List<String>,
    val studios: List<String>,
    val countries: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    val episodes: List<Episode>,
    val episodes_total: Number?,
    val season: Number?,
    val poster: Poster,
    val imdb_id: String?,
    val shikimori_id: String?,
    val kinopoisk_id: String?,
    val anidub_id: String?,
    val dordedex_id: String?
)

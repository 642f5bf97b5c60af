/*
 * Retrofit suspend endpoints for release lists, single releases, catalogue search and the APK
 * update check. Paths resolve against API_URL, so every call passes through the traced,
 * bearer-token and logging OkHttp client in RetrofitInstance. The list calls share page and limit
 * paging.
 */
package com.dordedex.data.api

import com.dordedex.data.model.ApkVersionRequest
import com.dordedex.data.model.Release
import com.dordedex.data.model.ReleasesResponse
import com.dordedex.data.model.Update

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("v1/releases/announce")
    suspend fun getAnnounceReleases(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ReleasesResponse

    @GET("v1/releases/popular")
    suspend fun getPopularReleases(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ReleasesResponse

    @GET("v1/releases/latest")
    suspend fun getLatestReleases(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ReleasesResponse

    @GET("v1/releases/{id}")
    suspend fun getReleaseById(@Path("id") id: Int): Release

    /**
     * A null search leaves filter[search] out of the query, so the default call returns an
     * unfiltered page.
     */
    @GET("v1/releases")
    suspend fun getCatalogReleases(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filter[search]") search: String? = null
    ): ReleasesResponse

    @POST("v1/apk/version")
    suspend fun checkApkVersion(
        @Body request: ApkVersionRequest
    ): Update
}

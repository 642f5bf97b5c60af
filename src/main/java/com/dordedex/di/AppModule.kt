/*
 * Supplies the network API, repository interface, Room database and DAO to the singleton
 * component. The API service and the database are scoped, so each component keeps one of each. The
 * repository and DAO bindings are unscoped: each injection gets a new MovieRepository, and each
 * DAO request goes to the one database.
 */
package com.dordedex.di

import android.content.Context
import androidx.room.Room
import com.dordedex.data.api.ApiService
import com.dordedex.data.api.RetrofitInstance
import com.dordedex.data.local.AppDatabase
import com.dordedex.data.local.dao.EpisodeProgressDao
import com.dordedex.data.repository.IMovieRepository
import com.dordedex.data.repository.MovieRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Application-wide bindings. MovieRepository, GetMovieDetailsUseCase and the view models come from
 * their @Inject constructors.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApiService(): ApiService = RetrofitInstance.api

    /**
     * Unscoped, so each IMovieRepository request builds a new MovieRepository over the shared
     * ApiService.
     */
    @Provides
    fun provideMovieRepository(apiService: ApiService): IMovieRepository = MovieRepository(apiService)

    /**
     * One database for the app; AppDatabase_Impl is Room's generated implementation.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "dordedex.db").build()

    /**
     * Unscoped, but every DAO comes from the single scoped AppDatabase.
     */
    @Provides
    fun provideEpisodeProgressDao(db: AppDatabase): EpisodeProgressDao = db.episodeProgressDao()
}

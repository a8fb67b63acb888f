/*
 * Builds the app's shared singletons: the database, two OkHttp clients, a Retrofit over each
 * client, and one Retrofit service per API. The common client only adds headers and logging. The
 * auth client reads the logged user from the database on each request, moves the request to that
 * user's faculty host and adds the bearer token. It then adds the common headers and hands 401
 * replies to RefreshTokenAuthenticator. Both Retrofits share one JSON setup and one base URL, so
 * the host a service reaches depends only on the client behind its qualifier.
 */
package me.co.pririvex.udg

import android.content.Context
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.service.AttendanceService
import me.co.pririvex.udg.rest.service.AuthService
import me.co.pririvex.udg.rest.service.CalendarService
import me.co.pririvex.udg.rest.service.CarSharingService
import me.co.pririvex.udg.rest.service.ConfigService
import me.co.pririvex.udg.rest.service.DeviceService
import me.co.pririvex.udg.rest.service.ExamRegistrationService
import me.co.pririvex.udg.rest.service.GradeService
import me.co.pririvex.udg.rest.service.GroupsService
import me.co.pririvex.udg.rest.service.NewsService
import me.co.pririvex.udg.rest.service.NoteService
import me.co.pririvex.udg.rest.service.NotificationService
import me.co.pririvex.udg.rest.service.ScheduleService
import me.co.pririvex.udg.rest.service.StudentRegistryService
import me.co.pririvex.udg.rest.service.SubjectService
import me.co.pririvex.udg.util.Config
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit

/**
 * UdgApi: the university host (Config.authHost), no login. DynamicApi: requests built on the same
 * base are sent to the logged user's faculty host with the user's bearer token, and a 401 runs
 * RefreshTokenAuthenticator.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * JSON fields that a model lacks are skipped instead of failing decoding. Both Retrofits use
     * this setup.
     */
    val json = Json { ignoreUnknownKeys = true }

    /** The response itself counts 1, each earlier response of the same call 1 more. */
    fun retryResponsesCount(response: Response): Int =
        generateSequence(response) { it.priorResponse }.count()

    /**
     * A fresh builder on every call, so interceptors added for one client never reach the other.
     */
    fun buildCommonHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    /**
     * header replaces any Accept value already set instead of adding a second one.
     */
    fun addCommonHeaders(request: Request): Request =
        request.newBuilder().header("Accept", "application/json").build()

    @OptIn(ExperimentalSerializationApi::class)
    private fun buildRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(Config.authHost)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): UdgDatabase = UdgDatabase.createInstance(context)

    @Provides
    @Singleton
    @CommonInterceptor
    fun provideInterceptor(): Interceptor = CommonHeadersInterceptor

    @Provides
    @Singleton
    @AuthInterceptor
    fun provideAuthInterceptor(database: UdgDatabase): Interceptor = Interceptor { chain ->
        val user = runBlocking { database.userDao().getLoggedUser().firstOrNull() }
        val request = chain.request()
        val builder = request.newBuilder()
        // A stored host that OkHttp cannot parse gives null, so the request keeps the university
        // host.
        val host = user?.facultyHost?.toHttpUrlOrNull()
        // Only requests on the placeholder base move; a full @Url (the logins) keeps its host.
        if (host != null && request.url.host == Config.authHost.toHttpUrl().host) {
            // Path and query stay as they are. Scheme, host and port come from the faculty host,
            // whose port is the scheme default when none is written.
            builder.url(request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build())
        }
        // The token is added whenever one is stored, including on full @Url requests whose host
        // was not changed.
        user?.accessToken?.let { builder.header("Authorization", "Bearer $it") }
        chain.proceed(builder.build())
    }

    @Provides
    @Singleton
    fun provideRefreshTokenAuthenticator(database: UdgDatabase, preferenceManager: PreferenceManager): Authenticator =
        RefreshTokenAuthenticator(database, preferenceManager)

    @Provides
    @Singleton
    @CommonClient
    fun provideCommonHttpClient(@CommonInterceptor interceptor: Interceptor): OkHttpClient =
        buildCommonHttpClientBuilder().addInterceptor(interceptor).build()

    @Provides
    @Singleton
    @AuthClient
    fun provideDynamicHostHttpClient(
        @CommonInterceptor interceptor: Interceptor,
        @AuthInterceptor authInterceptor: Interceptor,
        authenticator: Authenticator,
    ): OkHttpClient = buildCommonHttpClientBuilder()
        .addInterceptor(authInterceptor)
        .addInterceptor(interceptor)
        .authenticator(authenticator)
        .build()

    @Provides
    @Singleton
    @UdgApi
    fun provideRetrofit(@CommonClient client: OkHttpClient): Retrofit = buildRetrofit(client)

    @Provides
    @Singleton
    @DynamicApi
    fun provideDynamicUrlRetrofit(@AuthClient client: OkHttpClient): Retrofit = buildRetrofit(client)

    @Provides
    @Singleton
    fun provideConfigService(@UdgApi retrofit: Retrofit): ConfigService = retrofit.create(ConfigService::class.java)

    @Provides
    @Singleton
    @UdgApi
    fun provideUniversityNewsService(@UdgApi retrofit: Retrofit): NewsService = retrofit.create(NewsService::class.java)

    @Provides
    @Singleton
    @DynamicApi
    fun provideFacultyNewsService(@DynamicApi retrofit: Retrofit): NewsService = retrofit.create(NewsService::class.java)

    @Provides
    @Singleton
    fun provideAuthService(@DynamicApi retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)

    @Provides
    @Singleton
    fun provideDeviceService(@DynamicApi retrofit: Retrofit): DeviceService = retrofit.create(DeviceService::class.java)

    @Provides
    @Singleton
    fun provideNotificationService(@DynamicApi retrofit: Retrofit): NotificationService =
        retrofit.create(NotificationService::class.java)

    @Provides
    @Singleton
    fun provideCalendarService(@DynamicApi retrofit: Retrofit): CalendarService = retrofit.create(CalendarService::class.java)

    @Provides
    @Singleton
    fun provideAttendanceService(@DynamicApi retrofit: Retrofit): AttendanceService =
        retrofit.create(AttendanceService::class.java)

    @Provides
    @Singleton
    fun provideCarSharingService(@DynamicApi retrofit: Retrofit): CarSharingService =
        retrofit.create(CarSharingService::class.java)

    @Provides
    @Singleton
    fun provideExamRegistrationService(@DynamicApi retrofit: Retrofit): ExamRegistrationService =
        retrofit.create(ExamRegistrationService::class.java)

    @Provides
    @Singleton
    fun provideGradeService(@DynamicApi retrofit: Retrofit): GradeService = retrofit.create(GradeService::class.java)

    @Provides
    @Singleton
    fun provideGroupsService(@DynamicApi retrofit: Retrofit): GroupsService = retrofit.create(GroupsService::class.java)

    @Provides
    @Singleton
    fun provideStudentRegistryService(@DynamicApi retrofit: Retrofit): StudentRegistryService =
        retrofit.create(StudentRegistryService::class.java)

    @Provides
    @Singleton
    fun provideSubjectService(@DynamicApi retrofit: Retrofit): SubjectService = retrofit.create(SubjectService::class.java)

    @Provides
    @Singleton
    fun provideScheduleService(@DynamicApi retrofit: Retrofit): ScheduleService = retrofit.create(ScheduleService::class.java)

    @Provides
    @Singleton
    fun provideNoteService(@DynamicApi retrofit: Retrofit): NoteService = retrofit.create(NoteService::class.java)
}

package com.dornevia.mod.network.di

import okhttp3.Interceptor
import com.dornevia.mod.network.di.feature.auth.networkAuthModule
import com.dornevia.mod.network.di.feature.chat.networkChatModule
import com.dornevia.mod.network.di.feature.config.networkConfigModule
import com.dornevia.mod.network.di.feature.demoClass.networkDemoClassModule
import com.dornevia.mod.network.di.feature.emotion.networkEmotionModule
import com.dornevia.mod.network.di.feature.fcm.networkFcmModule
import com.dornevia.mod.network.di.feature.hashtag.networkHashtagModule
import com.dornevia.mod.network.di.feature.income.networkIncomeModule
import com.dornevia.mod.network.di.feature.level.networkLevelModule
import com.dornevia.mod.network.di.feature.notification.networkNotificationModule
import com.dornevia.mod.network.di.feature.profile.networkProfileModule
import com.dornevia.mod.network.di.feature.report.networkReportModule
import com.dornevia.mod.network.di.feature.room.networkRoomModule
import com.dornevia.mod.network.di.feature.splash.networkSplashModule
import com.dornevia.mod.network.di.feature.topic.networkTopicModule
import com.dornevia.mod.network.di.feature.tracking.networkTrackingModule
import com.dornevia.mod.network.di.feature.upload.networkUploadModule
import com.dornevia.mod.network.retrofit.HeaderAuthenticationInterceptor
import com.dornevia.mod.network.retrofit.HeaderInterceptor
import com.dornevia.mod.network.retrofit.loggingInterceptor
import com.dornevia.mod.network.retrofit.okHttpClient
import com.dornevia.mod.network.retrofit.okHttpClientAuthentication
import com.dornevia.mod.network.retrofit.retrofit
import org.koin.dsl.module
import org.koin.core.qualifier.named

/**
 * Koin DI 모듈 정의
 *
 * ## Koin에서의 Named Qualifier
 * - named("RETROFIT_NORMAL") 또는 named("OKHTTP_NORMAL")
 * - get(named("RETROFIT_NORMAL")) 또는 get(named("OKHTTP_NORMAL"))
 *
 * @param baseUrl API 서버 기본 URL
 * @param isDebug 디버그 모드 여부
 */
fun createNetworkModule(
    baseUrl: String,
    isDebug: Boolean = false
) = arrayOf(
    module {
        // Interceptor - 인증 헤더
        single<Interceptor> { HeaderAuthenticationInterceptor(get(named("VERSION_NAME")), get(), get()) }

        // Interceptor - 일반 헤더
        single<Interceptor>(named("OKHTTP_NORMAL")) { HeaderInterceptor(get(named("VERSION_NAME")), get()) }

        // Interceptor - 로깅
        single { loggingInterceptor(isDebug) }

        // OkHttpClient - 인증 있음
        single { okHttpClientAuthentication(get(), get()) }

        // Retrofit - 기본 (named 없음)
        single { retrofit(baseUrl, get()) }

        // OkHttpClient - 일반 (인증 불필요한 API용)
        single(named("OKHTTP_NORMAL")) { okHttpClient(get(named("OKHTTP_NORMAL")), get()) }

        // Retrofit - 일반 (인증 불필요한 API용)
        single(named("RETROFIT_NORMAL")) { retrofit(baseUrl, get(named("OKHTTP_NORMAL"))) }
    },
    networkAuthModule, // Auth feature module
    networkConfigModule, // Config feature module
    networkSplashModule, // Splash feature module
    networkProfileModule, // Profile feature module
    networkUploadModule, // Upload feature module
    networkTopicModule, // Topic feature module
    networkRoomModule, // Room feature module
    networkFcmModule, // FCM feature module
    networkChatModule, // Chat feature module
    networkEmotionModule, // Emotion feature module
    networkTrackingModule, // Tracking feature module
    networkReportModule, // Report feature module
    networkIncomeModule, // Income feature module
    networkLevelModule, // Level feature module
    networkNotificationModule, // Notification feature module
    networkHashtagModule, // Hashtag feature module
    networkDemoClassModule, // 시연용 수업 feature module
)

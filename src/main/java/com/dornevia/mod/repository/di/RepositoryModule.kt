/*
 * Binds each domain repository interface to its implementation in a Koin module, so callers ask
 * for the interface and receive the concrete class. Every binding is a factory, so each injection
 * builds a new repository and no state is shared between callers through this module. Constructor
 * arguments are filled by get(), which Koin resolves from definitions in whatever other modules
 * are loaded alongside this one.
 */
package com.dornevia.mod.repository.di

import com.dornevia.mod.domain.auth.RepositoryAuth
import com.dornevia.mod.domain.chat.RepositoryChat
import com.dornevia.mod.domain.config.RepositoryConfig
import com.dornevia.mod.domain.demoClass.RepositoryDemoClass
import com.dornevia.mod.domain.emotion.RepositoryEmotion
import com.dornevia.mod.domain.fcm.RepositoryFcm
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.domain.income.RepositoryIncome
import com.dornevia.mod.domain.level.RepositoryLevel
import com.dornevia.mod.domain.notification.RepositoryNotification
import com.dornevia.mod.domain.profile.RepositoryProfile
import com.dornevia.mod.domain.room.RepositoryRoom
import com.dornevia.mod.domain.splash.RepositorySplash
import com.dornevia.mod.domain.topic.RepositoryTopic
import com.dornevia.mod.domain.tracking.RepositoryTracking
import com.dornevia.mod.domain.upload.RepositoryUpload
import com.dornevia.mod.repository.RepositoryAuthImpl
import com.dornevia.mod.repository.RepositoryChatImpl
import com.dornevia.mod.repository.RepositoryConfigImpl
import com.dornevia.mod.repository.RepositoryDemoClassImpl
import com.dornevia.mod.repository.RepositoryEmotionImpl
import com.dornevia.mod.repository.RepositoryFcmImpl
import com.dornevia.mod.repository.RepositoryHashtagImpl
import com.dornevia.mod.repository.RepositoryIncomeImpl
import com.dornevia.mod.repository.RepositoryLevelImpl
import com.dornevia.mod.repository.RepositoryNotiImpl
import com.dornevia.mod.repository.RepositoryProfileImpl
import com.dornevia.mod.repository.RepositoryRoomImpl
import com.dornevia.mod.repository.RepositorySplashImpl
import com.dornevia.mod.repository.RepositoryTopicImpl
import com.dornevia.mod.repository.RepositoryTrackingImpl
import com.dornevia.mod.repository.RepositoryUploadImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A dependency that no loaded module provides fails only when that repository is first requested,
 * not when this module is declared.
 */
val repositoryModule = module {
    // The first argument is looked up by the qualifier "VERSION_NAME" rather than by type, so a
    // definition with that exact name must exist; the other four are resolved by type.
    factory<RepositorySplash> {
        RepositorySplashImpl(
            get(named("VERSION_NAME")),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Each unqualified get() infers its type from the constructor parameter in the same position,
    // so reordering or adding parameters changes what is looked up.
    factory<RepositoryConfig> {
        RepositoryConfigImpl(
            get(),
            get(),
        )
    }

    factory<RepositoryAuth> {
        RepositoryAuthImpl(
            get(),
            get(),
            get()
        )
    }

    factory<RepositoryProfile> {
        RepositoryProfileImpl(
            get(), get()
        )
    }

    factory<RepositoryUpload> {
        RepositoryUploadImpl(
            get(), get()
        )
    }

    factory<RepositoryTopic> {
        RepositoryTopicImpl(
            get(), get()
        )
    }

    factory<RepositoryRoom> {
        RepositoryRoomImpl(
            get(), get(), get()
        )
    }

    factory<RepositoryFcm> {
        RepositoryFcmImpl(
            get(), get()
        )
    }

    factory<RepositoryChat> {
        RepositoryChatImpl(
            get(), get()
        )
    }

    factory<RepositoryEmotion> {
        RepositoryEmotionImpl(
            get(), get()
        )
    }

    factory<RepositoryTracking> {
        RepositoryTrackingImpl(
            get()
        )
    }

    factory<RepositoryIncome> {
        RepositoryIncomeImpl(
            get(),
        )
    }

    factory<RepositoryLevel> {
        RepositoryLevelImpl(
            get(),
            get(),
        )
    }

    // The bound interface and the implementation class have differently shaped names; only the
    // type parameter decides what callers request.
    factory<RepositoryNotification> {
        RepositoryNotiImpl(
            get()
        )
    }

    factory<RepositoryHashtag> {
        RepositoryHashtagImpl(
            get(),
            get(),
        )
    }

    // Like every other binding here, this is a factory, so each injection builds a new instance.
    factory<RepositoryDemoClass> {
        RepositoryDemoClassImpl(
            get()
        )
    }
}

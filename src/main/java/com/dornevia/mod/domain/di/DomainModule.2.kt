package com.dornevia.mod.domain.di

import com.dornevia.mod.domain.auth.UseCaseForgotPassword
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.domain.auth.UseCaseLogout
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.auth.UseCaseRefreshToken
import com.dornevia.mod.domain.auth.UseCaseResetPassword
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.domain.auth.UseCaseVerifyForgotPassword
import com.dornevia.mod.domain.profile.UseCaseGetOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseMyInformation
import com.dornevia.mod.domain.profile.UseCaseUpdateOnlineStatus
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.domain.splash.UseCaseCheckVersion
import com.dornevia.mod.domain.splash.UseCaseSplash
import com.dornevia.mod.domain.topic.UseCaseTopicDetails
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicOnGoingOneOne
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingGroups
import com.dornevia.mod.domain.topic.UseCaseTopicUpComingOneOne
import com.dornevia.mod.domain.upload.UseCaseUploadImage
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module that registers every use case as a factory, so each injection creates a new instance
 * and no use case state is shared between screens. Each constructor takes one dependency resolved
 * by type through get(); startup fails at resolution time if no binding for that type exists in
 * another loaded module.
 */
val domainModule: Module = module {
    // Auth Domain
    factory { UseCaseSignUp(get()) }
    factory { UseCaseLogin(get()) }
    factory { UseCaseLogout(get()) }
    factory { UseCaseForgotPassword(get()) }
    factory { UseCaseVerifyForgotPassword(get()) }
    factory { UseCaseResetPassword(get()) }
    // Refresh and logout-refresh use cases are factories too, so any coordination between
    // concurrent token refreshes has to live in the injected dependency, not in these instances.
    factory { UseCaseRefreshToken(get()) }
    factory { UseCaseLogoutRefreshToken(get()) }

    // Profile Domain
    factory { UseCaseMyInformation(get()) }
    factory { UseCaseUpdateProfile(get()) }
    factory { UseCaseUpdatePassword(get()) }
    factory { UseCaseGetOnlineStatus(get()) }
    factory { UseCaseUpdateOnlineStatus(get()) }

    // Splash Domain
    factory { UseCaseCheckVersion(get()) }
    factory { UseCaseSplash(get()) }

    // Upload Domain
    factory { UseCaseUploadImage(get()) }

    // Topic Domain
    factory { UseCaseTopicUpComingOneOne(get()) }
    factory { UseCaseTopicUpComingGroups(get()) }
    factory { UseCaseTopicOnGoingOneOne(get()) }
    factory { UseCaseTopicOnGoingGroups(get()) }
    factory { UseCaseTopicDetails(get()) }
}

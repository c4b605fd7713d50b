/*
 * Builds the list of Koin modules that make up the app's dependency graph. It starts with one
 * inline module for app-level values and the main view model, then adds the network module, the
 * shared data modules and one module per feature. Nothing is created while the list is built; each
 * definition runs only when something resolves it.
 */
package com.dornevia.mod.di

import android.content.Context

import com.dornevia.mod.BituApplication
import com.dornevia.mod.MainViewModel
import com.dornevia.mod.R
import com.dornevia.mod.account.di.featureAccountModule
import com.dornevia.mod.domain.di.domainModule
import com.dornevia.mod.forgotpassword.di.featureForgotPasswordModule
import com.dornevia.mod.hashtag.di.featureHashtagModule
import com.dornevia.mod.history.di.featureHistoryModule
import com.dornevia.mod.home.di.featureTopicModule
import com.dornevia.mod.income.di.featureIncomeModule
import com.dornevia.mod.level.di.featureLevelModule
import com.dornevia.mod.local.di.localModule
import com.dornevia.mod.login.di.featureLoginModule
import com.dornevia.mod.mqtt.di.mqttModule
import com.dornevia.mod.network.di.createNetworkModule
import com.dornevia.mod.notification.di.featureNotificationModule
import com.dornevia.mod.repository.di.repositoryModule
import com.dornevia.mod.room.di.featureCallingModule
import com.dornevia.mod.room.di.featureRoomModule
import com.dornevia.mod.signup.di.featureSignUpModule
import com.dornevia.mod.splash.di.featureSplashModule
import com.dornevia.mod.support.di.featureSupportModule
import com.dornevia.mod.updatePassword.di.featureUpdatePasswordModule
import com.dornevia.mod.updateProfile.di.featureUpdateProfileModule
import com.dornevia.mod.userRating.di.featureUserRatingModule

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun appComponent(context: Context): List<Module> =
    mutableListOf<Module>().also {
        it += module {
            // Because several String bindings exist, each is told apart by its named qualifier,
            // and a lookup without the matching name will not reach it.
            factory<String>(named("VERSION_NAME")) {
                "6.0.10"
            }
            factory<String>(named("default_web_client_id")) {
                // The resource is read from the given context each time this factory is resolved.
                context.getString(R.string.default_web_client_id)
            }
            // The cast runs only at resolution, so a context that is not BituApplication fails
            // then rather than while the list is built.
            factory(qualifier = named("GlobalScope")) {
                (context as BituApplication).applicationScope
            }
            viewModel {
                // Each of the ten get() calls is resolved by its constructor parameter type, so
                // each type needs a definition in one of the modules in this list.
                MainViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
        // The base URL comes from the JVM property mod.api.url when it is set; otherwise the
        // literal default is used.
        it += createNetworkModule(System.getProperty("mod.api.url", "https://api.app.example/v1.2/"), false)

        it += domainModule
        it += mqttModule
        it += localModule
        it += repositoryModule

        //load all feature modules
        it += featureSplashModule
        it += featureLoginModule
        it += featureAccountModule
        it += featureForgotPasswordModule
        it += featureSignUpModule
        it += featureTopicModule
        it += featureCallingModule
        it += featureRoomModule
        it += featureUpdatePasswordModule
        it += featureUpdateProfileModule
        it += featureSupportModule
        it += featureIncomeModule
        it += featureLevelModule
        it += featureUserRatingModule
        it += featureNotificationModule
        it += featureHistoryModule
        it += featureHashtagModule
    }

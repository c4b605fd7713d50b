package com.dornevia.mod.local.di

import android.content.Context
import android.content.SharedPreferences
import com.dornevia.mod.local.DeviceManager
import com.dornevia.mod.local.LocalStorage
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every binding is single, so each type is created once and shared.
 */
val localModule = module {
    // The current module will be used to define
    // all dependencies related of local data source

    /** The following algorithm were going to do:
     *
     * 1. Create single instance (The single key word is used because we just need one)
     * 2. Define the type of the result from injection in injection => as we need to get an object
     * 3. Inside the injection block define the injected inputs with type
     * and follow the order used when injecting in the class.
     */

    // Shared Preferences as Single designed for one instance
    single<SharedPreferences> {
        // The file is readable only by this app; changing the name starts from empty preferences.
        get<Context>().getSharedPreferences("kotlincodes", Context.MODE_PRIVATE)
    }

    // Device Manager
    single<DeviceManager> {
        DeviceManager(get<Context>())
    }

    // Local Storage
    single<LocalStorage> {
        // Argument order must match the LocalStorage constructor; the scope needs a CoroutineScope
        // bound under the "GlobalScope" qualifier in another module, or resolution fails.
        LocalStorage(
            get<SharedPreferences>(),
            get<DeviceManager>(),
            get<CoroutineScope>(named("GlobalScope"))
        )
    }
}

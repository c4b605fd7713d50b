/*
 * Registers two Koin singletons: a config built once from LocalStorage, and a manager taking that
 * config, two type-resolved dependencies and the scope qualified "GlobalScope".
 */
package com.dornevia.mod.mqtt.di

import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.mqtt.MqttClientConfig
import com.dornevia.mod.mqtt.MqttClientManager
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mqttModule = module {
    single<MqttClientConfig> { MqttClientConfig().create(get<LocalStorage>()) }
    single<MqttClientManager> {
        MqttClientManager(
            get(),
            get<MqttClientConfig>(),
            get(),
            get(qualifier = named("GlobalScope"))
        )
    }
}

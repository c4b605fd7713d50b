/*
 * Each invocation asks Koin, through the wrapped component, for a MqttClientManager using the
 * stored optional qualifier and parameters. It returns the resolved instance typed as Any?.
 */
package com.dornevia.mod.room.service

import android.content.ComponentCallbacks
import com.dornevia.mod.mqtt.MqttClientManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MqttClientManagerInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? =
        thisInject.get<MqttClientManager>(qualifier = qualifier, parameters = parameters)
}

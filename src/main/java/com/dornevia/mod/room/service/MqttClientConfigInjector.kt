/*
 * Each invocation asks Koin, through the wrapped component, for a MqttClientConfig using the
 * optional qualifier and parameters it was built with. It returns the resolved object typed as
 * Any?.
 */
package com.dornevia.mod.room.service

import android.content.ComponentCallbacks
import com.dornevia.mod.mqtt.MqttClientConfig
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MqttClientConfigInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? =
        thisInject.get<MqttClientConfig>(qualifier = qualifier, parameters = parameters)
}

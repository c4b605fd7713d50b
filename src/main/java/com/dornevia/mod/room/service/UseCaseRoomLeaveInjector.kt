/*
 * On every invocation, fetches UseCaseRoomLeave from Koin through the wrapped component, using the
 * optional qualifier and parameters it holds. It returns the instance typed as Any?.
 */
package com.dornevia.mod.room.service

import android.content.ComponentCallbacks
import com.dornevia.mod.domain.room.UseCaseRoomLeave
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UseCaseRoomLeaveInjector(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? =
        thisInject.get<UseCaseRoomLeave>(qualifier = qualifier, parameters = parameters)
}

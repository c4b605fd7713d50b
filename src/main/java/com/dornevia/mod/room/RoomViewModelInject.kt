/*
 * Provider that fetches RoomViewModel from the Koin container of a ComponentCallbacks owner, with
 * the stored qualifier and parameters. It resolves through a plain container get and not through a
 * ViewModel store owner.
 */
package com.dornevia.mod.room

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.dornevia.mod.room.viewmodel.RoomViewModel
import kotlin.jvm.internal.Lambda

public class RoomViewModelInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<RoomViewModel>(0), Function0<RoomViewModel> {
    override fun invoke(): RoomViewModel {
        return callbacks.getKoin().get(RoomViewModel::class, qualifier, parameters)
    }
}

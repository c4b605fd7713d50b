package com.dornevia.mod.updateProfile

import android.content.ComponentCallbacks
import d7.b_2

private class UpdateProfileViewModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qg.a_2?,
    private val parameters: (() -> pg.a_2)?,
) : () -> Any? {
    /**
     * Resolves UpdateProfileViewModel from Koin, forwarding the optional qualifier and parameters.
     */
    override fun invoke(): Any? {
        return b_2.h(callbacks).b(UpdateProfileViewModel::class, qualifier, parameters)
    }
}

package com.dornevia.mod.updateProfile

import android.content.ComponentCallbacks
import com.dornevia.mod.local.LocalStorage
import d7.b_2

private class LocalStorageInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qg.a_2?,
    private val parameters: (() -> pg.a_2)?,
) : () -> Any? {
    /**
     * Resolves LocalStorage from the Koin scope tied to these component callbacks.
     */
    override fun invoke(): Any? {
        return b_2.h(callbacks).b(LocalStorage::class, qualifier, parameters)
    }
}

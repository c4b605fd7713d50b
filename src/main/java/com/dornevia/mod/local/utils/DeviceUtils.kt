package com.dornevia.mod.local.utils

import android.os.Build

/** True on Xiaomi devices, which run MIUI. */
fun isMiUi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

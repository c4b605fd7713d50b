package com.dornevia.mod.common.base

import androidx.appcompat.app.AppCompatActivity

/** The app's activities share this AppCompat base. */
abstract class BaseActivity : AppCompatActivity()

package com.android.launcher3

import android.content.Context
import projekt.launcher.App

/** The app's one LauncherPrefs, reached from any context. */
val Context.launcherPrefs: LauncherPrefs get() = (applicationContext as App).launcherPrefs

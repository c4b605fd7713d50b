/*
 * Opens a URI, preferring a non-browser app that handles it and falling back to a Chrome Custom
 * Tab when none does. On API 30 and newer a platform flag restricting resolution to non-browser
 * activities decides this; on older versions the package manager is queried and the URI's handlers
 * are compared against the set of generic http browsers. The fallback styles the tab with the same
 * color rules as ChromeCustomTab.show, and failures there are printed rather than thrown.
 */
package com.dornevia.mod.common.view.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.toBitmap
import com.dornevia.mod.common.R

fun launchUri(
    context: Context?,
    uri: Uri?,
    color: Int? = Color.WHITE,
    closeButtonIconId: Int? = R.drawable.ic_arrow_back_black,
    nightMode: Boolean = true,
    showTitle: Boolean = true) {
    if (context == null) {
        return
    }
    // On older versions a null uri skips the native path and goes straight to the fallback.
    val success = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        launchNativeApi30(context, uri)
    } else {
        uri != null && launchNativeBeforeApi30(context, uri)
    }
    if (!success) {
        try {
            val builder = CustomTabsIntent.Builder()
            // A null color sets no color scheme params at all.
            if (color != null) {
                val state = CustomTabColorSchemeParams.Builder()
                // Forces full alpha on toolbar and navigation bar, so 0x00FFFFFF becomes
                // 0xFFFFFFFF; the secondary toolbar keeps the given alpha.
                val navBarColor = 0xff000000.toInt() or color
                val toolbarColor = 0xff000000.toInt() or color
                val secondaryToolbarColor = color
                state.setToolbarColor(toolbarColor).
                    setSecondaryToolbarColor(secondaryToolbarColor).
                    setNavigationBarColor(navBarColor)
                builder.setDefaultColorSchemeParams(state.build())
            }
            val colorScheme = if (nightMode) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT
            // Throws IllegalArgumentException for values outside 0..2
            builder.setColorScheme(colorScheme)
            builder.setShowTitle(showTitle)
            closeButtonIconId?.let {
                AppCompatResources.getDrawable(context, it)?.let { iconDrawable ->
                    builder.setCloseButtonIcon(iconDrawable.toBitmap())
                }
            }
            // A null uri makes this throw, which the catch below absorbs, so nothing opens.
            builder.build().launchUrl(context, uri!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@RequiresApi(api = Build.VERSION_CODES.R)
fun launchNativeApi30(context: Context, uri: Uri?): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, uri)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                .or(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        )
    return try {
        context.startActivity(intent)
        true
    } catch (ignore: ActivityNotFoundException) {
        false
    }
}

private fun launchNativeBeforeApi30(context: Context, uri: Uri): Boolean {
    val pm = context.packageManager
    // An http URI with an empty host resolves to the installed browser packages.
    val browsers = pm.queryIntentActivities(
        Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null)),
        0
    ).let { extractPackageNames(it) }

    val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
    val nonBrowserApps = pm.queryIntentActivities(intent, 0).let {
        extractPackageNames(it)
    }
    // Keeps packages that can open the URI but are not browsers: handlers {A, B} minus browsers
    // {B} leaves {A}, so the intent is started; the intent itself is not restricted to those
    // packages.
    return (nonBrowserApps.toMutableSet().apply { removeAll(browsers) }).let { diffs ->
        if (diffs.isEmpty()) {
            false
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        }
    }
}

/**
 * Collapses matching activities to package names, so a package with several matches counts once.
 */
private fun extractPackageNames(list: List<ResolveInfo>): Set<String> =
    HashSet<String>().apply {
        list.forEach { add(it.activityInfo.packageName) }
    }

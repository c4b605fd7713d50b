/*
 * Checks whether every permission in a list is currently granted to the given context.
 */
package com.dornevia.mod.choosePhotoHelper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtilsKt {
    public static final boolean hasPermissions(Context context, String... permissionList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionList, "permissionList");
        // Runtime permissions do not exist below Android M, so every permission counts as granted
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] $this$all$iv = permissionList;
        boolean allGranted = false;
        int i = 0;
        // Stops at the first permission not granted and returns false. An empty list never enters
        // the failing branch and returns true.
        while (true) {
            if (i >= $this$all$iv.length) {
                allGranted = true;
                break;
            } else if (ContextCompat.checkSelfPermission(context, $this$all$iv[i]) != PackageManager.PERMISSION_GRANTED) {
                break;
            } else {
                i++;
            }
        }
        return allGranted;
    }
}

/*
 * Describes an available app update through abstract accessors, and picks which PendingIntent
 * should launch an update flow for a requested update type. getPendingIntentFor tries the type's
 * primary intent first. It uses the matching fallback intent only when isOptionAllowed approves
 * the options.
 */
package app.update;

import android.app.PendingIntent;

public abstract class AppUpdateInfo {

    public abstract int getTotalBytesToDownload();

    public abstract int getBytesDownloadedCount();

    public abstract long getMaxAgeMillis();

    public abstract int getInstallStatus();

    public abstract Integer bytesDownloaded();

    public abstract PendingIntent flexiblePendingIntent();

    public abstract PendingIntent immediatePendingIntent();

    public abstract int updateAvailability();

    public abstract String packageName();

    public abstract long availableVersionCode();

    public abstract long lastUpdateTime();

    public abstract PendingIntent flexibleFallbackIntent();

    public abstract PendingIntent immediateFallbackIntent();

    public abstract long getBytesDownloaded();

    /**
     * Type 0 is served from the immediate intents and type 1 from the flexible ones; any other
     * type yields null. For example, with type 0, no immediate intent and options that disallow
     * asset pack deletion, the result is null and the fallback is never read.
     */
    public final PendingIntent getPendingIntentFor(AppUpdateOptions options) {
        PendingIntent pendingIntent;
        if (options.getAppUpdateType() == 0) {
            if (immediatePendingIntent() != null) {
                return immediatePendingIntent();
            }
            if (isOptionAllowed(options)) {
                pendingIntent = immediateFallbackIntent();
            } else {
                pendingIntent = null;
            }
            return pendingIntent;
        } else if (options.getAppUpdateType() != 1) {
            return null;
        } else {
            if (flexiblePendingIntent() != null) {
                return flexiblePendingIntent();
            }
            if (isOptionAllowed(options)) {
                return flexibleFallbackIntent();
            }
            return null;
        }
    }

    public final boolean isOptionAllowed(AppUpdateOptions options) {
        return options.isAssetPackDeletionAllowed() && availableVersionCode() <= getMaxAgeMillis();
    }
}

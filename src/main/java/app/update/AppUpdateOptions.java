/*
 * Builds update options for an update type, always with asset pack deletion disallowed, and throws
 * IllegalStateException naming any required property left unset.
 */
package app.update;

public abstract class AppUpdateOptions {

    public static AppUpdateOptions create(int appUpdateType) {
        String str = "";
        Integer cast = appUpdateType;
        Boolean bool = false;

        if (cast == null) {
            str = str.concat(" appUpdateType");
        }
        if (bool == null) {
            str = String.valueOf(str).concat(" allowAssetPackDeletion");
        }
        if (str.isEmpty()) {
            return new AppUpdateOptionsImpl(cast, bool);
        }
        // The message lists each missing property after the prefix, for example "Missing required
        // properties: appUpdateType".
        throw new IllegalStateException(str.length() != 0 ? "Missing required properties:".concat(str) : new String("Missing required properties:"));
    }

    public abstract int getAppUpdateType();

    public abstract boolean isAssetPackDeletionAllowed();
}

/*
 * Keeps a Context for its users and offers a recursive byte count of a file tree.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class DirectorySizer {
    public final Context context;

    public DirectorySizer(Context context) {
        this.context = context;
    }

    // Sums the sizes of all files below the given one.
    public static long getDirectorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long j = 0;
        File[] listFiles = file.listFiles();
        // listFiles returns null when a directory cannot be listed, so such a directory counts as
        // 0. A directory holding 10- and 20-byte files and a subfolder with a 5-byte file totals
        // 35.
        if (listFiles != null) {
            for (File file2 : listFiles) {
                j += getDirectorySize(file2);
            }
        }
        return j;
    }
}

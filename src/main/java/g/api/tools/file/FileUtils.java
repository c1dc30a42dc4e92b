/*
 * Recursive helpers over a directory tree: deleteFiles empties a directory depth first, and sizeOf
 * sums the file lengths under a path.
 */
package g.api.tools.file;

import java.io.File;

public class FileUtils {

    /**
     * Told of each file deleteFiles removes.
     */
    public interface DeleteCallback {
        void onDeleted(File file);
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    public static void deleteFiles(File dir, DeleteCallback callback) {
        // A null dir, a path that is not a directory, or a failed listing gives null, so nothing
        // is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory.
                deleteFiles(file, callback);
            }
            if (file.delete() && callback != null) {
                callback.onDeleted(file);
            }
        }
    }

    /**
     * Total bytes of the files under file.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles can return null on an I/O error; that directory then counts as 0.
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}

/*
 * Runs FileUtils.sizeOf off the main thread on the first directory passed to execute. It then sets
 * the formatted string on the view on the main thread.
 */
package g.api.tools.file;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * Measures a directory in the background and shows its size, e.g. "1.5MB", in the text view.
 */
public class CacheSizeTask extends AsyncTask<File, Void, String> {

    private final TextView target;
    protected Context context;

    public CacheSizeTask(TextView target) {
        this.target = target;
        this.context = target.getContext();
    }

    @Override
    protected String doInBackground(File... dirs) {
        return formatSize(FileUtils.sizeOf(dirs[0]));
    }

    @Override
    protected void onPostExecute(String size) {
        target.setText(size);
    }

    /**
     * Units step at 1024: 1536 bytes gives 1536 / 1024 = 1.5, so "1.5KB". Locale.US keeps a dot as
     * the decimal separator.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }
}

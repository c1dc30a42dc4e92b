package g.api.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens.
 */
public final class GenericTypeUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]{5,20}$");
    private static final Pattern PLAIN_TEXT = Pattern.compile("^[\\p{L}\\p{N}_]*$");

    private static long lastPressTime;

    private GenericTypeUtils() {
    }

    /**
     * The actual type argument at index of the nearest generic superclass of object's class.
     */
    public static Type getTypeArgument(Object object, int index) {
        Class<?> c = object.getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[index];
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Removes view from its current parent so a fragment can hand it out again from onCreateView.
     */
    public static View wrapView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * True when another page follows page pageIndex (1-based) of pageSize items out of total.
     */
    public static boolean hasMore(int total, int pageSize, int pageIndex) {
        return pageIndex * pageSize < total;
    }

    /**
     * A null context or message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    public static void showToast(final Context context, final String msg, final boolean longTime) {
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // called from a worker thread (a chat connection's callback): toast on the main one
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, msg, longTime);
                }
            });
        } else {
            Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view's text, or def when it is empty.
     */
    public static String getText(TextView view, String def) {
        String text = view.getText().toString();
        return text.length() == 0 ? def : text;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 5 to 20 letters, digits or underscores.
     */
    public static boolean isValidUsername(String text) {
        return text != null && USERNAME.matcher(text).matches();
    }

    /**
     * True when text holds anything other than letters, digits and underscores.
     */
    public static boolean hasSpecialChars(String text) {
        return text != null && !PLAIN_TEXT.matcher(text).matches();
    }

    /**
     * Pressed gives pressed; selected or focused gives focused; disabled gives unable.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_focused},
                {-android.R.attr.state_enabled},
                {}};
        return new ColorStateList(states, new int[]{pressed, focused, focused, unable, normal});
    }

    /**
     * selected shows while the view is selected or pressed, normal otherwise.
     */
    public static Drawable createStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }

    /**
     * time is in seconds; 0 or less gives def.
     */
    public static String formatTime(long time, String def, String pattern) {
        if (time <= 0) {
            return def;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000L));
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String formatNow(String pattern) {
        return formatDate(Calendar.getInstance(), pattern);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The height content is drawn under at the top: the status bar from KitKat on, where the bar
     * is tinted over the content.
     */
    public static int getTopOffset(Context context) {
        return Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(context) : 0;
    }

    public static int getVersionCode(Context context, int def) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? def : info.versionCode;
    }

    public static String getAppVersion(Context context, String def) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? def : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * The app's files directory on external storage, or the internal one when there is none.
     */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The cache directory, where the image loader keeps its files.
     */
    public static File getCacheDir(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True for a back press more than ms after the last one that returned true.
     */
    public static boolean isFirstPressWithin(long ms) {
        long now = SystemClock.uptimeMillis();
        if (lastPressTime == 0 || now - lastPressTime > ms) {
            lastPressTime = now;
            return true;
        }
        return false;
    }

    /**
     * The fragment's activity when fragment is given, else activity.
     */
    public static Context getContext(Fragment fragment, FragmentActivity activity) {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public static FragmentManager getFragmentManager(Fragment fragment, FragmentActivity activity) {
        if (fragment != null) {
            return fragment.getFragmentManager();
        }
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    public static void startActivityForResult(Fragment fragment, FragmentActivity activity, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the whole stream and closes it; a null charset means the platform default.
     */
    public static String readStream(InputStream in, String charset) {
        try {
            byte[] bytes = readBytes(in);
            return charset == null ? new String(bytes) : new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Writes the stream to dir/name and closes it; an existing file is kept unless overwrite.
     */
    public static boolean copyToFile(InputStream in, String dir, String name, boolean overwrite) {
        File file = new File(dir, name);
        try {
            if (file.exists() && !overwrite) {
                in.close();
                return true;
            }
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                in.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /**
     * Base64 of the bitmap as JPEG.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 of the file's bytes, or null when it cannot be read.
     */
    public static String encodeFile(File file) {
        try {
            return Base64.encodeToString(readBytes(new FileInputStream(file)), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toBase64(String path) {
        return encodeFile(new File(path));
    }

    public static <T> List<T> copyList(List<T> list) {
        return list == null ? null : new ArrayList<T>(list);
    }

    /**
     * Joins one-digit values as decimal digits: (1, 2, 3) gives 123.
     */
    public static int combineInts(int... values) {
        int result = 0;
        for (int value : values) {
            result = result * 10 + value;
        }
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The top-left part of bitmap with widthRatio of its width and a height of heightRatio times
     * its width; null when that part is empty or larger than the bitmap.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, float widthRatio, float heightRatio) {
        int width = (int) (bitmap.getWidth() * widthRatio);
        int height = (int) (bitmap.getWidth() * heightRatio);
        if (width <= 0 || height <= 0 || width > bitmap.getWidth() || height > bitmap.getHeight()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }
}

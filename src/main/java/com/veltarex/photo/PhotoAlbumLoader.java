package com.veltarex.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.veltarex.sdl.fragment.SimpleDialogBuilder;
import com.veltarex.sdl.fragment.SimpleDialogFragment;

import g.api.app.FragmentShellActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photo albums from MediaStore, opens the photo viewer, and serves the photo
 * views picking a photo from the camera or an album for their holder (a Fragment or an Activity).
 */
public class PhotoAlbumLoader {
    static final int REQUEST_SOURCE = 2301;
    static final int REQUEST_CAMERA = 2302;
    static final int REQUEST_ALBUM = 2303;
    static final String EXTRA_MAX_SELECT = "PHOTO_MAX_SELECT_COUNT";
    static final String EXTRA_SELECT_DATAS = "PHOTO_SELECT_DATAS_STR";

    /**
     * Albums by folder, newest photo first; each album's cover is its newest photo.
     */
    public static List<PhotoAlbumData> loadAlbums(Context context) {
        Map<String, PhotoAlbumData> albums = new LinkedHashMap<String, PhotoAlbumData>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    String name = cursor.getString(1);
                    if (name == null) {
                        name = new File(path).getParentFile().getName();
                    }
                    PhotoAlbumData album = albums.get(name);
                    if (album == null) {
                        album = new PhotoAlbumData();
                        album.albumName = name;
                        albums.put(name, album);
                    }
                    PhotoData photo = new PhotoData();
                    photo.photoFilePath = path;
                    album.datas.add(photo);
                    if (album.firstData == null) {
                        album.firstData = photo;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<PhotoAlbumData>(albums.values());
    }

    /** Image loader uri of a photo: urls stay as they are, file paths get "file://". */
    public static String getImageUri(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /** Opens the full-size viewer on the photo at index. */
    public static void viewPhotos(Context context, ArrayList<String> photos, int index) {
        Bundle data = new Bundle();
        data.putStringArrayList("PHOTOS_LIST", photos);
        data.putInt("position", index);
        Intent intent = FragmentShellActivity.createIntent(context, PhotoBigFragment.class, data);
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Asks whether to take a photo or to pick from the albums; the pick returns to the holder. */
    static void showSourceDialog(Object holder) {
        SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(getContext(holder),
                holder instanceof Fragment ? ((Fragment) holder).getFragmentManager()
                        : ((FragmentActivity) holder).getSupportFragmentManager())
                .setItems(new String[]{"拍照", "从相册选择"}).setCancelableOnTouchOutside(true);
        if (holder instanceof Fragment) {
            builder.setTargetFragment((Fragment) holder, REQUEST_SOURCE);
        } else {
            builder.setRequestCode(REQUEST_SOURCE);
        }
        builder.show();
    }

    /**
     * Starts the camera (which 0) or the album list allowing maxCount photos (which 1) for a
     * result to the holder. Returns the file the camera writes, else null.
     */
    static String startSource(Object holder, int which, int maxCount) {
        Context context = getContext(holder);
        if (which == 0) {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(holder, intent, REQUEST_CAMERA);
            return file.getAbsolutePath();
        }
        Bundle args = new Bundle();
        args.putInt(EXTRA_MAX_SELECT, maxCount);
        Intent intent = FragmentShellActivity.createIntent(context, PhotoAlbumListFragment.class, args);
        if (intent != null) {
            startActivityForResult(holder, intent, REQUEST_ALBUM);
        }
        return null;
    }

    /** Paths a camera or album result brought back (empty for any other request). */
    static List<String> readResult(int requestCode, Intent data, String cameraPath) {
        List<String> paths = new ArrayList<String>();
        if (requestCode == REQUEST_CAMERA) {
            if (cameraPath != null && new File(cameraPath).exists()) {
                paths.add(cameraPath);
            }
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            PhotoAlbumData album = (PhotoAlbumData) data.getSerializableExtra(EXTRA_SELECT_DATAS);
            if (album != null) {
                for (PhotoData photo : album.datas) {
                    paths.add(photo.photoFilePath);
                }
            }
        }
        return paths;
    }

    private static Context getContext(Object holder) {
        return holder instanceof Fragment ? ((Fragment) holder).getActivity() : (Context) holder;
    }

    private static void startActivityForResult(Object holder, Intent intent, int requestCode) {
        if (holder instanceof Fragment) {
            ((Fragment) holder).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) holder).startActivityForResult(intent, requestCode);
        }
    }
}

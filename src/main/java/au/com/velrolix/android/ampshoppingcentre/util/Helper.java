package au.com.velrolix.android.ampshoppingcentre.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small shared helpers.
 */
public class Helper {

    /**
     * Maps null to an empty string and returns every other value, including an empty string,
     * unchanged.
     */
    public static String stringOrEmptyFromPossibleNull(String possibleNull) {
        return (possibleNull == null) ? "" : possibleNull;
    }

    /**
     * Calls disableTouchTheft on every view of the given class in the tree under root.
     */
    public static void disableTouchTheftForViewsWithClass(Class<? extends View> viewClass, View root) {
        if (viewClass.isInstance(root)) {
            disableTouchTheft(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableTouchTheftForViewsWithClass(viewClass, group.getChildAt(i));
            }
        }
    }

    /**
     * Keeps a view's touches from being taken by a parent drawer or pager: on each touch the parents
     * are asked not to intercept. The view still handles the touch itself.
     */
    public static void disableTouchTheft(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int min(int a, int b) {
        return (a < b) ? a : b;
    }

    /**
     * The file path behind a picked image's Uri, or null when the provider gives none.
     */
    public static String getPathFromExternalURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes the image at path, scales it to fit within width x height keeping its proportions,
     * and saves it as a JPEG named name.jpg in the app's files dir. Returns the saved file's path.
     */
    public static String adjustAndSaveImageFromPath(Context context, String path, int width, int height, String name) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Could not decode image " + path);
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);

        File file = new File(context.getFilesDir(), name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}

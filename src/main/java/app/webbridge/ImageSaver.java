/*
 * Handles the result of a Volley image request: an error shows a short toast, and a successful
 * Bitmap is saved to the device's shared pictures as a JPEG. Before saving, it checks the runtime
 * permissions for the running Android version, and if any is missing it requests them and stops.
 * On Android 10 and later the image goes through a pending MediaStore row that is published only
 * after the bytes are written. Older versions use MediaStore.Images.Media.insertImage. Every path
 * that reaches saving ends in a toast.
 */
package app.webbridge;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.volley.VolleyError;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class ImageSaver implements Response.Listener, Response.ErrorListener {
    public final Activity activity;

    public ImageSaver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "图片下载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Object response) {
        Bitmap bitmap = (Bitmap) response;
        String[] permissions;
        // Android 13 and later ask for READ_MEDIA_IMAGES, while older versions need both external
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // A single missing permission requests the whole set with code 106 and returns
                // without saving this bitmap.
                ActivityCompat.requestPermissions(activity, permissions, 106);
                return;
            }
        }
        if (bitmap == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A random UUID name keeps repeated saves from colliding on the same file name.
            String file = UUID.randomUUID().toString() + ".jpg";
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file);
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING set to 1 keeps the new row hidden from other apps until the write
            // finishes.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            final ContentResolver resolver = activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                boolean saved;
                try (OutputStream fos = resolver.openOutputStream(uri)) {
                    // saved is false when no stream could be opened or compress reports failure. A
                    // quality of 100 is the highest JPEG quality.
                    saved = fos != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (IOException e) {
                    // A failed write deletes the inserted row, so no pending entry is left behind.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // deleteUri uses the delete overload that takes a Bundle, which exists
                        // only from Android 11, hence the version split.
                        WindowInsetsHelper.deleteUri(resolver, uri);
                    } else {
                        resolver.delete(uri, null, null);
                    }
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!saved) {
                    // A write that did not succeed also deletes the row before the failure toast.
                    resolver.delete(uri, null, null);
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stream is closed before the entry is published.
                contentValues.clear();
                // The values are cleared first so the update changes only the pending flag and the
                // expiry, which makes the image visible.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                resolver.update(uri, contentValues, null, null);
            } else {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }
        String file = UUID.randomUUID().toString() + ".jpg";
        // insertImage returns null when it cannot store the image, and that selects the failure
        // toast.
        String stored = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, file, null);
        if (stored == null) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}

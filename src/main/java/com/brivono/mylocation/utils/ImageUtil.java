package com.brivono.mylocation.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivono.mylocation.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * 圆形头像加载
 */
public class ImageUtil {
    private static ImageUtil instance;
    /**
     * Main-looper handler used to apply decoded bitmaps, since views may only be changed on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    /**
     * 先显示占位图，后台加载网络图片或本地文件，失败时保持占位图
     */
    public void loadCircle(String url, ImageView imageView, int placeholder) {
        // A placeholder of 0 means none; the view is then left as it was.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // Empty or null URLs stop here, leaving only the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Starts a new thread for every call, with no pooling and no cancellation.
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // Only http and https URLs are downloaded; anything else is treated as a local
                // file path.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                } else {
                    // decodeFile returns null for an unreadable or non-image path, which falls
                    // through to the placeholder.
                    bitmap = BitmapFactory.decodeFile(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (result != null) {
                    imageView.setImageDrawable(circle(imageView, result));
                } else if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                }
            });
        }).start();
    }

    public void loadCircle(String path, ImageView imageView) {
        loadCircle(path, imageView, 0);
    }

    /**
     * Decodes synchronously on the calling thread. If decoding fails, for example for a vector
     * drawable, the resource is shown as is, without rounding.
     */
    public void loadCircle(int res, ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeResource(imageView.getResources(), res);
        if (bitmap != null) {
            imageView.setImageDrawable(circle(imageView, bitmap));
        } else {
            imageView.setImageResource(res);
        }
    }

    /**
     * setCircular crops to a circle sized from the smaller side of the bitmap.
     */
    private static RoundedBitmapDrawable circle(ImageView imageView, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * 相册返回的图片路径；content:// 的图片复制到缓存目录
     */
    public static List<String> getImageListByIntent(Intent data) {
        // A null intent or a result without a Uri yields null, not an empty list.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return Collections.singletonList(uri.getPath());
        }
        // Each pick writes a new file named by the current time in milliseconds, so copies build
        // up in the cache directory.
        File file = new File(MyApplication.context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = MyApplication.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for some providers, which yields null here.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Returns the cached copy, which is readable by plain file path in loadCircle or
            // HttpCent.editUserHead.
            return Collections.singletonList(file.getAbsolutePath());
        } catch (Exception e) {
            // Any failure to open or copy the image results in null.
            e.printStackTrace();
            return null;
        }
    }
}

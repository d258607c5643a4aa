// Small stand-in for Glide 4's RequestBuilder (com.github.bumptech.glide:glide), which is not
// served on Maven Central. into() shows the placeholder at once, reads the URL through OkHttp (or
// the file from disk) on a background thread, decodes it with BitmapFactory and sets the bitmap on
// the main thread; when that fails it shows the error drawable. Only the last request for a view
// is applied to it.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

public class RequestBuilder {

    private static final int MAX_SIDE = 1024;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final String url;
    private final File file;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView view) {
        final RequestOptions opts = options;
        if (opts.isCenterCrop()) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (opts.getPlaceholderId() != 0) {
            view.setImageResource(opts.getPlaceholderId());
        }
        synchronized (LATEST) {
            LATEST.put(view, this);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    decoded = decode();
                } catch (IOException | RuntimeException e) {
                    Log.w("Glide", "load failed: " + e);
                }
                final Bitmap bitmap = decoded;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LATEST) {
                            if (LATEST.get(view) != RequestBuilder.this) {
                                return;
                            }
                            LATEST.remove(view);
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (opts.getErrorId() != 0) {
                            view.setImageResource(opts.getErrorId());
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode() throws IOException {
        byte[] bytes;
        if (file != null) {
            if (!file.isFile()) {
                return null;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                bytes = source.readByteArray();
            }
        } else {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                bytes = response.body().bytes();
            }
        }
        // Large photos are read at a reduced size, at most MAX_SIDE pixels on their longer side.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}

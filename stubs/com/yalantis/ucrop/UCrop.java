// Stand-in for uCrop (com.yalantis.ucrop): there is no crop screen. start() copies the source
// image unchanged to the destination Uri and, on the main thread, hands the fragment a
// REQUEST_CROP result whose intent carries the destination (read back with getOutput).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UCrop {

    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Kept for the call chain; the image is not cropped. */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    /** Kept for the call chain; there is no crop screen to configure. */
    public UCrop withOptions(Options options) {
        return this;
    }

    /**
     * Copies the source to the destination, then calls fragment.onActivityResult(REQUEST_CROP, ...)
     * on the main thread: RESULT_OK with the output Uri, or RESULT_CANCELED without one if the copy
     * failed.
     */
    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment) {
        final Context appContext = context.getApplicationContext();
        // No crop activity is launched through startActivityForResult as in uCrop; the result is
        // posted straight to the fragment, and a fragment that is no longer added by then gets
        // nothing.
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent result = new Intent();
            int resultCode;
            try {
                copy(appContext, source, destination);
                result.putExtra(EXTRA_OUTPUT_URI, destination);
                resultCode = Activity.RESULT_OK;
            } catch (IOException | RuntimeException e) {
                // A failed copy reports RESULT_CANCELED, whereas uCrop reports failures as
                // UCrop.RESULT_ERROR, with the cause readable through getError.
                resultCode = Activity.RESULT_CANCELED;
            }
            if (fragment.isAdded()) {
                fragment.onActivityResult(REQUEST_CROP, resultCode, result);
            }
        });
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        try (InputStream in = open(context, from); OutputStream out = create(context, to)) {
            if (in == null || out == null) {
                throw new IOException("Cannot open " + from + " or " + to);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static OutputStream create(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openOutputStream(uri);
    }

    /** Crop screen settings; accepted and ignored. */
    public static class Options {
        public void setToolbarTitle(String title) {
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
        }

        public void setHideBottomControls(boolean hide) {
        }
    }
}

package app.imgur;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import app.imgur.callback.LoadListener;
import app.launcher.tasks.PrefsStore;

import b.d.b.d;
import b.d.g.c;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ImgurUploader {
    public final Activity activity;

    public ImgurUploader(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the image at uri, encodes it as PNG and sends it as base64 JSON; the link reaches
     * listener.
     */
    public final void upload(final Uri uri, final String title, final LoadListener listener) {
        try {
            final ContentResolver contentResolver = activity.getContentResolver();
            Bitmap bitmap;
            try {
                // ImageDecoder exists only from API 28; older releases use MediaStore.getBitmap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                } else {
                    final ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
                return;
            }
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // Flag 0 is Base64.DEFAULT, which inserts a line break every 76 characters.
            final String string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("image", string);
            jsonObject.put("title", title);
            jsonObject.put("type", "base64");
            final UploadLinkHandler linkHandler = new UploadLinkHandler(listener);
            final b.d.b.a.d request = new b.d.b.a.d(PrefsStore.getInstance().prefs.getString("imgur_host", "https://api.imgur.com") + "/3/upload");
            request.l = "application/json";
            Object values;
            // Header values are kept as a list per name; the contains check stops the same client
            // ID being added twice.
            if ((values = ((Map) request.e).get("Authorization")) == null) {
                values = new ArrayList();
                ((Map) request.e).put("Authorization", values);
            }
            if (!((List) values).contains("Client-ID YOUR_IMGUR_CLIENT_ID")) {
                ((List) values).add("Client-ID YOUR_IMGUR_CLIENT_ID");
            }
            request.a(jsonObject);
            request.a = d.HIGH;
            final b.d.b.a call = new b.d.b.a(request);
            final ImgurUploadCallback callback = new ImgurUploadCallback(linkHandler);
            call.i = 2;
            call.x = callback;
            c.b().a(call);
        } catch (Throwable thrown) {
            // Checked exceptions, such as JSONException from put, are rethrown as they are,
            // without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Uploads the image at a URI. The image is decoded to a Bitmap, re-encoded as PNG, Base64-encoded
 * into a JSON body with the title, and queued as a high-priority POST to the imgur_host preference
 * plus /3/upload. The reply passes through ImgurUploadCallback and UploadLinkHandler to the
 * LoadListener, and upload returns as soon as the request is queued.
 */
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

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.internal.ANRequestQueue;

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

    public final void upload(final Uri uri, final String title, final LoadListener listener) {
        try {
            final ContentResolver contentResolver = activity.getContentResolver();
            Bitmap bitmap;
            // ImageDecoder exists only from API 28 (P), so older devices use the MediaStore
            // helper.
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                } else {
                    final ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
                // If decoding fails, nothing is queued and the listener is never called.
                return;
            }
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 is ignored, and the whole image is buffered
            // in memory before Base64 encoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            final String string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("image", string);
            jsonObject.put("title", title);
            jsonObject.put("type", "base64");
            final UploadLinkHandler linkHandler = new UploadLinkHandler(listener);
            final ANRequest.PostRequestBuilder request = new ANRequest.PostRequestBuilder(PrefsStore.getInstance().prefs.getString("imgur_host", "https://api.imgur.com") + "/3/upload");
            request.setContentType("application/json");
            Object values;
            // headersMap holds a list of values for each header name. The list is created on first
            // use, and the contains check keeps the Client-ID value from being added twice.
            if ((values = ((Map) request.headersMap).get("Authorization")) == null) {
                values = new ArrayList();
                ((Map) request.headersMap).put("Authorization", values);
            }
            if (!((List) values).contains("Client-ID YOUR_IMGUR_CLIENT_ID")) {
                ((List) values).add("Client-ID YOUR_IMGUR_CLIENT_ID");
            }
            request.addJSONObjectBody(jsonObject);
            request.setPriority(Priority.HIGH);
            final ANRequest call = request.build();
            final ImgurUploadCallback callback = new ImgurUploadCallback(linkHandler);
            // The response type and listener must be set before the request is queued, so that the
            // body is parsed as a JSON object and delivered to the callback.
            call.responseType = ResponseType.JSON_OBJECT;
            call.jsonObjectRequestListener = callback;
            ANRequestQueue.getInstance().addRequest(call);
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException from put leave through rethrowUnchecked
            // unchanged, so no throws clause is needed.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

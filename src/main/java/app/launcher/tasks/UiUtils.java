/*
 * Shared static helpers for the launcher screens: error toasts that can restart the flow, view
 * inflation and overlays, looping raw video, fullscreen landscape setup, size formatting and
 * free-space lookup, press-image and animated click handling, file copying, unit conversion, the
 * game-server check request, text gradients, and asset bitmaps.
 */
package app.launcher.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatDelegate;

import app.launcher.LauncherManager;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.telvinia.cr.R;
import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.StringCharacterIterator;

import org.json.JSONObject;

public class UiUtils {
    /**
     * Logs under the "Network" tag, shows a long error toast, and with restart set sends the
     * launcher back to the INIT screen.
     */
    public static void showError(Activity activity, String text, boolean restart) {
        Log.e("Network", text);
        Toasty.error(activity, text, Toast.LENGTH_LONG).show();
        if (restart) {
            LauncherManager.getInstance().showScreen(activity, LauncherManager.Screen.INIT);
        }
    }

    public static View addOverlayView(Activity activity, int resource) {
        // Inflating with a null parent drops the root's layout_ attributes, so the overlay is
        // added to the window content filling it in both directions.
        View v = LayoutInflater.from(activity).inflate(resource, null, false);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(v, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        return v;
    }

    public static View inflateView(Activity activity, int resource) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(resource, null, false);
    }

    public static void playRawVideo(Context context, VideoView videoView, int resource) {
        Uri videoUri = Uri.parse(new StringBuilder("android.resource://").append(context.getPackageName()).append("/").append(resource).toString());
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        // On API 26 and up the video requests no audio focus, so it does not take over playback
        // from other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        videoView.start();
    }

    public static void setupFullscreen(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // requestWindowFeature only takes effect before the activity sets its content view, so
        // this has to be called first.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static String formatFileSize(long bytes) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is mapped to Long.MAX_VALUE
        // first.
        long absBytes = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);

        if (absBytes < 1024)
            return bytes + " B";

        StringCharacterIterator ci = new StringCharacterIterator("KMGTPE");

        // binary prefixes: each step divides by 1024
        long value = absBytes;
        // Each pass shifts the value down by 1024 and moves to the next prefix letter; the loop
        // ends at the first check that fails.
        for (int i = 40; i >= 0 && absBytes > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }

        // Example: 1536 bytes does not enter the loop, so the result is 1536/1024 = "1.5 KiB" with
        // the default locale's decimal mark. Negative inputs keep their sign.
        return String.format("%.1f %ciB", value * Long.signum(bytes) / 1024.0, ci.current());
    }

    public static long getFreeStorage() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();

        // Free space on external storage, in bytes, is the number of blocks available to the app
        // times the block size.
        return availableBlocks * blockSize;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setImageWithTouch(ImageView view, int defaultImage, int selectedImage, View.OnClickListener clickListener) {
        // The click listener is kept in a view tag and read on each release, so replacing or
        // clearing the tag changes or turns off the click.
        view.setTag(R.string.select_spawn_tag_key, clickListener);
        view.setImageResource(defaultImage);
        // Returns true for every event, so this touch handler takes the whole gesture and the
        // view's own click handling never runs.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setImageResource(selectedImage);
                    break;
                // After the click, release falls through into the cancel case so the default image
                // comes back either way.
                case MotionEvent.ACTION_UP:
                    if (v.getTag(R.string.select_spawn_tag_key) != null)
                        ((View.OnClickListener) v.getTag(R.string.select_spawn_tag_key)).onClick(view);
                case MotionEvent.ACTION_CANCEL:
                    view.setImageResource(defaultImage);
            }
            return true;
        });
    }

    public static void removeFromParent(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        // The view must have a ViewGroup parent; a view that is not attached has no parent here.
        parent.removeView(v);
    }

    /**
     * Every click on the view plays the click animation first and calls the listener when it ends.
     */
    public static void setAnimatedClickListener(View view, View.OnClickListener clickListener) {
        Animation clickAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        view.setOnClickListener(new ClickAnimationWrapper(clickAnimation, clickListener));
    }

    /**
     * Plays the click animation once right away and calls the listener when it ends.
     */
    public static void animateClick(View view, View.OnClickListener clickListener) {
        Animation clickAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.btn_click);
        clickAnimation.setAnimationListener(new AnimationEndClickListener(clickListener, view));
        view.startAnimation(clickAnimation);
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(sourceFile);
             FileOutputStream outputStream = new FileOutputStream(destFile)) {

            FileChannel src = inputStream.getChannel();
            FileChannel dst = outputStream.getChannel();

            // Copies the whole source through file channels; the destination is created or
            // truncated by its output stream.
            src.transferTo(0L, src.size(), dst);

            inputStream.close();
            outputStream.close();
        }
    }

    public static int dimenToPx(int dimen) {
        return GrandMobileApp.instance.getResources().getDimensionPixelSize(dimen);
    }

    public static int dpToPx(float dp) {
        // The float result is truncated; for example 10dp at a density of 2.75 gives 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, GrandMobileApp.instance.getResources().getDisplayMetrics());
    }

    public static void checkServer(LauncherManager.Callback callback, int timeout) {
        // Needs the server list filled and a valid selected index; the host comes from the
        // selected server's ip.
        String serverIp = GameServerManager.servers.get(SessionManager.getInstance().selectedServer).ip;

        // The {gameip} placeholder is filled by addPathParameter, e.g. with timeout 3 the path is
        // "/check-3" on the server's ip.
        String url = "http://{gameip}/check-" + timeout;
        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder<>(url);
        builder.addPathParameter("gameip", serverIp);
        builder.setPriority(Priority.HIGH);
        builder.getResponseOnlyFromNetwork();
        builder.doNotCacheResponse();
        ANRequest request = builder.build();
        // the check only waits for an answer, its result is not used
        JSONObjectRequestListener listener = new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
                // Errors also call onReady, so the chain carries on even if the server cannot be
                // reached.
                callback.onReady();
            }

            @Override
            public void onResponse(JSONObject response) {
                callback.onReady();
            }
        };
        request.responseType = ResponseType.JSON_OBJECT;
        request.jsonObjectRequestListener = listener;
        ANRequestQueue.getInstance().addRequest(request);
    }

    public static void applyGradient(TextView textView, int start, int end) {
        // The gradient runs from the origin to the point (text width, text size) and clamps past
        // it. It is measured from the current text, so it has to be applied again after the text
        // changes.
        Shader textShader = new LinearGradient(0, 0, textView.getPaint().measureText(textView.getText().toString()), textView.getTextSize(),
                new int[]{start, end}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    public static Bitmap loadAssetBitmap(String path) {
        AssetManager assets = GrandMobileApp.instance.getAssets();
        Bitmap result = null;
        try (InputStream in = assets.open(path)) {
            // Returns null if the asset cannot be opened (the stack trace is printed) or if the
            // data cannot be decoded.
            result = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}

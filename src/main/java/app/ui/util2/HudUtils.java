/*
 * Static helpers for the HUD layer. They convert dp and dimensions to pixels, look up resource ids
 * by name, load asset bitmaps and animate progress bars. They also load images with Picasso,
 * trying the cache before the network. Others reformat date strings and add or remove views in the
 * activity's hud_content container. Most helpers reach the current activity through
 * NvUtil.getInstance(), so they act on whichever activity that returns.
 */
package app.ui.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.anim.CircularProgressAnimation;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.telvinia.cr.R;
import com.telvinia.launcher.GrandMobileApp;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.io.IOException;
import java.io.InputStream;

public class HudUtils {

    public static int getDimenPixelSize(int resourceID) {
        // Resolves through the application object's static instance rather than through the
        // activity.
        return GrandMobileApp.instance.getResources().getDimensionPixelSize(resourceID);
    }

    public static void animateProgress(CircularProgressBar progressBar, int progressPercentage, int maxProgressPercentage) {
        // Always animates from 0 over 1000 ms; progressPercentage is the end value and
        // maxProgressPercentage the scale.
        HudUtils.animateProgressWithDuration(progressBar, progressPercentage, 0, maxProgressPercentage, 1000);
    }

    public static void animateProgressWithDuration(CircularProgressBar progressBar, int progressPercentage, int startProgress, int maxProgressPercentage, int duration) {

        CircularProgressAnimation anim = new CircularProgressAnimation(progressBar, startProgress, progressPercentage);
        anim.setDuration(duration);

        // The max is set before the animation's first frame, so every frame is drawn against the
        // new scale.
        progressBar.setProgressMax(maxProgressPercentage);

        progressBar.startAnimation(anim);

        progressBar.invalidate();
    }

    public static int dpToPx(float dp) {
        Resources resources = NvUtil.getInstance().getActivity().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // density is the dp-to-pixel factor: at density 2.75, 10 dp gives 27.5, which is cut to 27
        // px.
        float px = dp * (metrics.density);
        return (int) px;
    }

    public static void loadImageWithFallback(final AppCompatImageView imageView, final String url) {
        // An empty URL loads nothing; url must not be null, since isEmpty is called on it.
        if (url.isEmpty())
            return;
        RequestCreator rq_handler = Picasso.get().load(url);
        // OFFLINE makes the first attempt skip the network and serve only from Picasso's caches.
        // onError then retries with the default policy, which may use the network.
        rq_handler.networkPolicy(NetworkPolicy.OFFLINE);
        rq_handler.into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception ex) {
                // Retry once without the request policy set above
                Picasso.get().load(url).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // Only the failure of the second attempt is logged.
                        Log.v("Picasso", "Could not fetch image");
                    }
                });
            }
        });
    }

    public static Bitmap loadAssetBitmap(String path) {
        AssetManager assetManager = NvUtil.getInstance().getActivity().getAssets();

        Bitmap bitmap = null;
        // try-with-resources closes the asset stream in every case; a missing path gives null
        // after printing the IOException, and data that cannot be decoded also gives null.
        try (InputStream in = assetManager.open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static int getDrawableId(String resourceName) {
        NvEventQueueActivity main_act = NvUtil.getInstance().getActivity();
        // getIdentifier searches the app package's drawable resources by name and returns 0 when
        // there is no match.
        return main_act.getResources().getIdentifier(resourceName, "drawable", main_act.getPackageName());
    }

    public static int getViewId(String resourceName){
        NvEventQueueActivity main_act = NvUtil.getInstance().getActivity();
        // The same lookup among id resources, which also returns 0 when nothing matches.
        return main_act.getResources().getIdentifier(resourceName, "id", main_act.getPackageName());
    }

    public static View inflateView(int layoutId)
    {
        LayoutInflater inflater = (LayoutInflater) NvUtil.getInstance().getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root with attachToRoot false returns the view detached and ignores the root
        // layout params from its XML; addHudView supplies match-parent params instead.
        return inflater.inflate(layoutId,null,false);
    }

    public static String formatDate(String date) {
        // Only the literal text "null" maps to ""; a null reference is not handled here.
        if (date.equals("null"))
            return "";

        // Drops the last five characters whatever they are, then turns each T into a space and
        // each dash into a dot, so "yyyy-MM-ddTHH:mm:ss" followed by five characters becomes
        // "yyyy.MM.dd HH:mm:ss".
        return date
                .substring(0, date.length() - 5)
                .replace("T", " ")
                .replace("-", ".");
    }

    public static void removeViewFromParent(final View view) {
        // Views without a parent are ignored. runOnUiThread runs the removal at once when called
        // on the UI thread and posts it otherwise.
        if(view != null && view.getParent()!=null) {
            NvUtil.getInstance().getActivity().runOnUiThread(new RemoveViewRunnable(view));
        }
    }

    public static View addHudView(int layoutId){
        View hudView = inflateView(layoutId);
        ((ConstraintLayout)NvUtil.getInstance().getActivity().findViewById(R.id.hud_content)).addView(hudView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return hudView;
    }
}

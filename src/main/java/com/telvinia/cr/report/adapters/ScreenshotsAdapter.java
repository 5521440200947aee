/*
 * Shows screenshot URLs as thumbnails in a RecyclerView. Each item's inflated layout is wrapped in
 * a LinearLayout together with a Space, so the list gets a gap after every item along its
 * scrolling direction. Binding loads only URLs containing "imgur", through Picasso from its cache
 * only, resized to 100×100 and centre-cropped, and passes the outcome to CacheLoadCallback.
 */
package com.telvinia.cr.report.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util2.HudUtils;
import app.image.cache.CacheLoadCallback;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import com.telvinia.cr.R;

import java.util.ArrayList;

public final class ScreenshotsAdapter extends RecyclerView.Adapter<ScreenshotsAdapter.ViewHolder> {

    /**
     * One image URL per item, read by position on each bind.
     */
    public final ArrayList<String> reports;
    /**
     * Sets both the wrapper's orientation and which dimension the spacer fills, so it has to match
     * the layout manager's direction.
     */
    public final boolean vertical;
    public final Activity activity;

    public ScreenshotsAdapter(final ArrayList<String> reports, final boolean vertical, final Activity activity) {
        this.reports = reports;
        this.vertical = vertical;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_screenshot_item, parent, false);

        final LinearLayout layout = new LinearLayout(parent.getContext());
        final Space space = new Space(parent.getContext());

        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Vertical: the spacer is full width and _5sdp tall. Horizontal: it is _5sdp wide and full
        // height. Either way the gap follows the item along the direction the list scrolls.
        space.setLayoutParams(vertical ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HudUtils.getDimenPixelSize(R.dimen._5sdp)) : new ViewGroup.LayoutParams(HudUtils.getDimenPixelSize(R.dimen._5sdp), ViewGroup.LayoutParams.MATCH_PARENT));

        layout.addView(view);
        layout.addView(space);

        return new ViewHolder(layout, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final String url = reports.get(position);

        // URLs without "imgur" bind nothing, so the image view keeps whatever it already shows.
        if (url.contains("imgur")) {
            AppCompatImageView image = holder.getScreenshot();
            if (image != null) {
                Picasso picasso = Picasso.get();
                
                RequestCreator requestCreator = picasso.load(url);
                
                // With OFFLINE, Picasso skips the network and serves the image only from its
                // cache.
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                
                
                int width = 100;
                int height = 100;
                // Picasso needs a target size before centre cropping, so the 100×100 resize must
                // come before the crop settings below.
                requestCreator.resize(width, height);
                
                // The crop flag and its gravity are set directly on the request's builder rather
                // than through RequestCreator methods; both must be in place before into() runs.
                Request.Builder options = requestCreator.data;
                options.centerCrop = true;
                
                int gravity = android.view.Gravity.CENTER;
                options.centerCropGravity = gravity;
                
                // CacheLoadCallback receives the same Picasso instance, URL and view that this
                // request uses.
                requestCreator.into(image, new CacheLoadCallback(picasso, url, image));
            }
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    // ---------------------------------------------------------------------------------------------

    public final static class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final Activity activity;

        @BindView(R.id.screenshot)
        private AppCompatImageView screenshot;

        /**
         * The item view is the LinearLayout wrapper from onCreateViewHolder, so the binding looks
         * for the screenshot view under the wrapper.
         */
        public ViewHolder(@NonNull final View itemView, final Activity activity) {
            super(itemView);
            this.view = itemView;
            this.activity = activity;

            final ViewBinder binding = new ViewBinder();
            binding.bind(activity, this, this.itemView);
        }

        public View getView() {
            return view;
        }

        public Activity getActivity() {
            return activity;
        }

        public AppCompatImageView getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(AppCompatImageView screenshot) {
            this.screenshot = screenshot;
        }
    }

}

/*
 * Shows a list of strings as screenshot thumbnails in a RecyclerView. onCreateViewHolder inflates
 * one item layout per row and wraps it in a ViewHolder, whose screenshot image view ViewBinder
 * fills through the BindView annotation. onBindViewHolder loads a string through Picasso only when
 * it contains "imgur", and only from Picasso's cache, as a 100x100 centered crop. Other strings
 * leave the row's image untouched.
 */
package com.telvinia.cr.bug_reports.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.image.cache.CacheLoadCallback;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import com.telvinia.cr.R;

import java.util.List;

public class GrandBugReportAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Stored as passed, not copied; item count and each bind read this list live.
     */
    public final List<String> items;

    public GrandBugReportAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attach set to false because RecyclerView adds item views itself; the
        // activity is passed on so the holder can run ViewBinder.
        return new ViewHolder(GrandWorkUtils.inflate(viewGroup, R.layout.grand_bug_screenshot_item, viewGroup, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String menu = this.items.get(i);

        // Only imgur links are loaded as screenshot previews
        if (menu.contains("imgur")) {
            AppCompatImageView imageView = viewHolder.screenshot;

            // Stays null if binding found no R.id.screenshot in the inflated item, and then the
            // row is skipped.
            if (imageView != null) {
                Picasso loader = Picasso.get();
                RequestCreator requestCreator = loader.load(menu);
                // OFFLINE makes Picasso answer only from its cache, so an image that was never
                // cached here does not load from the network through this request.
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                // The crop settings are written straight onto the request's data builder: a
                // 100x100 target, center crop, and gravity 17, which is Gravity.CENTER, so the
                // middle of the image is kept.
                Request.Builder opt = requestCreator.data;
                opt.resize(100, 100);
                opt.centerCrop = true;
                opt.centerCropGravity = 17;
                CacheLoadCallback callback = new CacheLoadCallback(loader, menu, imageView);
                requestCreator.into(imageView, callback);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.screenshot)
        public AppCompatImageView screenshot;

        private final View view;

        /**
         * Fields marked with BindView are only filled after bind runs, so screenshot is null
         * inside super(v).
         */
        public ViewHolder(View v, Activity activity) {
            super(v);
            this.view = v;
            // Binding needs the activity as well as the item view; after it runs, screenshot
            // refers to the view inside v.
            new ViewBinder().bind(activity, this, v);
        }

        public View getView() {
            return view;
        }
    }

}

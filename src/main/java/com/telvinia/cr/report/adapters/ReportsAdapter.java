/*
 * Lists complaints in a RecyclerView, one row per ReportData. Each row is inflated from a layout
 * whose text views are bound by ViewBinder in the holder's constructor. Binding turns the report's
 * status into a label and a colour, fills in the id, date and an HTML title, and attaches a click
 * listener built from the report and this adapter.
 */
package com.telvinia.cr.report.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.reports.click.ReportClickListener;
import app.reports.model.ReportData;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;

import java.util.ArrayList;

public final class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so the caller's changes show up as soon
     * as rows are rebound.
     */
    public final ArrayList<ReportData> reports;
    public final Activity activity;

    public ReportsAdapter(final ArrayList<ReportData> reports, final Activity activity) {
        this.reports = reports;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item, parent, false), activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ReportData report = reports.get(position);

        // These defaults apply to any status ordinal other than 0, 1 or 2: the label stays empty
        // and the colour is the same as for ordinal 0.
        String status = "";
        int color = 0xFF6FCF97;

        // The labels depend on the enum's declaration order: 0 is "Создан", 1 is "Получен
        // комментарий" and 2 is "Рассмотрен". Reordering the enum's constants changes which label
        // a report shows.
        switch (report.status.ordinal()) {
            case 0:
                status = "Создан";
                color = 0xFF6FCF97;
                break;

            case 1:
                status = "Получен комментарий";
                color = 0xFFFFD554;
                break;

            case 2:
                status = "Рассмотрен";
                color = 0xFFEB5757;
                break;
        }

        if (holder.getId() != null) holder.getId().setText("#" + report.reportId);
        if (holder.getDate() != null) holder.getDate().setText(report.date);
        if (holder.getStatus() != null) holder.getStatus().setText(status);
        if (holder.getStatus() != null) holder.getStatus().setTextColor(color);
        // The title renders as "на <to> от <from>", and only the sender's name is wrapped in the
        // white font tag.
        if (holder.getTitle() != null) holder.getTitle().setText(Html.fromHtml("на " + report.to + " от <font color='#FFFFFF'>" + report.from + "</font>", Html.FROM_HTML_MODE_LEGACY));

        // The listener is created anew on each bind, so a recycled row always points at the report
        // it currently shows.
        holder.getView().setOnClickListener(new ReportClickListener(report, this));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    // ---------------------------------------------------------------------------------------------

    public final static class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final Activity activity;

        @BindView(R.id.report_item_date)
        private AppCompatTextView date;

        @BindView(R.id.report_item_id)
        private AppCompatTextView id;

        @BindView(R.id.report_item_status)
        private AppCompatTextView status;

        @BindView(R.id.report_item_title)
        private AppCompatTextView title;

        /**
         * The annotated text views are looked up under the item view; the bind step checks each
         * one for null before using it.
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

        public AppCompatTextView getDate() {
            return date;
        }

        public AppCompatTextView getId() {
            return id;
        }

        public AppCompatTextView getStatus() {
            return status;
        }

        public AppCompatTextView getTitle() {
            return title;
        }

        public void setDate(AppCompatTextView date) {
            this.date = date;
        }

        public void setId(AppCompatTextView id) {
            this.id = id;
        }

        public void setStatus(AppCompatTextView status) {
            this.status = status;
        }

        public void setTitle(AppCompatTextView title) {
            this.title = title;
        }
    }

}

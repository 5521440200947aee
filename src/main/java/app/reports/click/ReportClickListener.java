/*
 * Click handler tied to one report: each click builds a new GrandReportInfo for that report using
 * the adapter's activity.
 */
package app.reports.click;

import android.view.View;

import app.reports.model.ReportData;

import com.telvinia.cr.report.GrandReportInfo;
import com.telvinia.cr.report.adapters.ReportsAdapter;

/**
 * Opens the info view of the clicked report.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportData report;
    public final ReportsAdapter adapter;

    public ReportClickListener(ReportData report, ReportsAdapter adapter) {
        super();
        this.report = report;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // No reference to the created object is kept, so repeated clicks create separate
        // instances.
        new GrandReportInfo(this.report, adapter.activity);
    }
}

/*
 * Accepts an image Uri, uploads it through the stored uploader with an empty string as the second
 * argument, and passes addLink to the upload call.
 */
package app.ui.listeners;

import android.net.Uri;

import app.imgur.ImgurUploader;

import com.telvinia.cr.bug_reports.GrandBugReport;

import java.util.function.Consumer;

public final class BugReportUriConsumer implements Consumer {

    public final GrandBugReport bugReport;

    public final ImgurUploader uriHandler;

    public BugReportUriConsumer(GrandBugReport grandBugReport2, ImgurUploader imgurUploader) {
        this.bugReport = grandBugReport2;
        this.uriHandler = imgurUploader;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object uri) {
        GrandBugReport grandBugReport = this.bugReport;
        // Anything other than a Uri makes the cast throw ClassCastException before any upload
        // begins.
        uriHandler.upload((Uri) uri,  "",  grandBugReport::addLink);
    }
}

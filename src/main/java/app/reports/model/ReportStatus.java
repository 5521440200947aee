package app.reports.model;

/**
 * The different statuses a report can have
 */

public enum ReportStatus {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    CREATED,
    USER_COMMENT,
    CONSIDERED,
    FROM,
    TO,
    ALL;
    ReportStatus() {
    }
}

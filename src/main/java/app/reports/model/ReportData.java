/*
 * Holds one player report: ids, status, names, texts, dates and two image lists, with field-wise
 * equals, a matching hashCode and a readable toString. Most fields are final, but userComment,
 * userCommentDate and commentImages can be reassigned. Both lists are kept as the caller's own
 * objects, so later changes alter equality and the hash.
 */
package app.reports.model;

import java.util.ArrayList;
import java.util.Objects;

/**
 * ID: número de ID del reporte
 * STATUS: el estado del reporte (ver ReportStatus).
 * DATE: fecha en que es creado.
 * FROM: nombre del jugador que hace el reporte
 * TO: el nombre del jugador reportado.
 * REPORT: el texto del reporte.
 * ADMNICK: el nombre del admin que revisó el reporte.
 * ADMCOMMENT: el comentario del admin.
 * USERCOMMENT: el comentario del usuario.
 * USERCOMMENTDATE: fecha del comentario del usuario.
 * USERCOMMENTNICK: nombre del usuario del comentario.
 * IMAGES: lista de imágenes del reporte.
 * COMMENTIMAGES: lista de imágenes del comentario.
 * TOID: ID del jugador reportado.
 */

public final class ReportData {
    public final int reportId;
    public final ReportStatus status;
    public final String date;
    public final String from;
    public final String to;
    public final String report;
    public final String admNick;
    public final String admComment;
    /**
     * This field is not final. Reassigning it, like userCommentDate and commentImages, changes
     * hashCode, so an instance used as a hash key must be removed before the change and reinserted
     * after it.
     */
    public String userComment;
    public String userCommentDate;
    public final String userCommentNick;
    public final ArrayList<String> images;
    public ArrayList<String> commentImages;
    public final int toId;

    /**
     * Takes every field in declaration order, and the lists are stored without copying.
     */
    public ReportData(int reportId,
                      ReportStatus status,
                      String date,
                      String from,
                      String to,
                      String report,
                      String admNick,
                      String admComment,
                      String userComment,
                      String userCommentDate,
                      String userCommentNick,
                      ArrayList<String> images,
                      ArrayList<String> commentImages,
                      int toId) {
        super();
        this.reportId = reportId;
        this.status = status;
        this.date = date;
        this.from = from;
        this.to = to;
        this.report = report;
        this.admNick = admNick;
        this.admComment = admComment;
        this.userComment = userComment;
        this.userCommentDate = userCommentDate;
        this.userCommentNick = userCommentNick;
        this.images = images;
        this.commentImages = commentImages;
        this.toId = toId;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. After that, fields are compared in declaration order and
        // the first difference returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof ReportData)) {
            return false;
        } else {
            ReportData that = (ReportData) other;
            if (this.reportId != that.reportId) {
                return false;
            } else if (this.status != that.status) {
                return false;
            } else if (!Objects.equals(this.date, that.date)) {
                return false;
            } else if (!Objects.equals(this.from, that.from)) {
                return false;
            } else if (!Objects.equals(this.to, that.to)) {
                return false;
            } else if (!Objects.equals(this.report, that.report)) {
                return false;
            } else if (!Objects.equals(this.admNick, that.admNick)) {
                return false;
            } else if (!Objects.equals(this.admComment, that.admComment)) {
                return false;
            } else if (!Objects.equals(this.userComment, that.userComment)) {
                return false;
            } else if (!Objects.equals(this.userCommentDate, that.userCommentDate)) {
                return false;
            } else if (!Objects.equals(this.userCommentNick, that.userCommentNick)) {
                return false;
            } else if (!Objects.equals(this.images, that.images)) {
                return false;
            } else if (!Objects.equals(this.commentImages, that.commentImages)) {
                return false;
            } else {
                return this.toId == that.toId;
            }
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the seed is reportId, and each later step
        // adds one field's hash and multiplies by 31. For reportId 2 and a status hash s, the
        // running value after the status step is (62 + s) * 31.
        int result = Integer.hashCode(this.reportId);
        // The enum's hashCode is identity-based and differs between runs, so these hashes must not
        // be stored or sent.
        result = (result * 31 + this.status.hashCode()) * 31;
        result = (this.date.hashCode() + result) * 31;
        result = (this.from.hashCode() + result) * 31;
        result = (this.to.hashCode() + result) * 31;
        result = (this.report.hashCode() + result) * 31;
        result = (this.admNick.hashCode() + result) * 31;
        result = (this.admComment.hashCode() + result) * 31;
        result = (this.userComment.hashCode() + result) * 31;
        result = (this.userCommentDate.hashCode() + result) * 31;
        result = (this.userCommentNick.hashCode() + result) * 31;
        result = (this.images.hashCode() + result) * 31;
        result = (this.commentImages.hashCode() + result) * 31;
        // toId is added after the last multiplication by 31, so it contributes only its raw value.
        return result + Integer.hashCode(this.toId);
    }

    @Override
    public String toString() {
        // The lists print through ArrayList.toString, for example [a.png, b.png], and the id is
        // labelled id rather than reportId.
        return "ReportData(id=" + this.reportId + ", status=" + this.status + ", date=" + this.date + ", from=" + this.from + ", " +
                "to=" + this.to + ", " +
                "report=" + this.report + ", admNick=" + this.admNick + ", admComment=" + this.admComment + ", " +
                "userComment=" + this.userComment + ", userCommentDate=" + this.userCommentDate + ", userCommentNick=" + this.userCommentNick
                + ", images=" + this.images + ", commentImages=" + this.commentImages + ", toId=" + this.toId + ')';
    }
}

/*
 * Immutable triple whose constructor takes label, detail, kind, unlike the field order.
 */
package app.questions.model;

public class QuestionInfo {
    public final int kind;
    public final String label;
    public final String detail;

    public QuestionInfo(String label, String detail, int kind) {
        this.label = label;
        this.detail = detail;
        this.kind = kind;
    }
}

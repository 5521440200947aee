/*
 * Text record with id, label, weight and text, plus size, flag and order that default to zero or
 * false in the short constructor; only text can change later.
 */
package app.model.data;

public class TextEntry {
    public final int id;
    public final int weight;
    public final String label;
    public String text;
    public final int size;
    public final boolean flag;
    public final int order;

    public TextEntry(int id, String label, int weight, String text) {
        this.id = id;
        this.label = label;
        this.weight = weight;
        this.text = text;
        this.size = 0;
        this.flag = false;
        this.order = 0;
    }

    /**
     * Text comes before label here but after weight in the other constructor, and both are
     * Strings, so swapped arguments still compile.
     */
    public TextEntry(int id, String text, String label, int weight, int size, boolean flag, int order) {
        this.id = id;
        this.text = text;
        this.label = label;
        this.weight = weight;
        this.size = size;
        this.flag = flag;
        this.order = order;
    }
}

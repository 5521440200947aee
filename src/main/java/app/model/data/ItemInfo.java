/*
 * Mutable record of an item's kind, title, subtitle, cost and reward; every field can be
 * reassigned after construction.
 */
package app.model.data;

public class ItemInfo {
    public ItemKind kind;
    public String title;
    public String subtitle;
    public int cost;
    public int reward;

    public ItemInfo(ItemKind kind, String title, String subtitle, int cost, int reward) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.cost = cost;
        this.reward = reward;
    }

    public enum ItemKind {
        BASIC, EVENT
    }
}

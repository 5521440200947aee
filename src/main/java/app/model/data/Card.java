package app.model.data;

public class Card {
    public final boolean active;
    public final boolean hidden;
    public final String name;
    public final int width;
    public final int height;
    public final int depth;
    public final String description;
    public final String tag;
    public final int rank;
    public final int score;

    /**
     * Tag precedes description in the arguments although the fields are declared the other way
     * round.
     */
    public Card(boolean active, String name, int width, int height, int depth, String tag, String description, int rank, int score, boolean hidden) {
        this.active = active;
        this.name = name;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.tag = tag;
        this.description = description;
        this.rank = rank;
        this.score = score;
        this.hidden = hidden;
    }
}

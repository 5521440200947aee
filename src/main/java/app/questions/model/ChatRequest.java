/*
 * Immutable request describing which question chat to open.
 */
package app.questions.model;

public class ChatRequest {
    public final int chatId;
    public final int level;
    public final String title;
    public final String body;
    public final int mode;

    /**
     * Short form used by every chat opener shown here: mode becomes 0, and title and body become
     * empty strings.
     */
    public ChatRequest(int chatId, int level) {
        this.chatId = chatId;
        this.mode = 0;
        this.title = "";
        this.body = "";
        this.level = level;
    }

    /**
     * Parameter order puts body before title.
     */
    public ChatRequest(int chatId, int mode, String body, String title, int level) {
        this.chatId = chatId;
        this.mode = mode;
        this.level = level;
        this.body = body;
        this.title = title;
    }
}

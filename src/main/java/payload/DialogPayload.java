package payload;

/**
 * Title and message of a help or confirmation dialog.
 */
public class DialogPayload {

    private final String title;
    private final String message;

    public DialogPayload(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

package app.elements;

/**
 * A button of an element list. The id tells the presenter which button was clicked.
 */
public class ButtonElement {
    private final int id;
    private final String text;
    private final int notificationCount;
    private final boolean enabled;

    public ButtonElement(int id, String text, int notificationCount, boolean enabled) {
        this.id = id;
        this.text = text;
        this.notificationCount = notificationCount;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

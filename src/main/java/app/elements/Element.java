package app.elements;

/**
 * One row of an element list: a button or a header, with the element itself as its content.
 */
public class Element {
    public enum Type {
        BUTTON,
        HEADER
    }

    private final Type type;
    private final Object content;

    public Element(ButtonElement button) {
        this.type = Type.BUTTON;
        this.content = button;
    }

    public Element(HeaderElement header) {
        this.type = Type.HEADER;
        this.content = header;
    }

    public Type getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}

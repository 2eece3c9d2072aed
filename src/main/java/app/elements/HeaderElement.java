package app.elements;

/**
 * A section title of an element list, with the space kept above and below it.
 */
public class HeaderElement {
    public enum HeaderSpacing {
        NONE,
        SMALL,
        LARGE
    }

    private final String title;
    private final HeaderSpacing topSpacing;
    private final HeaderSpacing bottomSpacing;

    public HeaderElement(String title, HeaderSpacing topSpacing, HeaderSpacing bottomSpacing) {
        this.title = title;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    public String getTitle() {
        return title;
    }

    public HeaderSpacing getTopSpacing() {
        return topSpacing;
    }

    public HeaderSpacing getBottomSpacing() {
        return bottomSpacing;
    }
}

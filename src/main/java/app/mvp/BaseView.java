package app.mvp;

/**
 * Marker for the view side of the MVP pair; presenters cast it to their screen's view interface.
 */
public interface BaseView {
}

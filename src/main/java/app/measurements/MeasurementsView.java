/*
 * Contract for the view: the presenter pushes the complete, ordered list of display items.
 */
package app.measurements;

import app.mvp.BaseView;

import java.util.List;

public interface MeasurementsView extends BaseView {
    void showItems(List<Object> items);
}

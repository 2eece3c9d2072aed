package measurements;

import java.util.List;

import app.mvp.BaseView;

/**
 * The measurements screen: shows the sections and rows the presenter built.
 */
public interface MeasurementsView extends BaseView {
    void showItems(List items);
}

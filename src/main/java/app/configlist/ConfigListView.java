/*
 * View the presenter drives: shows configurations or a load error, flags wireless transmitters,
 * hides progress, closes.
 */
package app.configlist;

import app.mvp.BaseView;

import java.util.List;

public interface ConfigListView extends BaseView {
    void showConfigs(List list);

    void showLoadError();

    void setWirelessTransmitter(boolean z);

    void hideProgress();

    void close();
}

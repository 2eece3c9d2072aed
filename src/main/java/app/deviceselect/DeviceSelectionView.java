/*
 * Screen contract the presenter drives: titles, hints, the variant or version list, and a refresh
 * after failure.
 */
package app.deviceselect;

import app.mvp.BaseView;

import java.util.List;

public interface DeviceSelectionView extends BaseView
{
    void showTitle(String title);

    void showVariants(List<VariantItem> variants);

    void showVersions(List<VersionItem> versions);

    void refresh();

    void showVariantHint();

    void showVersionHint();
}

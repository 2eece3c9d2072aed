/*
 * Base row model: each subclass passes its fixed InfoRowType to the constructor, which the adapter
 * uses to choose a layout and the presenter uses to choose navigation. Subclasses fill the
 * protected fields themselves.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

abstract class InfoRow {
    private InfoRowType rowType;
    protected String title;
    protected String subtitle;
    protected boolean showIndicator;

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract boolean hasIndicator();

    protected InfoRow(InfoRowType rowType) {
        this.rowType = rowType;
    }

    public InfoRowType getRowType() {
        return rowType;
    }

    public enum InfoRowType {
        MYTOOL_VERSION_ROW,
        TERMS_INFO_ROW,
        LICENCES_INFO_ROW
    }
}

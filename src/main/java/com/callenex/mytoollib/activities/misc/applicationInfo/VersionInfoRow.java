/*
 * Version row: like the other rows it returns its constructor values, but adds an expanded flag
 * that starts false. The presenter sets it once basic versions exist, and the adapter reads it,
 * not hasIndicator, to decide whether the action button is visible.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

class VersionInfoRow extends InfoRow {

    /**
     * Controls the action button in the adapter; it is the row's only click target.
     */
    private boolean expanded;

    public VersionInfoRow(String title, String subtitle, boolean showIndicator) {
        super(InfoRowType.MYTOOL_VERSION_ROW);
        this.title = title;
        this.subtitle = subtitle;
        this.showIndicator = showIndicator;
        this.expanded = false;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean hasIndicator() {
        return showIndicator;
    }

    public boolean isExpanded() {
        return expanded;
    }

    void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

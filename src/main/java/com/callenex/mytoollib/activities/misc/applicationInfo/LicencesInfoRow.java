/*
 * Licences row: fixes its type to LICENCES_INFO_ROW and returns the constructor's title, subtitle
 * and indicator flag unchanged. The presenter passes true for the flag, so the adapter shows the
 * badge.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

class LicencesInfoRow extends InfoRow {

    public LicencesInfoRow(String title, String subtitle, boolean showIndicator) {
        super(InfoRowType.LICENCES_INFO_ROW);
        this.title = title;
        this.subtitle = subtitle;
        this.showIndicator = showIndicator;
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
}

/*
 * Shared base for the device detail list holders, with helpers that style a detail row's value as
 * normal or unavailable.
 */
package app.ui.devicedetail;

import app.res.ids.ColorIds;
import app.res.ids.StringIds2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexDetailRow;

import app.strings.AppUtils;

public abstract class BaseDeviceViewHolder extends RecyclerView.ViewHolder {
    public BaseDeviceViewHolder(View itemView) {
        super(itemView);
    }

    private void applyNormalColor(CallenexDetailRow row) {
        row.setValueColor(ColorIds.valueNormal);
    }

    private void applyErrorColor(CallenexDetailRow row) {
        row.setValueColor(ColorIds.valueUnavailable);
    }

    /**
     * No-op by default; holders that run a refresh timer override it to stop posting.
     */
    public void unbind() {
    }

    /**
     * Changes only the color, so callers set the value text first.
     */
    protected void markNormal(CallenexDetailRow row) {
        applyNormalColor(row);
    }

    /**
     * Replaces the value text with the not-available string and applies the unavailable color.
     */
    protected void markUnavailable(CallenexDetailRow row) {
        row.setValue(AppUtils.getResString(StringIds2.notAvailable));
        applyErrorColor(row);
    }
}

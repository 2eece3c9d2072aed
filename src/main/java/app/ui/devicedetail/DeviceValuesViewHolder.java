package app.ui.devicedetail;

import network.MacAddress;
import app.ble.gatt.BluetoothConnectionManager;
import app.util.bits.UInt8;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;
import logging.Logger;
import optional.OptionalValue;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * View holder for displaying device measurement values
 * in the device detail card view.
 *
 * <p>Presents an expandable card that shows the current
 * primary, secondary, and tertiary values, each with two
 * detail rows. Values are refreshed every second.</p>
 *
 * <p>When no valid value is available, the row is marked
 * as unavailable and shows "---".</p>
 *
 * <p>This view holder extends {@link BaseDeviceViewHolder} and
 * stops the refresh loop when it is unbound.</p>
 */
public class DeviceValuesViewHolder extends BaseDeviceViewHolder {

    private final View rootView;

    private ExpandableLayout expandableLayout;
    private RelativeLayout expandArrow;

    private CallenexDetailRow primaryValueRow;
    private CallenexDetailRow primaryDetailRow;
    private CallenexDetailRow primaryExtraRow;

    private CallenexDetailRow secondaryValueRow;
    private CallenexDetailRow secondaryDetailRow;
    private CallenexDetailRow secondaryExtraRow;

    private CallenexDetailRow tertiaryValueRow;
    private CallenexDetailRow tertiaryDetailRow;
    private CallenexDetailRow tertiaryExtraRow;

    private boolean refreshEnabled = false;

    private Handler refreshHandler;
    private Runnable refreshTask;

    /**
     * Creates a new holder for device value display.
     *
     * @param itemView root view of the card
     */
    public DeviceValuesViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        initViews();
    }

    /**
     * Resolves the currently selected device from the session.
     */
    private BaseDevice loadDevice() {
        BluetoothConnectionManager session =
                App.getInstance().getBluetoothConnectionManager();

        MacAddress selectedAddress =
                session.getScanner()
                        .getResultHandler()
                        .getCache()
                        .getSelectedAddress();

        return session.getScanner()
                .getResultHandler()
                .getCache()
                .getEntry(selectedAddress);
    }

    /**
     * Initializes UI components and starts periodic refresh.
     */
    private void initViews() {
        expandableLayout = rootView.findViewById(ViewIds.expandableLayout);
        expandableLayout.setExpanded(false, false);
        expandArrow = rootView.findViewById(ViewIds.rlExpand);

        primaryValueRow = rootView.findViewById(ViewIds.pdrValue);
        primaryDetailRow = rootView.findViewById(ViewIds.pdrDetail);
        primaryExtraRow = rootView.findViewById(ViewIds.pdrExtra);

        secondaryValueRow = rootView.findViewById(ViewIds.pdrSecondaryValue);
        secondaryDetailRow = rootView.findViewById(ViewIds.pdrSecondaryDetail);
        secondaryExtraRow = rootView.findViewById(ViewIds.pdrSecondaryExtra);

        tertiaryValueRow = rootView.findViewById(ViewIds.pdrTertiaryValue);
        tertiaryDetailRow = rootView.findViewById(ViewIds.pdrTertiaryDetail);
        tertiaryExtraRow = rootView.findViewById(ViewIds.pdrTertiaryExtra);

        View expandButton = rootView.findViewById(ViewIds.expandHeader);

        expandableLayout.setOnExpansionUpdateListener(
                new ExpandableLayout.OnExpansionUpdateListener() {

                    @Override
                    public void onExpansionUpdate(float percent, int state) {
                        // percent runs from 0 (collapsed) to 1 (expanded), so the arrow turns from
                        // 0° to 180°. At 0.5 it sits at 90°.
                        expandArrow.setRotation(percent * 180);
                    }
                }
        );

        // This must run during construction: unbind() calls refreshHandler, which is only assigned
        // inside startRefresh().
        startRefresh();

        // The first scheduled refresh comes one second later, so the rows are filled once right
        // away.
        updateValues(loadDevice());

        expandButton.setOnClickListener(
                v -> expandableLayout.toggle()
        );
    }

    /**
     * Starts a refresh of the values every second.
     */
    private void startRefresh() {
        // Each run reposts itself, so the one-second loop keeps going until unbind() removes it.
        // The interval is measured from the end of each update.
        refreshTask = new Runnable() {

            @Override
            public void run() {
                updateValues(loadDevice());

                refreshHandler.postDelayed(this, 1000);
            }
        };

        refreshHandler = new Handler(Looper.getMainLooper());
        // The first tick is delayed rather than immediate because initViews() does its own first
        // update.
        refreshHandler.postDelayed(refreshTask, 1000);
    }

    /**
     * Updates all measurement values from the device model.
     *
     * @param baseDevice device model to read values from
     */
    private void updateValues(BaseDevice baseDevice) {

        // A null or non-WTR device falls through here too, because instanceof is false for null.
        // The rows keep whatever they last showed.
        if (!(baseDevice instanceof WtrDevice)) {
            Logger.warn(
                    "Updating with invalid device type?"
            );

            return;
        }

        WtrDevice wtr = (WtrDevice) baseDevice;

        OptionalValue<UInt8> mainValue = wtr.getRssi1();
        OptionalValue<UInt8> secondaryValue = wtr.getRssi7();
        OptionalValue<UInt8> tertiaryValue = wtr.getRssi13();

        setSingleValue(primaryValueRow, mainValue);
        setSingleValue(secondaryValueRow, secondaryValue);
        setSingleValue(tertiaryValueRow, tertiaryValue);

        // Each detail and extra row is shown only while its main value is present and below 0xFF
        // (255). This is the same cut-off setSingleValue uses, so a row never shows details under
        // a "---" value.
        setRangeValue(
                primaryDetailRow,
                wtr.getRssi3(),
                wtr.getRssi4(),
                mainValue.isPresent()
                        && mainValue.getValue().intValue() < 0xFF
        );

        setRangeValue(
                secondaryDetailRow,
                wtr.getRssi9(),
                wtr.getRssi10(),
                secondaryValue.isPresent()
                        && secondaryValue.getValue().intValue() < 0xFF
        );

        setRangeValue(
                tertiaryDetailRow,
                wtr.getRssi15(),
                wtr.getRssi16(),
                tertiaryValue.isPresent()
                        && tertiaryValue.getValue().intValue() < 0xFF
        );

        setRangeValue(
                primaryExtraRow,
                wtr.getRssi5(),
                wtr.getRssi6(),
                mainValue.isPresent()
                        && mainValue.getValue().intValue() < 0xFF
        );

        setRangeValue(
                secondaryExtraRow,
                wtr.getRssi11(),
                wtr.getRssi12(),
                secondaryValue.isPresent()
                        && secondaryValue.getValue().intValue() < 0xFF
        );

        setRangeValue(
                tertiaryExtraRow,
                wtr.getRssi17(),
                wtr.getRssi18(),
                tertiaryValue.isPresent()
                        && tertiaryValue.getValue().intValue() < 0xFF
        );
    }

    /**
     * Binds a single value row.
     *
     * <p>Displays the value, or "---" if it is missing
     * or 255 or more.</p>
     *
     * @param row   UI row to update
     * @param temp  value to display
     */
    private void setSingleValue(
            CallenexDetailRow row,
            OptionalValue<UInt8> temp
    ) {

        // 255 counts as "no reading", just like an absent value.
        if (!temp.isPresent()
                || temp.getValue().intValue() >= 255) {

            markUnavailable(row);
            row.setValue("---");

        } else {

            row.setValue(
                    "" + temp.getValue().intValue()
            );

            markNormal(row);
        }
    }

    /**
     * Binds a detail row of a value.
     *
     * <p>Displays the formatted code and the formatted count
     * in one string.</p>
     *
     * @param row       UI row to update
     * @param code      code to display
     * @param value     count to display
     * @param designed  whether the related main value is valid
     */
    private void setRangeValue(
            CallenexDetailRow row,
            OptionalValue<UInt8> code,
            OptionalValue<UInt8> value,
            boolean designed
    ) {

        // Any one of these makes the whole row "---": a missing code, a missing count, a code
        // whose first byte is -128, or an invalid main value.
        if (!code.isPresent()
                || !value.isPresent()
                || code.getValue().toBytes()[0] == -128
                || !designed) {

            markUnavailable(row);
            row.setValue("---");

        } else {

            int numeric = value.getValue().intValue();
            String result = "";

            // A count of 255 or more still gets shown, but the code part is replaced. For example,
            // a count of 255 gives "---, " followed by the plural text for 255, and the row stays
            // marked normal.
            if (numeric < 255) {

                byte secCode = code.getValue().toBytes()[0];

                String rangeText =
                        AppUtils.getFormattedString(
                                StringIds2.rangeCodeFormat,
                                secCode
                        );

                result += rangeText;
            } else {

                result += "---";
            }

            // numeric is passed twice: first to pick the plural form, then as the format argument.
            result += ", " + AppUtils.getQuantityFormatted(
                    PluralIds.countFormat,
                    numeric,
                    numeric
            );

            row.setValue(result);
            markNormal(row);
        }
    }

    @Override
    public void unbind() {
        // A null token removes every pending post on this handler, which stops the refresh loop.
        // Without this, the loop would keep updating the views after unbind.
        refreshHandler.removeCallbacksAndMessages(null);

        super.unbind();
    }
}

/*
 * Builds and keeps current the detail card for the device selected in the scanner, reading every
 * value from a WtrDevice. The constructor binds all views in initViews, starts a self-reposting
 * one-second task on the main looper, and fills the card once straight away. On each pass,
 * loadDevice looks up the selected address in the scanner cache and updateValues fans out to one
 * method per header item, detail row or value group. Each of those methods writes text and then
 * styles the row with markNormal or markUnavailable. The view fields, handler and task are shared
 * state, and unbind must be called to stop the repeating task.
 */
package app.ui.devicedetail;

import network.MacAddress;
import app.ble.gatt.BluetoothConnectionManager;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;
import app.device.wireless.DeviceIdentifier;
import logging.Logger;
import app.wtr.WtrModelResolver;
import app.scan.MiraNetState;
import optional.OptionalValue;
import app.res.ids.ColorIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import norbenix.SignalStatusResolver;
import app.strings.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.capabilities.TransmitterEnclosureColor;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.wireless.WtrParentId;

import java.util.List;
import java.util.Set;

public class DeviceInfoViewHolder extends BaseDeviceViewHolder {

    /**
     * Card root: every findViewById lookup and the Context for the headers and rows that
     * populateGroup creates come from this view.
     */
    private final View rootView;

    // Header
    private TextView titleText;
    private TextView nameText;
    private ImageView iconImage;
    private TextView valueText;

    private BleSignalQualityIcon signalIcon;
    private BleSignalQualityText signalQualityText;

    // Info rows
    private CallenexDetailRow modelRow;
    private CallenexDetailRow dataRow;
    private CallenexDetailRow sensorRow;
    private CallenexDetailRow parentRow;
    private CallenexDetailRow pendingRow;
    private CallenexDetailRow humidityRow;
    private CallenexDetailRow statusRow;
    private CallenexDetailRow stateRow;
    private CallenexDetailRow offsetRow;
    private CallenexDetailRow firmwareRow;
    private CallenexDetailRow idRow;

    // Group containers
    private LinearLayout primaryGroup, secondaryGroup, tertiaryGroup;

    /**
     * Created in startRefresh, which initViews always calls from the constructor, so unbind can
     * dereference it without a null check.
     */
    private Handler refreshHandler;
    /**
     * Kept as a field so it is the same object that schedules itself again on each run.
     */
    private Runnable refreshTask;

    /**
     * humidityRow shows the device's humidity value. When the RH feature is reported as missing,
     * the text is then replaced.
     */
    private void updateHumidity(
            WtrDevice wtr,
            OptionalValue<Set<TransmitterHardwareFeature>> flags
    ) {

        // Humidity is fetched fresh on each refresh pass; the present branch formats it with its
        // unit in the app's default language.
        OptionalValue<DeviceValue> humidityValue =
                wtr.getHumidity();

        if (humidityValue.isPresent()) {

            DeviceValue value = humidityValue.getValue();

            String formatted =
                    value.getPendingValueStringPresentationWithUnit(
                            App.getDefaultLanguage(),
                            true
                    );

            humidityRow.setValue(formatted);

            markNormal(humidityRow);

        } else {

            markUnavailable(humidityRow);
        }

        // Runs after the value is written, so a known feature set lacking RH replaces the
        // formatted humidity with the not-supported text, while the styling chosen above stays.
        setFeatureRow(
                flags,
                TransmitterHardwareFeature.RH,
                humidityRow
        );
    }

    // --- ID ---

    private void updateDeviceId(WtrDevice wtr) {

        // idRow shows the time since the device's last advert, formatted as a duration.
        String id = AppUtils.formatDuration(
                wtr.getNearbyDevice()
                        .getAgeSeconds()
        );

        // The age is read anew on every one-second pass, so this row counts up between adverts.
        idRow.setValue(id);
        markNormal(idRow);
    }

    // --- STATUS ---

    private void updateStatus(WtrDevice wtr) {

        updateState(wtr);
        updateBatteryStatus(wtr);
    }

    private void updateBatteryStatus(WtrDevice wtr) {

        OptionalValue<UInt8> batteryPercentage =
                wtr.getSignalLevel();

        if (batteryPercentage.isPresent()) {

            int value =
                    batteryPercentage.getValue()
                            .intValue();

            // The level is inserted into the levelFormat string resource; the row is styled normal
            // only on this branch.
            offsetRow.setValue(
                    AppUtils.getFormattedString(
                            StringIds2.levelFormat,
                            value
                    )
            );

            markNormal(offsetRow);

        } else {

            markUnavailable(offsetRow);
        }
    }

    private void updateState(WtrDevice wtr) {

        MiraNetState state =
                wtr.getConnectionState();

        // The description is written even for UNKNOWN, so that state still shows its text and
        // differs only in styling.
        stateRow.setValue(
                state.getDescription()
        );

        if (state.equals(MiraNetState.UNKNOWN)) {

            markUnavailable(stateRow);

        } else {

            markNormal(stateRow);
        }
    }

    // --- PARENT ---

    private void updateParent(WtrDevice wtr) {

        OptionalValue<WtrParentId> parent =
                wtr.getWtrVersion();

        // The present value is shown as its translation in the default language; otherwise the row
        // is only styled unavailable.
        if (parent.isPresent()) {

            parentRow.setValue(
                    parent.getValue()
                            .getTranslation(
                                    App.getDefaultLanguage()
                            )
            );

            markNormal(parentRow);

        } else {

            markUnavailable(parentRow);
        }
    }

    // --- DATA ---

    private void updateDataValue(WtrDevice wtr) {

        OptionalValue<UInt32> serial =
                wtr.getOptionalIdentifier();

        OptionalValue<UInt32> suffix =
                wtr.getDeviceSuffix();

        // Both parts are required: the serial becomes a DeviceIdentifier via fromLong and is then
        // formatted together with the suffix into one string.
        if (suffix.isPresent()
                && serial.isPresent()) {

            DeviceIdentifier identifier =
                    DeviceIdentifier.fromLong(
                            serial.getValue()
                    );

            String formatted =
                    AppUtils.formatDeviceSerialWithSuffix(
                            identifier,
                            suffix.getValue()
                    );

            dataRow.setValue(formatted);

            markNormal(dataRow);

        } else {

            markUnavailable(dataRow);
        }
    }

    // --- SIGNAL ---

    private void updateSignal(WtrDevice wtr) {

        // Icon and text both come from the nearby-device record on every pass; this method has no
        // missing-value branch.
        signalIcon.setQuality(
                wtr.getNearbyDevice()
                        .getQuality()
        );

        signalQualityText.updateText(
                wtr.getNearbyDevice()
                        .getSignal()
        );
    }

    // --- PENDING ---

    private void updatePending(WtrDevice wtr) {

        // pendingRow shows the device's temperature value.
        OptionalValue<DeviceValue> pending =
                wtr.getTemperature();

        if (pending.isPresent()) {

            DeviceValue value = pending.getValue();

            // Uses the pending-value presentation with unit, the same call as the humidity row.
            String formatted =
                    value.getPendingValueStringPresentationWithUnit(
                            App.getDefaultLanguage(),
                            true
                    );

            pendingRow.setValue(formatted);

            markNormal(pendingRow);

        } else {

            markUnavailable(pendingRow);
        }
    }

    // --- ADDRESS VALUE ---

    private void updateTitleColor(WtrDevice wtr) {

        OptionalValue<UInt8> addr =
                wtr.getDeviceAddressValue();

        // Colour and text change together: a present value shows its integer in the normal colour,
        // and an absent one shows "???" in the missing colour.
        if (addr.isPresent()) {

            valueText.setTextColor(
                    AppUtils.getColor(
                            ColorIds.textNormal
                    )
            );

            valueText.setText(
                    String.valueOf(
                            addr.getValue()
                                    .intValue()
                    )
            );

        } else {

            valueText.setTextColor(
                    AppUtils.getColor(
                            ColorIds.textMissing
                    )
            );

            valueText.setText("???");
        }
    }

    // --- SENSOR COUNT ---

    private void updateSensorCount(WtrDevice wtr) {

        OptionalValue<UInt8> addr =
                wtr.getDeviceAddressValue();

        // Reads the same address value that updateTitleColor shows in valueText, here as a plain
        // decimal string.
        if (addr.isPresent()) {

            sensorRow.setValue(
                    "" + addr.getValue()
                            .intValue()
            );

            markNormal(sensorRow);

        } else {

            markUnavailable(sensorRow);
        }
    }

    // --- DESCRIPTION ---

    private void updateDescription(WtrDevice wtr) {

        OptionalValue<String> name =
                wtr.getName();

        // Title text and colour are set together on both branches, so an unnamed device shows the
        // unnamedDevice string in the missing colour.
        if (name.isPresent()) {
            titleText.setText(name.getValue());
            titleText.setTextColor(AppUtils.getColor(ColorIds.textNormal));
        } else {

            titleText.setText(
                    AppUtils.getResString(
                            StringIds2.unnamedDevice
                    )
            );

            titleText.setTextColor(
                    AppUtils.getColor(
                            ColorIds.textMissing
                    )
            );
        }
    }

    public DeviceInfoViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        initViews();
    }

    private void startRefresh() {

        // An anonymous class is used because run() posts itself again through this; in a lambda,
        // this would be the view holder, not the task.
        refreshTask = new Runnable() {

            @Override
            public void run() {

                updateValues(loadDevice());

                // Each pass schedules the next one 1000 ms later, so the loop runs until unbind
                // removes the pending callback.
                refreshHandler.postDelayed(this, 1000);
            }
        };

        // Bound to the main looper so every view update made by the task runs on the UI thread.
        refreshHandler = new Handler(Looper.getMainLooper());
        // The first pass runs only after one second, which is why initViews also calls
        // updateValues directly.
        refreshHandler.postDelayed(refreshTask, 1000);
    }

    // --- GROUPS ---

    private void updatePrimaryGroup(WtrDevice wtr) {

        populateGroup(
                secondaryGroup,
                AppUtils.getResString(
                        StringIds2.secondaryGroupTitle
                ),
                wtr.getSecondaryTypes(),
                wtr.getSecondaryValues()
        );
    }

    private void updateSecondaryGroup(WtrDevice wtr) {

        populateGroup(
                tertiaryGroup,
                AppUtils.getResString(
                        StringIds2.tertiaryGroupTitle
                ),
                wtr.getTertiaryTypes(),
                wtr.getTertiaryValues()
        );
    }

    private void updateValues(BaseDevice device) {

        // instanceof is false for null too, so a missing cache entry or another device type logs a
        // warning and leaves all views as they were.
        if (!(device instanceof WtrDevice)) {
            Logger.warn("Updating with invalid device type?");
            return;
        }

        WtrDevice wtr = (WtrDevice) device;

        // The feature set is read once per pass and handed to both updateModel and updateHumidity,
        // so both judge the same snapshot.
        OptionalValue<Set<TransmitterHardwareFeature>>
                features = wtr.getWtrState();

        updateDescription(wtr);

        updateTitleColor(wtr);

        // Distinct from titleText: this shows the name of the underlying nearby device, with no
        // fallback text.
        nameText.setText(
                wtr.getNearbyDevice()
                        .getDevice()
                        .getName()
        );

        updateSignal(wtr);
        updateIcon(wtr);
        updateModel(wtr, features);
        updateDataValue(wtr);
        updateSensorCount(wtr);
        updateParent(wtr);
        updatePending(wtr);
        updateHumidity(wtr, features);
        updateSignalLevel(wtr);
        updateStatus(wtr);
        updateFirmware(wtr);
        updateDeviceId(wtr);

        // Each of the three group calls clears and rebuilds one container through populateGroup.
        updateTertiaryGroup(wtr);
        updatePrimaryGroup(wtr);
        updateSecondaryGroup(wtr);
    }

    private void updateTertiaryGroup(WtrDevice wtr) {

        populateGroup(
                primaryGroup,
                AppUtils.getResString(
                        StringIds2.primaryGroupTitle
                ),
                wtr.getPrimaryTypes(),
                wtr.getPrimaryValues()
        );
    }

    private void setFeatureRow(
            OptionalValue<Set<TransmitterHardwareFeature>> flags,
            TransmitterHardwareFeature feature,
            CallenexDetailRow row
    ) {

        // An absent feature set counts as unknown, not unsupported, so the row keeps whatever the
        // caller wrote.
        if (!flags.isPresent()) return;

        Set<TransmitterHardwareFeature> set = flags.getValue();

        // Only the text is replaced; the row keeps the normal or unavailable styling set earlier.
        if (!set.contains(feature)) {

            row.setValue(
                    AppUtils.getResString(
                            StringIds2.notSupported
                    )
            );
        }
    }

    private void populateGroup(
            LinearLayout container,
            String title,
            List<OptionalValue<WtrMeasurementValueType>> types,
            List<OptionalValue<DeviceValue>> values
    ) {

        // Cleared first so that passes repeating every second do not stack headers and rows on top
        // of the earlier ones.
        container.removeAllViews();

        // The header is always added, but if no pair turns out valid the whole container is hidden
        // below, so it never shows on its own.
        CallenexSmallHeader header = new CallenexSmallHeader(rootView.getContext());
        header.setMainText(title);
        container.addView(header);

        boolean hasValue = false;

        // Types and values are paired by index; types needs at least as many entries as values, or
        // types.get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < values.size(); i++) {

            OptionalValue<WtrMeasurementValueType> typeOpt =
                    types.get(i);

            OptionalValue<DeviceValue> valueOpt =
                    values.get(i);

            // A pair is skipped if either side is absent: values [a, empty, c] with all types
            // present gives two rows, for a and c.
            if (typeOpt.isPresent() && valueOpt.isPresent()) {

                WtrMeasurementValueType type =
                        typeOpt.getValue();

                DeviceValue value =
                        valueOpt.getValue();

                CallenexDetailRow row =
                        createValueRow(type, value);

                container.addView(row);

                hasValue = true;
            }
        }

        // Visibility is set on every pass, so a group hidden earlier reappears once any pair
        // becomes valid.
        if (!hasValue) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    private CallenexDetailRow createValueRow(
            WtrMeasurementValueType type,
            DeviceValue value
    ) {

        // A new row is created on every pass; the old ones were dropped by removeAllViews.
        CallenexDetailRow row = new CallenexDetailRow(rootView.getContext());

        String typeName =
                type.getTranslation(
                        App.getDefaultLanguage()
                );

        // Group rows use the device-value presentation, while the temperature and humidity rows
        // use the pending-value one.
        String formatted =
                value.getDeviceValueStringPresentationWithUnit(
                        App.getDefaultLanguage(),
                        true
                );

        // Each row is limited to one line of text.
        row.setMaxLines(1);
        row.setTitle(typeName);
        row.setValue(formatted);

        return row;
    }

    private BaseDevice loadDevice() {

        // The connection manager is looked up through the App singleton on every call, not cached.
        BluetoothConnectionManager session =
                App.getInstance().getBluetoothConnectionManager();

        MacAddress address =
                session.getScanner()
                        .getResultHandler()
                        .getCache()
                        .getSelectedAddress();

        // The selected address is read first and then used as the key for getEntry in the same
        // cache; updateValues copes with a result that is not a WtrDevice.
        return session.getScanner()
                .getResultHandler()
                .getCache()
                .getEntry(address);
    }

    private void initViews() {

        // Every field must be bound here before startRefresh and updateValues run, since both use
        // these fields.
        titleText = rootView.findViewById(ViewIds.dms_mainTextId);
        nameText = rootView.findViewById(ViewIds.dms_descriptionId);

        iconImage = rootView.findViewById(ViewIds.dms_iconId);
        valueText = rootView.findViewById(ViewIds.dms_valueId);

        signalIcon = rootView.findViewById(ViewIds.dms_signalStrengthId);
        signalQualityText = rootView.findViewById(ViewIds.dms_signalQualityId);

        sensorRow = rootView.findViewById(ViewIds.pdrNumSensors);
        parentRow = rootView.findViewById(ViewIds.pdrParent);
        dataRow = rootView.findViewById(ViewIds.pdrData);
        modelRow = rootView.findViewById(ViewIds.dms_modelId);

        pendingRow = rootView.findViewById(ViewIds.pdrPending);
        humidityRow = rootView.findViewById(ViewIds.pdrHumidity);

        statusRow = rootView.findViewById(ViewIds.pdrStatus);
        stateRow = rootView.findViewById(ViewIds.pdrState);
        offsetRow = rootView.findViewById(ViewIds.pdrOffset);

        // firmwareRow is bound to the pdrLocation view id.
        firmwareRow = rootView.findViewById(ViewIds.pdrLocation);
        idRow = rootView.findViewById(ViewIds.pdrId);

        primaryGroup = rootView.findViewById(ViewIds.ll_valueGroupCallenex1);
        secondaryGroup = rootView.findViewById(ViewIds.ll_valueGroupCallenex2);
        tertiaryGroup = rootView.findViewById(ViewIds.ll_valueGroupCallenex3);

        // The handler and task exist before the first direct update, so unbind works even if it
        // comes before the first delayed pass.
        startRefresh();

        // Fills the card at once instead of leaving it blank for the first second.
        updateValues(loadDevice());
    }


    private void updateSignalLevel(WtrDevice wtr) {

        OptionalValue<UInt8> signalLevel =
                wtr.getSignalLevel();

        if (signalLevel.isPresent()) {

            // 255 (0xFF) is handled apart from other levels: the row gets the levelUnavailable
            // string yet is still styled normal, because markNormal follows both branches.
            if (signalLevel.getValue().intValue() == 0xFF) {

                statusRow.setValue(
                        AppUtils.getResString(
                                StringIds2.levelUnavailable
                        )
                );

            } else {

                // Any other level goes to BleSignalQualityIcon.qualityOf, and AppUtils turns the
                // resulting quality into display text.
                String text =
                        AppUtils.getQualityText(
                                BleSignalQualityIcon.qualityOf(signalLevel.getValue())
                        );

                statusRow.setValue(text);
            }

            markNormal(statusRow);

        } else {

            markUnavailable(statusRow);
        }
    }

    private void updateIcon(
            WtrDevice wtr
    ) {

        // The resolver's return value is passed straight to setImageResource, so it must be a
        // drawable resource id.
        final int status = SignalStatusResolver.getStatusCode(wtr);
        iconImage.setImageResource(status);
    }

    // --- MODEL ---

    private void updateModel(
            WtrDevice wtr,
            OptionalValue<Set<TransmitterHardwareFeature>> flags
    ) {

        OptionalValue<UInt8> code =
                wtr.getSensorFlags();

        OptionalValue<UInt32> serial =
                wtr.getOptionalIdentifier();

        OptionalValue<TransmitterEnclosureColor> color =
                wtr.getWtrIdInfo();

        // The model is resolved only when all four inputs are present; if any one is missing, the
        // row is just styled unavailable.
        if (serial.isPresent()
                && code.isPresent()
                && flags.isPresent()
                && color.isPresent()) {

            DeviceIdentifier identifier =
                    DeviceIdentifier.fromLong(
                            serial.getValue()
                    );

            // The serial picks the matching static device variant, whose constraints take part in
            // the model match along with the features, sensor flags and enclosure colour.
            StaticCallenexDeviceVariant constraints =
                    StaticCallenexDeviceVariantFactory.getMatchingVariant(
                            identifier
                    );

            WtrModelResolver.ModelMatchInput input =
                    new WtrModelResolver.ModelMatchInput(
                            flags.getValue(),
                            code.getValue(),
                            constraints,
                            color.getValue()
                    );

            // The display name of the matched model is written directly, with no null check on the
            // result.
            WtrModel model =
                    WtrModelResolver.matchModel(
                            input
                    );

            modelRow.setValue(
                    model.getDisplayName()
            );

            markNormal(modelRow);

        } else {

            markUnavailable(modelRow);
        }
    }

    private void updateFirmware(WtrDevice wtr) {

        OptionalValue<UInt32> firmwareId =
                wtr.getFirmwareId();

        OptionalValue<UInt32> firmwareVersion =
                wtr.getFirmwareVersion();

        // The firmware is shown only when both the id and the version are present.
        if (firmwareId.isPresent() && firmwareVersion.isPresent()) {

            // Id and version are combined into one display string by AppUtils.
            String formatted =
                    AppUtils.formatFirmwareIdAndVersion(
                            firmwareId.getValue(),
                            firmwareVersion.getValue()
                    );

            firmwareRow.setValue(formatted);

            markNormal(firmwareRow);

        } else {

            markUnavailable(firmwareRow);
        }
    }

    @Override
    public void unbind() {

        // A null token removes every pending callback and message on this handler, which stops the
        // self-reposting refresh task before the base class unbinds.
        refreshHandler.removeCallbacksAndMessages(null);
        super.unbind();
    }
}

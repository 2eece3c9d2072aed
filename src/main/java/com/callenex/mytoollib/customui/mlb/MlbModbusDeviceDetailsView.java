/*
 * Shows one device's identity in an inflated layout. bindDevice fills in the icon, the type
 * number, a name, a detail line and, for manufacturer-pool devices only, a version string. The
 * name comes from the profile when one is present; otherwise it is a per-pool string resource. The
 * detail line always starts with the pool's display name and adds the device entry code when the
 * profile carries one. The child views are looked up in the constructor, so bindDevice can write
 * to them directly on any later call.
 */
package com.callenex.mytoollib.customui.mlb;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt8;
import device.types.DeviceEntry;
import device.types.DeviceIdentity;
import device.types.DevicePool;
import optional.OptionalValue;
import profile.ProfileValue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.lang3.NotImplementedException;

public class MlbModbusDeviceDetailsView extends RelativeLayout {
    public TextView valueText;
    public ImageView deviceIcon;
    public TextView nameText;
    public TextView detailText;
    public TextView versionText;

    public MlbModbusDeviceDetailsView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);

        inflateViews(context);
        initialize();
    }

    /**
     * Maps each of the four handled pools to a string resource. Any other pool value throws
     * NotImplementedException, so a new pool needs a case here before a device from it can be
     * bound without a profile.
     */
    private String resolveDeviceName(DevicePool pool,
                                     UInt16 swId) {
        switch (pool) {
            case GENERIC_MB_DEVICE: {
                return AppUtils.getResString(StringIds2.genericModbusDevice);
            }

            case USER_DEVICE: {
                return AppUtils.getResString(StringIds2.userDevice);
            }

            case CALLENEX_DEVICE: {
                return AppUtils.getResString(StringIds2.manufacturerDevice);
            }

            case THIRD_PARTY_DEVICE: {
                return AppUtils.getResString(StringIds2.thirdPartyDevice);
            }

            default:
                throw new NotImplementedException("Device name for this pool is not implemented!");
        }
    }

    private void inflateViews(final Context context) {
        // Passing this as the root attaches the layout's children to this view, which is what lets
        // the findViewById calls below find them.
        inflate(context, LayoutIds.mlbModbusDeviceDetailsView, this);

        deviceIcon = findViewById(ViewIds.deviceIcon);
        valueText = findViewById(ViewIds.deviceValueText);
        nameText = findViewById(ViewIds.deviceNameText);
        detailText = findViewById(ViewIds.deviceDetailText);
        versionText = findViewById(ViewIds.deviceSerialText);
    }

    private void initialize() {
    }

    /**
     * With a profile whose device entry has code 42, this produces the pool display name, a space
     * and "(42)". With no profile or no entry, only the pool name is shown.
     */
    private void updateDetailText(DevicePool pool,
                                  OptionalValue<ProfileValue> profileValue) {
        StringBuilder builder = new StringBuilder();
        builder.append(pool.getDisplayName());

        if (profileValue.isPresent()) {
            DeviceEntry deviceEntry = profileValue.get().getDeviceEntry();
            if (deviceEntry != null) {
                builder.append(" ");
                builder.append("(" + deviceEntry.getCode() + ")");
            }
        }

        detailText.setText(builder.toString());
    }

    private void updateNameText(DevicePool pool,
                                UInt16 swId) {
        String deviceName = resolveDeviceName(pool, swId);
        nameText.setText(deviceName);
    }

    /**
     * The deviceRef values are read once up front and then drive every child view. The icon
     * resource comes from the pool, not from the profile.
     */
    public void bindDevice(DeviceIdentity deviceRef, OptionalValue<ProfileValue> profileValue) {
        UInt8 typeValue = deviceRef.getTypeValue();
        UInt16 swIdValue = deviceRef.getSwId();
        DevicePool pool = deviceRef.getPool();

        deviceIcon.setImageResource(pool.getDescriptionResId());
        // Appending to the empty string turns the number into its decimal text, so a type value of
        // 7 shows as "7".
        valueText.setText(typeValue.intValue() + "");

        // A profile name takes priority over the pool-based fallback name.
        if (profileValue.isPresent()) {
            ProfileValue value = profileValue.get();

            nameText.setText(value.getName());
        } else {
            updateNameText(pool, swIdValue);
        }

        updateDetailText(pool, profileValue);

        // Only manufacturer-pool devices show a version, formatted by formatIpv4. Every other pool
        // gets an empty string, so a view that is bound again never keeps the previous device's
        // version.
        if (pool == DevicePool.CALLENEX_DEVICE) {
            String version = AppUtils.formatIpv4(deviceRef.getSwVersion());
            versionText.setText(version);
        } else {
            versionText.setText("");
        }
    }
}

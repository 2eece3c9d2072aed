/*
 * Reads DHCP-related network values of a connected device from its value store, as a
 * PeriodicValueReader built with 2 * 1000 = 2000. getValuesToRead hands the base reader the info
 * status register and the five DHCP status values: address, mask, gateway, DNS1 and DNS2. The
 * public query methods look values up again on each call. A missing value gives false, an empty
 * OptionalValue or an exception, depending on the method, and the manual address may come back
 * null.
 */
package app.config.save;

import com.callenex.mytoollib.misc.exceptions.DhcpDynamicIpNotSupportedByDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import optional.OptionalValue;

import java.util.ArrayList;
import java.util.List;

public class DhcpSettingsReader extends PeriodicValueReader {
    public DhcpSettingsReader(CallenexDeviceDescription desc, ReadCallback calb) {
        super(desc, calb, 2 * 1000);
    }

    /**
     * Each read helper pairs a value type with a generic specifier, STATUS_REGISTER for the status
     * values and COMMUNICATIONS_CONF_PARAMETER for the manual address, and returns whatever the
     * store holds; callers here treat null as absent.
     */
    private DeviceValue readInfoStatus() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readAddressStatus() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readManualAddress() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readMaskStatus() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readGatewayStatus() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readDns1Status() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private DeviceValue readDns2Status() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER));
        return this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);
    }

    private final int firstIndex = 0;
    private final int secondIndex = 1;

    /**
     * The list keeps the order of the calls below; the manual address and the DHCP_ENABLED flag
     * are not in it.
     */
    @Override
    List getValuesToRead() {
        ArrayList l = new ArrayList();
        addIfNotNull(l, readInfoStatus());
        addIfNotNull(l, readAddressStatus());
        addIfNotNull(l, readMaskStatus());
        addIfNotNull(l, readGatewayStatus());
        addIfNotNull(l, readDns1Status());
        addIfNotNull(l, readDns2Status());

        return l;
    }

    /**
     * True only when the DHCP_ENABLED value exists and its integer data is above zero; for example
     * 1 gives true, while 0 or a missing value gives false. The type id is built from the string
     * here, not from a ValueTypeIdentifier constant.
     */
    public boolean isDhcpEnabled() {
        ValueUniqueIdentifier id = new ValueUniqueIdentifier(new ValueTypeIdentifier("DHCP_ENABLED"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER));
        DeviceValue val = this.deviceDescription.getDeviceValueHandler().getValueStore().getValueByIdentifier(id);

        if (val != null)
            return val.getRawDeviceValue().getIntegerData() > 0;
        else
            return false;
    }

    /**
     * Empty when the info status value is missing; otherwise holds bit 0 of its raw value, and
     * readStatusBit1 does the same for bit 1.
     */
    public OptionalValue<Boolean> readStatusBit0() {
        OptionalValue val = new OptionalValue();
        DeviceValue dv = this.readInfoStatus();

        if (dv != null)
            val.set(dv.getRawDeviceValue().getBitFlag(0));

        return val;
    }

    public OptionalValue<Boolean> readStatusBit1() {
        OptionalValue val = new OptionalValue();
        DeviceValue dv = this.readInfoStatus();

        if (dv != null)
            val.set(dv.getRawDeviceValue().getBitFlag(1));

        return val;
    }

    /**
     * With DHCP on, the DHCP address status is returned if the store has it, and the exception is
     * thrown if not; with DHCP off, the manual address is returned unchecked and may be null.
     */
    public DeviceValue readIpAddress() throws DhcpDynamicIpNotSupportedByDeviceException {
        // Dynamic IP is not always enabled

        if (this.isDhcpEnabled()) {
            if (readAddressStatus() != null) {
                // Got it
                return readAddressStatus();
            } else {
                throw new DhcpDynamicIpNotSupportedByDeviceException("Not supported by the device firmware version!");
            }
        } else {
            return readManualAddress();
        }
    }
}

/*
 * Opens the NFC sequence by checking which device the config record targets and setting the
 * matching variant on the connection. A snapshot with no record, or one targeting anything but
 * ConfigTarget.CMI4190, is reported as an unknown device type with a null variant and ends the
 * step. For CMI4190 the fixed PROXIMA_MLB variant is fetched and stored before next().
 */
package brirerix;

import app.nfc.config.ConfigSnapshot;
import app.nfc.config.ConfigTarget;
import app.deviceconnection.DeviceConnection;
import app.steps.SetupStep;
import app.steps.StepsBase;

import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

public class VariantCheckSequence extends SetupStep {

    private StepsBase.Callback callback;
    private DeviceConnection connection;
    private ConfigSnapshot nfcRecord;

    public VariantCheckSequence(NfcInitSequence group, DeviceConnection connection, StepsBase.Callback callback, ConfigSnapshot record) {
        super(group);
        this.connection = connection;
        this.callback = callback;
        this.nfcRecord = record;
    }

    @Override
    protected void release() {
    }

    @Override
    protected void run() {
        checkVariant();
    }

    private void checkVariant() {
        ConfigSnapshot record = nfcRecord;
        // Checked first so that getRecord is only called when a record is present.
        if (!record.hasRecord()) {
            callback.onUnknownDeviceType(null);
            finish();
            return;
        }

        ConfigTarget deviceType = record.getRecord().getTarget();
        if (deviceType != ConfigTarget.CMI4190) {
            callback.onUnknownDeviceType(null);
            finish();
        } else {
            try {
                // The variant is always PROXIMA_MLB here; nothing in the record beyond its target
                // selects it.
                CallenexDeviceVariant variant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_MLB);
                connection.setVariant(variant);
                next();
            } catch (UnknownCallenexDeviceVariantException e) {
                // Failures end the step, reporting the variant carried by the exception, or a
                // generic failure when no device is connected.
                callback.onUnknownDeviceType(e.getVariant());
                finish();
            } catch (NotAssociatedWithDeviceException e) {
                callback.onGenericFailure();
                finish();
            }
        }
    }

}

/*
 * Converts a 16-bit capability bitmask into a set of hardware features. Each set bit index from 0
 * to 15 goes to the feature lookup, and an index the lookup rejects by throwing is logged and
 * skipped instead of failing the whole parse. For example, bits 0 and 3 set yield at most two
 * features.
 */
package app.wtr;

import logging.Logger;
import com.callenex.mytoollib.models.device.capabilities.TransmitterHardwareFeature;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import java.util.HashSet;
import java.util.Set;

public abstract class WtrFeatureParser {

    public static Set<TransmitterHardwareFeature> parseEnabledFeatures(ValueRawData capabilities) {
        Set<TransmitterHardwareFeature> features = new HashSet<>();
        for (int i = 0; i < 16; i++) {
            if (capabilities.getBitFlag(i)) {
                try {
                    features.add(TransmitterHardwareFeature.parseDeviceIntegerValue(i));
                } catch (Exception e) {
                    Logger.warn(e, "Could not parse an enabled feature...");
                }
            }
        }
        return features;
    }
}

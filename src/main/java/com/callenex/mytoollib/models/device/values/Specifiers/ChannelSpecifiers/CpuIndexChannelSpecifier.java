/*
 * CPU_INDEX specifier holding one index, limited to 0 through 7 inclusive.
 */
package com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers;

public class CpuIndexChannelSpecifier extends ValueChannelSpecifier {

    public CpuIndexChannelSpecifier(int cpuIndex) {
        super(ChannelSpecifierType.CPU_INDEX, cpuIndex);

        // Checked after super(), which Java requires to come first.
        if (cpuIndex < 0 || cpuIndex > 7) {
            throw new RuntimeException("CPU index should be between 0 and 7!");
        }
    }
}

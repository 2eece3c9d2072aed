/*
 * Value wrapper for a processor index on a device; equality and hash code depend only on the
 * integer, so two instances with the same number match as map keys or set entries.
 */
package com.callenex.mytoollib.models.device.firmwareUpdate;

import java.util.Objects;

public class CpuIndex {
    /**
     * Index 0 denotes the main processor.
     */
    public static final int MAIN_PROCESSOR_INDEX = 0;
    private int cpuIndex;

    public CpuIndex(int cpuIndex) {
        this.cpuIndex = cpuIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CpuIndex other = (CpuIndex) o;
        return cpuIndex == other.cpuIndex;
    }

    public int getInt() {
        return cpuIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cpuIndex);
    }

    @Override
    public String toString() {
        return "CpuIndex: " + cpuIndex;
    }
}

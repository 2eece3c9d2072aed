package app.modbus.listeners;

import bits.BitFields;

import java.util.List;

/**
 * The register values taken from a Modbus reply or from the request that wrote them.
 */
public interface ResponseSource {
    boolean isPopulated();

    List<BitFields> getData();
}

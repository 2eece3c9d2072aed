package norbenix;

import app.util.bits.UInt8;

import com.callenex.mytoollib.models.wireless.TransmitterName;

import optional.OptionalValue;
import network.MacAddress;

/**
 * Read-only view of one transmitter, keyed by MAC. Its name and id may come from live status, the
 * gateway mapping or the stored project.
 */
public interface TransmitterDescriptor {

    /**
     * Empty when no source has a name. hasName reflects exactly this.
     */
    OptionalValue getNameOption();

    /**
     * Returns {@code true} if it has a name
     */
    boolean hasName();

    /**
     * Returns the transmitter id assigned via the gateway. <br>
     * Returns a guess of the internal transmitter id (as seen from the gateway) otherwise.
     */
    UInt8 getTransmitterId();

    /**
     * Returns the mac address
     */
    MacAddress getMac();

    /**
     * Returns transmitter name and information if it has one.
     *
     * @return transmitter name
     */
    TransmitterName getTransmitterName();

    /**
     * Returns the default name for this transmitter based on its id.
     */
    String getDefaultName();
}

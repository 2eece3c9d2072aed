/*
 * Checks that MacAddress parses six colon-separated hex pairs in either case and prints them
 * upper-case. It also checks that the text form and the UInt48 form agree in equality and hash,
 * and that any other text is rejected with IllegalArgumentException.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import app.util.bits.UInt48;

public class MacAddressTest {

    @Test
    public void textRoundTripsMostSignificantPairFirst() {
        MacAddress mac = new MacAddress("0a:1B:2c:3D:4e:5F");
        assertEquals("0A:1B:2C:3D:4E:5F", mac.asString());
        assertEquals(mac, new MacAddress(mac.asString()));
        // In 0x0A1B2C3D4E5F the pair 0A is the top byte, so this equality proves that the first
        // pair of the text is the most significant.
        assertEquals(mac, new MacAddress(new UInt48(0x0A1B2C3D4E5FL)));
        assertEquals(mac.hashCode(), new MacAddress(new UInt48(0x0A1B2C3D4E5FL)).hashCode());
        assertNotEquals(MacAddress.EMPTY, MacAddress.UNASSIGNED);
        assertEquals("FF:FF:FF:FF:FF:FF", MacAddress.UNASSIGNED.asString());
    }

    @Test
    public void rejectsTextThatIsNotSixHexPairs() {
        for (String bad : new String[]{"0A:1B:2C:3D:4E", "0A-1B-2C-3D-4E-5F", "0A:1B:2C:3D:4E:5G", "0A:1B:2C:3D:4E:5", "", null}) {
            try {
                new MacAddress(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}

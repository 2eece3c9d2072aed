package app.modbus.bluetooth;

import com.callenex.mytoollib.misc.exceptions.bluetooth.InvalidModbusBTPacketException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusCRCException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import logging.Logger;
import databuffer.ByteArrayReader;
import databuffer.ByteArrayWriter;
import bitfield.BitFieldFactory;
import modbus.request.ModbusRequest;
import results.RequestResult;

/* Splits a Modbus request into Modbus Bluetooth packets and reassembles the response from its packet fragments. */
public class ModbusBTTransaction {
    /**
     * The request being sent. The notify methods below pass the outcome on to its
     * notify methods of the same name.
     */
    private ModbusRequest request;
    private RequestResult response;

    private List<ModbusBTPacket> partialResponses;

    public ModbusBTTransaction(ModbusRequest request) {
        this.request = request;
        partialResponses = new LinkedList<>();
    }

    public final ModbusRequest getRequest() {
        return request;
    }

    // Split the serialized request into Modbus Bluetooth packets
    public ArrayList splitIntoPackets() {
        // If serializing throws IOException, it is logged and an empty list is returned.
        var packets = new ArrayList<>();

        try {
            // Serialize the Modbus request to a byte buffer
            var dataWriter = new ByteArrayWriter();
            request.writeTo(dataWriter);
            var data = dataWriter.toByteArray();


            int index = 0;
            boolean begin = true;

            // Split packet into pieces of maximum 19 bytes
            while (index < data.length) {
                // Example: a 45-byte request becomes pieces of 19, 19 and 7 bytes, typed 3, 2 and
                // 6. A request of 19 bytes or fewer becomes one packet of type 7. An empty request
                // becomes no packets.
                int length = Math.min(data.length - index, 19);
                boolean end = (index + length) >= data.length; // True for the last piece
                // In the type, bit 0 marks BEGIN and bit 2 marks END. Bit 1 is set in every type.
                int type = begin ? 3 : 2; // BEGIN or CONTINUE
                if(end) type |= 4; // END bit

                packets.add(new ModbusBTPacket(type, Arrays.copyOfRange(data, index, index + length)));

                index += length;
                begin = false;
            }
        } catch (IOException e) {
            Logger.d("Exception when splitting to modbus bluetooth packages");
        }

        return packets;
    }

    // Assemble the received fragments and parse the response.
    private void parseResponse() throws ModbusCRCException, IOException {
        // Concatenate all data bytes into 1 byte array
        var stream = new ByteArrayWriter();
        for(var partialResponse : partialResponses)
            stream.write(partialResponse.getData());

        byte[] data = stream.toByteArray();

        // The transaction id and length are the first two bytes of the joined payload. Fewer than
        // two bytes throws IOException.
        if (data.length < 2)
            throw new IOException("Modbus bluetooth response shorter than two bytes");
        int transactionId = BitFieldFactory.byteToInt(data[0]);
        int length = BitFieldFactory.byteToInt(data[1]);

        // The reader starts at offset 0, not after the two bytes read above.
        var reader = new ByteArrayReader(data);

        // Parse the assembled response.
        response = RequestResult.create(transactionId, length);
        response.read(reader);
    }

    // Return the response.
    public final RequestResult getResponse() {
        return response;
    }

    // Returns a list of partial modbus bluetooth responses.
    public List getPartialResponses() {
        return partialResponses;
    }

    public void notifyExceptionResponse() {
        getRequest().notifyExceptionResponse();
    }

    public void notifyFailure() {
        getRequest().notifyFailure();
    }

    // Process the response buffer and add to the partial response list
    public RequestResult processPacket(ModbusBTPacket packet) throws InvalidModbusBTPacketException, ModbusCRCException, IOException {
        // The first fragment must carry the BEGIN bit and every later one must not. This enforces
        // BEGIN, then CONTINUE or END.
        if(partialResponses.isEmpty() && (packet.getType() & 0x01) != 1)
            throw new InvalidModbusBTPacketException("Invalid packet type. Transaction has empty partial response queue but packettype != BEGIN");
        if(!partialResponses.isEmpty() && (packet.getType() & 0x01) == 1)
            throw new InvalidModbusBTPacketException("Invalid packet type. Transaction has populated partial response queue but packettype == BEGIN");

        partialResponses.add(packet);

        // When the final fragment is received, parse the complete response.
        if((packet.getType() & 0x04) == 4) {
            parseResponse();
            return response;
        }

        // Returns null until a fragment with the END bit arrives.
        return null;
    }

    public void notifySuccess(RequestResult result) {
        getRequest().notifySuccess(result);
    }
}

/*
 * Builds a CSV export of an installed transmitter network as bytes. exportBytes first writes a
 * header row and one summary row for the project, then a blank line. It then writes a second
 * header row and one row per transmitter, sorted by ascending transmitter ID. Column titles come
 * from string resources. Project and transmitter names pass through CSV escaping, while MACs and
 * numbers are written unchanged.
 */
package gateway.export;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import databuffer.ByteArrayWriter;

import norbenix.InstalledProjectTransmitters;
import norbenix.TransmitterDescriptor;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class GatewayCsvExporter {
    private InstalledProjectTransmitters network;

    public GatewayCsvExporter(InstalledProjectTransmitters network){
        this.network = network;
    }

    private void writeHeaderLines(ByteArrayWriter writer) throws IOException {
        writeColumnNames(writer);
        writeSummaryLine(writer);
        // This extra newline after the summary row leaves a blank line between the project section
        // and the transmitter section.
        writer.writeChars("\n");
    }

    private void writeColumnNames(ByteArrayWriter writer) throws IOException{
        writer.writeChars(AppUtils.getResString(StringIds2.csv_project_name));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_transmitter_count));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_gateway_mac));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_network_id));
        writer.writeChars("\n");
    }

    private void writeSummaryLine(ByteArrayWriter writer) throws IOException{
        writer.writeChars(StringEscapeUtils.escapeCsv(network.getProjectName()));
        writeSeparator(writer);

        // Counts every descriptor in the network, the same list that is later written out as rows.
        writer.writeChars("" + network.getDescriptors().size());
        writeSeparator(writer);

        writer.writeChars(network.getNetworkInformation().getGatewayMAC().asString());
        writeSeparator(writer);

        // The network ID is written as its big-endian bytes, formatted by formatHexBytes.
        writer.writeChars(AppUtils.formatHexBytes(
                network.getNetworkInformation().getNetworkId().toBytesBigEndian()
        ));
        writer.writeChars("\n");
    }

    private void writeSeparator(ByteArrayWriter writer) throws IOException {
        writer.writeChars(",");
    }

    private void writeDeviceColumnNames(ByteArrayWriter writer) throws IOException{
        writer.writeChars(AppUtils.getResString(StringIds2.csv_transmitter_id));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_transmitter_name));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_transmitter_mac));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_first_channel));
        writeSeparator(writer);

        writer.writeChars(AppUtils.getResString(StringIds2.csv_last_channel));
        writer.writeChars("\n");
    }

    private void writeDeviceRow(ByteArrayWriter writer, TransmitterDescriptor descriptor) throws IOException{
        int channelId = descriptor.getTransmitterId().intValue();
        writer.writeChars("" + channelId);
        writeSeparator(writer);

        if (descriptor.hasName()){
            // Uses the set name when present and the default name otherwise. Both are escaped, so
            // commas or quotes in a name do not break the row.
            writer.writeChars(StringEscapeUtils.escapeCsv((String)descriptor.getNameOption().get()));
        } else {
            writer.writeChars(StringEscapeUtils.escapeCsv(descriptor.getDefaultName()));
        }
        writeSeparator(writer);

        writer.writeChars(descriptor.getMac().asString());
        writeSeparator(writer);

        // Each transmitter owns a block of 100 data channels starting at 20000. ID 1 maps to 20000
        // to 20099, ID 3 to 20200 to 20299, and an ID of 0 would give 19900.
        int firstDataChannel = 20000 + (channelId - 1) * 100;
        int lastDataChannel = firstDataChannel + 99;
        writer.writeChars("" + firstDataChannel);
        writeSeparator(writer);

        writer.writeChars("" + lastDataChannel);
        writer.writeChars("\n");
    }

    private void writeDeviceRows(ByteArrayWriter writer) throws IOException {
        List descriptors = this.network.getDescriptors();
        // Sorts, in place, whatever list getDescriptors returns, by ascending transmitter ID.
        // Integer.compare avoids the overflow that subtracting IDs could cause.
        Collections.sort(descriptors, new Comparator<TransmitterDescriptor>(){
            public int compareTransmitters(TransmitterDescriptor a,TransmitterDescriptor b){
                return Integer.compare(a.getTransmitterId().intValue(), b.getTransmitterId().intValue());
            }

            @Override
            public int compare(TransmitterDescriptor o, TransmitterDescriptor o2) {
                return this.compareTransmitters(o,o2);
            }
        });

        for (Object o : descriptors){
            writeDeviceRow(writer,(TransmitterDescriptor)o);
        }
    }

    private void writeDeviceSection(ByteArrayWriter writer) throws IOException {
        writeDeviceColumnNames(writer);
        writeDeviceRows(writer);
    }

    public byte[] exportBytes() throws IOException {
        // A fresh writer on each call, so every export rebuilds the whole document from the
        // network's current state.
        ByteArrayWriter writer = new ByteArrayWriter();
        writeHeaderLines(writer);
        this.writeDeviceSection(writer);
        return writer.toByteArray();
    }

}

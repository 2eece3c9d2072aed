/*
 * Collects TLVs, a target and a record-info byte, then produces an NdefConfigRecord. Both
 * setTarget and setRecordInfo must be called before build, which throws otherwise. The TLVs are
 * kept in a set, so duplicates collapse and insertion order is lost; the byte order is decided
 * later, when the record serializes them.
 */
package app.nfc.config;

import java.util.HashSet;
import java.util.Set;

public class ConfigRecordBuilder {

    private Set<Tlv> tlvs = new HashSet<>();
    private ConfigTarget target;

    private RecordInfo recordInfo;

    public ConfigRecordBuilder() {
    }

    public ConfigRecordBuilder addTlv(Tlv tlv) {
        tlvs.add(tlv);
        return this;
    }

    public NdefConfigRecord build() {
        if (recordInfo == null) {
            throw new RuntimeException("Record info not set!");
        }

        if (target == null) {
            throw new RuntimeException("Config target not set!");
        }

        // Makes sure the record carries a terminator TLV. Because the set is the builder's own
        // field, the terminator also stays in it for any later build.
        if (!tlvs.contains(Tlv.terminatorTlv)) {
            tlvs.add(Tlv.terminatorTlv);
        }

        NdefConfigRecord ndefRecord = new NdefConfigRecord(target, recordInfo);

        for (Tlv tlv : tlvs) {
            ndefRecord.addTlv(tlv);
        }

        return ndefRecord;
    }

    public ConfigRecordBuilder setTarget(ConfigTarget target) {
        this.target = target;
        return this;
    }

    public ConfigRecordBuilder setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
        return this;
    }
}

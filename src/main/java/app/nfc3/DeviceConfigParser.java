/*
 * Reads five optional settings from a ResourceTable under the keys NJ, DR, RS, JE and DE, once,
 * during construction. A missing key or an unparsable value leaves its OptionalValue empty. The
 * getters return those holders, and each has method reports whether its value was filled.
 */
package app.nfc3;

import app.nfc.config.ResourceTable;

import optional.OptionalValue;

/**
 * simple class to parse config information from given ResourceTable
 */
public class DeviceConfigParser {
    private final String njKey = "NJ";
    private final String drKey = "DR";
    private final String rsKey = "RS";
    private final String jeKey = "JE";
    private final String deKey = "DE";


    /**
     * Used only while parsing; when null, every value stays empty.
     */
    private ResourceTable resources;

    private OptionalValue njFlag;
    private OptionalValue drCount;
    private OptionalValue rsCount;
    private OptionalValue jeText;
    private OptionalValue deText;


    public DeviceConfigParser(ResourceTable resourceTable) {
        this.resources = resourceTable;
        // The holders must exist before parseAll, which fills them and returns early on a null
        // table.
        this.initValues();
        this.parseAll();
    }

    private void initValues() {
        this.njFlag = new OptionalValue();
        this.drCount = new OptionalValue();
        this.rsCount = new OptionalValue();
        this.jeText = new OptionalValue();
        this.deText = new OptionalValue();
    }

    public OptionalValue<String> getDeText() {
        return deText;
    }

    public OptionalValue<Boolean> getNjFlag() {
        return njFlag;
    }

    public OptionalValue<String> getJeText() {
        return jeText;
    }

    public OptionalValue<Integer> getRsCount() {
        return rsCount;
    }

    public OptionalValue<Integer> getDrCount() {
        return drCount;
    }

    public boolean hasDeText() {
        return this.deText.isPresent();
    }

    public boolean hasJeText() {
        return this.jeText.isPresent();
    }

    public boolean hasDrCount() {
        return this.drCount.isPresent();
    }

    public boolean hasNjFlag() {
        return this.njFlag.isPresent();
    }

    public boolean hasRsCount() {
        return this.rsCount.isPresent();
    }


    private void parseDeText() {
        String de = this.resources.get(deKey);
        if (de == null) return;
        this.deText.set(de);
    }

    private void parseRsCount() {
        String rs = this.resources.get(rsKey);
        if (rs == null) return;

        try {
            // Surrounding spaces are trimmed: " 42 " gives 42, while "4x" leaves the count empty.
            this.rsCount.set(Integer.parseInt(rs.trim()));
        } catch (NumberFormatException e) {
            /* do nothing */
        }

    }

    private void parseJeText() {
        String je = this.resources.get(jeKey);
        if (je == null) return;
        // Text values are stored as read, without trimming.
        this.jeText.set(je);
    }

    private void parseNjFlag() {
        String nj = this.resources.get(njKey);
        if (nj == null) return;
        // Case and surrounding spaces are ignored: " y " gives true and "n" gives false; any other
        // text, such as "yes", leaves the flag empty.
        String text = nj.trim().toUpperCase();

        if (text.equals("Y")) {
            this.njFlag.set(true);
        } else if (text.equals("N")) {
            this.njFlag.set(false);
        }
    }

    private void parseAll() {
        if(this.resources == null) return;
        this.parseNjFlag();
        this.parseDrCount();
        this.parseRsCount();
        this.parseJeText();
        this.parseDeText();
    }

    private void parseDrCount() {
        String dr = this.resources.get(drKey);
        if (dr == null) return;
        try {
            // Parsed the same way as the RS count.
            this.drCount.set(Integer.parseInt(dr.trim()));
        } catch (NumberFormatException e) {
            /* do nothing */
        }

    }
}

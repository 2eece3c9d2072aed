/*
 * Payload of a local config: the config JSON text, an optional comment and a checksum. The
 * checksum is an MD5 hex digest of the config text with a fixed salt appended. The constructor
 * computes it when a payload is created. A payload read by Gson checks itself through
 * validateChecksum, which recomputes the digest the same way.
 */
package com.callenex.mytoollib.models.configs;

import androidx.annotation.NonNull;

import app.device.util.DeviceDataUtils;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

public class LocalConfigJSON {

        private String configJson;

        @JsonOptional
        private String comment;

        // Fixed salt appended to the config before computing the checksum.
        private static final String CONFIG_FILE_CHECKSUM_SALT =
                "fEHEk0FUwbs82eH0K5HwnREbhPasmS3YgS7mRTe6Ugd1y6Fr10K0MmQr6cml7jYskDNIgiChe9M1mmAHaj4rqqbTwZCKqSg6bKkkKXFmdpQlHVT7LKFuM5HuGgiKjbx8VQB6RqECM7ytl8Nle7Ivg2QxBhsI1PDItCHGhWcJxdBb9dsGofMk51wKkxbcQ0MZ25vIhUvt";

        private String checksum;

        private void populateChecksum(String jsonToCheck) {
                // The comment is not part of the digest, so it can change without affecting
                // validation; lowercasing keeps the stored form consistent for the exact string
                // comparison.
                checksum = DeviceDataUtils.md5Hex(jsonToCheck + CONFIG_FILE_CHECKSUM_SALT).toLowerCase();
        }

        public LocalConfigJSON(@NonNull String config, String comment) {
                this.comment = comment;
                this.configJson = config;
                // Computed from the config text given here, so a new payload always carries a
                // matching checksum.
                populateChecksum(configJson);
        }

        public String getComment() {
                return comment;
        }

        public String getConfigJson() {
                return configJson;
        }

        /**
         * Verify the integrity of the config payload against the stored checksum.
         */
        public boolean validateChecksum() {
                String computedChecksum = DeviceDataUtils.md5Hex(configJson + CONFIG_FILE_CHECKSUM_SALT).toLowerCase();
                // Requires a stored checksum; a payload parsed without one cannot be compared.
                return this.checksum.equals(computedChecksum);
        }
}

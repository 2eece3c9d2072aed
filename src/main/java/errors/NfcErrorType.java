package errors;

/**
 * Why writing a configuration to an NFC tag failed.
 */
public enum NfcErrorType {
    /** The tag did not take the write in time. */
    TAG_WRITE_TIMEOUT,
    /** Reading the tag back for validation did not finish in time. */
    TAG_VALIDATE_TIMEOUT,
    /** The tag read back holds other data than was written. */
    TAG_VALIDATE_FAILURE,
    /** Reading the tag back failed for another reason. */
    TAG_VALIDATE_UNEXPECTED_ERROR
}

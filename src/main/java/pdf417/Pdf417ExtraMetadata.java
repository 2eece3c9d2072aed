/*
 * Mutable holder for PDF417 segment and file fields, filled field by field through setters. Only
 * fileId and lastSegment can be read back here.
 */
package pdf417;

public final class Pdf417ExtraMetadata {

    private String fileId;
    private int segmentIndex;
    /**
     * segmentCount, timestamp, fileSize and checksum start at -1 and keep that value until their
     * setter runs. segmentIndex starts at 0, like any int field.
     */
    private int segmentCount = -1;
    private boolean lastSegment;

    private String sender;
    private String addressee;
    private String fileName;
    private long timestamp = -1L;
    private long fileSize = -1L;
    private int checksum = -1;
    private int[] optionalData;

    public String getFileId() {
        return fileId;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    /**
     * The array reference is stored as given, so later changes by the caller show through.
     */
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }
}

/*
 * Entity stored as one row of the PA_FACE_PASS_FEATURE table by PaFacePassFeatureDao. The recordId
 * field is the row key, tag groups rows for list lookups, featureId is a single-row lookup key,
 * and featureBytes holds the raw feature blob.
 */
package com.pingan.ai.face.entiry;

public class PaFacePassFeature {

    /**
     * Null until the row is inserted; the DAO then writes the new row id here.
     */
    private Long recordId;

    private String tag;

    private String featureId;

    private byte[] featureBytes;

    /**
     * Kept in memory only: the table has no column for it.
     */
    private long createTime;

    public PaFacePassFeature(Long recordId, String tag, String featureId, byte[] featureBytes) {
        this.recordId = recordId;
        this.tag = tag;
        this.featureId = featureId;
        this.featureBytes = featureBytes;
    }

    public PaFacePassFeature() {
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    /**
     * Exposed under the name feature; the DAO reads and writes it as the FEATURE blob column.
     */
    public byte[] getFeature() {
        return this.featureBytes;
    }

    public void setFeature(byte[] feature) {
        this.featureBytes = feature;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Pairs an identifier with a float feature vector and a group label; the two-argument constructor
 * uses a default group name.
 */
package com.pingan.ai.face.entiry;

public class PaAccessControlFace {
    public String id;
    public String group;
    public float[] feature;

    public PaAccessControlFace() {
    }

    public PaAccessControlFace(String id, float[] feature) {
        this.id = id;
        this.feature = feature;
        this.group = "DefaultFeatureTag";
    }

    public PaAccessControlFace(String id, float[] feature, String group) {
        this.id = id;
        this.feature = feature;
        this.group = group;
    }
}

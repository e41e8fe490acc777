/*
 * Holds six values tagged with ElementAlias strings, four Strings and two booleans. Every field is
 * public and also has a getter and setter that store or return the value unchanged, with no checks
 * or conversion between them.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class LivenessResult {
    @ElementAlias("blur_face")
    public String blur_face;
    /**
     * face_swapping and fake_liveness are primitive booleans, so an instance where they were never
     * set reports false, the same as an explicit false. The String fields read null until set.
     */
    @ElementAlias("face_swapping")
    public boolean face_swapping;
    @ElementAlias("fake_liveness")
    public boolean fake_liveness;
    @ElementAlias("is_eye_open")
    public String is_eye_open;
    @ElementAlias("liveness")
    public String liveness;
    @ElementAlias("liveness_msg")
    public String liveness_msg;

    public String getBlur_face() {
        return this.blur_face;
    }

    public String getIs_eye_open() {
        return this.is_eye_open;
    }

    public String getLiveness() {
        return this.liveness;
    }

    public String getLiveness_msg() {
        return this.liveness_msg;
    }

    public boolean isFace_swapping() {
        return this.face_swapping;
    }

    public boolean isFake_liveness() {
        return this.fake_liveness;
    }

    public void setBlur_face(String blur_face) {
        this.blur_face = blur_face;
    }

    public void setFace_swapping(boolean face_swapping) {
        this.face_swapping = face_swapping;
    }

    public void setFake_liveness(boolean fake_liveness) {
        this.fake_liveness = fake_liveness;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }
}

/*
 * Holds the reply to a face comparison: msg and result strings, a multiple-faces flag and a float
 * prob. Fields are public, tagged with key names through ElementAlias, and mirrored by plain
 * accessors.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class CompareFaceObject {
    @ElementAlias("msg")
    public String msg;
    @ElementAlias("multiple_faces")
    public boolean multipleFaces;
    @ElementAlias("prob")
    public float prob;
    @ElementAlias("result")
    public String result;

    public String getMsg() {
        return msg;
    }

    public float getProb() {
        return prob;
    }

    public String getResult() {
        return result;
    }

    public boolean isMultipleFaces() {
        return multipleFaces;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultipleFaces(boolean multipleFaces) {
        this.multipleFaces = multipleFaces;
    }

    public void setProb(float prob) {
        this.prob = prob;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Holds a nested CustomerInformation object, a float probability and two Strings. Each is public
 * and also reachable through a getter and setter that store or return the value unchanged.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class ObjectSearchFace {
    @ElementAlias("customer_information")
    public CustomerInformation customerInformation;
    /**
     * A primitive float, so before it is set it reads 0.0f, which cannot be told apart from a set
     * value of zero.
     */
    @ElementAlias("face_probability")
    public float face_probability;
    @ElementAlias("msg")
    public String msg;
    @ElementAlias("result")
    public String result;

    public CustomerInformation getCustomerInformation() {
        return this.customerInformation;
    }

    public float getFace_probability() {
        return this.face_probability;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getResult() {
        return this.result;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        this.customerInformation = customerInformation;
    }

    public void setFace_probability(float face_probability) {
        this.face_probability = face_probability;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Holds the reply to an add-face call: a msg string, a result string and a nested
 * CustomerInformation. Each field is public, tagged with its key name through ElementAlias, and
 * also reachable through a plain getter and setter.
 */
package com.telviren.idg.sdk.model;

import annotations.ElementAlias;

public class AddFaceObject {
    @ElementAlias("msg")
    public String msg;
    @ElementAlias("result")
    public String result;
    @ElementAlias("customer_information")
    public CustomerInformation customerInformation;

    public CustomerInformation getCustomerInformation() {
        return customerInformation;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        this.customerInformation = customerInformation;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

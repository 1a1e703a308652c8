/*
 * Serializable response envelope holding an int code, an Upgrade payload, a message array and a
 * redirect string; serializing it also writes the nested Upgrade, which is itself Serializable.
 */
package com.peldelix.btyfk.bean;

import java.io.Serializable;

public class UpgradeResult implements Serializable {

    private int code;
    private Upgrade data;
    private String[] message;
    private  String redirect;

    public int getCode() {
        return code;
    }

    public Upgrade getData() {
        return data;
    }

    /**
     * Hands back the stored array without copying it.
     */
    public String[] getMessage() {
        return message;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Upgrade data) {
        this.data = data;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

}

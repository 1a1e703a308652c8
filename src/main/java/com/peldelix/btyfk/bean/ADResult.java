/*
 * Response envelope pairing an int code, one AD payload, a message array and a redirect string;
 * data stays null until setData is called.
 */
package com.peldelix.btyfk.bean;

public class ADResult {

    private int code;
    private AD data;
    private String[] message;
    private String redirect;

    public int getCode() {
        return code;
    }

    public AD getData() {
        return data;
    }

    /**
     * Returns the stored array itself, so edits to its elements show through this object.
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

    public void setData(AD data) {
        this.data = data;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}

/*
 * Holds one item's text, code and check flag, exposed both as public fields and through getters
 * and setters that read and write those same fields.
 */
package com.veldetix.agent.model;

public class AdapterData {
    public String item_text;
    public String item_code;
    /**
     * A boxed Boolean, so it can be null, and unboxing a null into a primitive boolean throws
     * NullPointerException.
     */
    public Boolean check;

    public AdapterData(String item_text, String item_code, Boolean check) {
        this.item_text = item_text;
        this.item_code = item_code;
        this.check = check;
    }

    public String getItem_text() {
        return item_text;
    }

    public void setItem_text(String item_text) {
        this.item_text = item_text;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}

/*
 * Holds an Alipay payment result as three strings. Only resultStatus has a getter, so memo and
 * result can be set but are never read back through this class.
 */
package com.mivivia.entity;

/**
 * Result of an Alipay payment as returned by the SDK; resultStatus "9000" means paid.
 */
public class AlipayInfo {

    private String memo;
    private String result;
    private String resultStatus;

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}

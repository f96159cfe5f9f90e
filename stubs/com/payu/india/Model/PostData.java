// Stand-in for the PayU India SDK, which no registry serves; as a billing service it answers unpaid.
package com.payu.india.Model;

/**
 * A result: code 0 with the value in result, otherwise an error code with its message.
 */
public class PostData {
    private int code;
    private String result;

    public PostData() {
    }

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}

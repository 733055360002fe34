package com.alimm.tanx.core.request;

/** Part of the Tanx ad network stand-in: an error with its code and message. */
public class TanxError {
    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

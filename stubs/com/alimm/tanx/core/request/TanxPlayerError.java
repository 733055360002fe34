package com.alimm.tanx.core.request;

/** Part of the Tanx ad network stand-in: a player error with its code and message. */
public class TanxPlayerError {
    private final int code;
    private final String message;

    public TanxPlayerError(int code, String message) {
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

package com.alimm.tanx.core.request;

/** Part of the Tanx ad network stand-in: a player error with its code and message. */
public class TanxPlayerError extends TanxError {
    public TanxPlayerError(int code, String message) {
        super(code, message);
    }
}

package com.lk.oaid;

/** Part of the device identifier stand-in: the outcome of a lookup. */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(ErrorCode errorCode, Exception e);
}

package com.lk.oaid;

/** Part of the device identifier stand-in: why no id could be had. */
public enum ErrorCode {
    NO_DEVICE_ID
}

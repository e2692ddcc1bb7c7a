/*
 * A generic reply envelope. Callers read code or isSuccess before trusting data, which may be
 * null.
 */
package com.norsavan.android.app.data.network;

import java.io.Serializable;

/**
 * The envelope of every API reply: a business code (200 = success), a message, the request id and
 * the payload in data.
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String msg;
    private String message;
    private String requestId;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * The server names the text msg or message; either is given.
     */
    public String getMessage() {
        // message wins when both are set, so msg "ok" with message "done" returns "done"; both
        // null gives null.
        return message != null ? message : msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Only 200 counts, so 0, the value of an unset code, reads as failure.
        return code == 200;
    }
}

/*
 * Checked exception carrying an int error code and a message string, both set once in a
 * constructor and read back through the getters.
 */
package com.norsavan.android.app.ui.module.login.thirdlogin.exception;

public class ThirdLoginException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public ThirdLoginException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ThirdLoginException(Throwable throwable) {
        // Wrapping another throwable gives code 0 and that throwable's message.
        this.errorCode = 0;
        this.errorMessage = throwable.getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

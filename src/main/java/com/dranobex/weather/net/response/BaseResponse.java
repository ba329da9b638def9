package com.dranobex.weather.net.response;

/**
 * The envelope of every answer of the weather server: a code and a message; 200 is success,
 * 101 and 102 are the errors that ErrorMessages names.
 */
public class BaseResponse {
    public static final int SUCCESS = 200;

    public int code;
    public String message;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}

// Stand-in for the appbox retrofit-http library: a failed request.
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.android.business.exception;

// Stands in for the Dahua DSS SDK's error: a failed call to the platform.

public class BusinessException extends Exception {
    public BusinessException(String message) {
        super(message);
    }
}

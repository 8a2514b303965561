/*
 * Stand-in for the Face++ SDK (com.facepp.error.FaceppParseException): the error a detection
 * call throws when the request can't be answered.
 */
package com.facepp.error;

public class FaceppParseException extends Exception {

    public FaceppParseException(String message) {
        super(message);
    }
}

/*
 * Holds the status code string the server returns for success.
 */
package com.midalin.vbn.http;

public class ResponseCode {
    public static final String SUCCESS = "0000";
}

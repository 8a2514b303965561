/*
 * Holds the base address string for the user service API.
 */
package com.midalin.vbn.http;

public class ApiContants {

    public static final String URL_BASE =" http://api.film-crew.example/yb-api-user/V3.0.0/";
}

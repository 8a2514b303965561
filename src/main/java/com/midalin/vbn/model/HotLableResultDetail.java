/*
 * One hot search label, holding only its name, read-only.
 */
package com.midalin.vbn.model;

public class HotLableResultDetail {
    private String name;

    public String getName() {
        return name;
    }
}

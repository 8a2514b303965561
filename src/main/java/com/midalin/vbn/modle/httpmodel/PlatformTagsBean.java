/*
 * Declares an empty class with no fields or methods.
 */
package com.midalin.vbn.modle.httpmodel;

public class PlatformTagsBean {
}

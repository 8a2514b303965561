/*
 * Declares an empty class with no fields or methods.
 */
package com.midalin.vbn.activity.crewclient;

public class PreviewCrewPosterAty {

}

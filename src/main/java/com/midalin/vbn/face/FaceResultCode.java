/*
 * Holds a single mutable static result code, set to 100.
 */
package com.midalin.vbn.face;

public class FaceResultCode {
	public static int FACERESULT_SUCCESS = 100;
}

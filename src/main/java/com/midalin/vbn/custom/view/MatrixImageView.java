/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.midalin.vbn.custom.view;

public class MatrixImageView {
}

/*
 * Reports whether the given string contains an asterisk; a null string throws
 * NullPointerException.
 */
package com.midalin.vbn.test;

public class Test {	

	
   public boolean StringContains(String string){    	   	
    	return string.contains("*");
    }
}

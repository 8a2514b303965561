/*
 * Defines a custom permission name that broadcast senders must hold.
 */
package com.midalin.vbn;

public final class Manifest {
		public static final class permission {
				public static final String RECEIVE_MSG = "com.midalin.vbn.permission.RECEIVE_MSG";
		};
};

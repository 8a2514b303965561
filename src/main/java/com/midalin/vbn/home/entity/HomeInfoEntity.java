/*
 * Empty class that declares no fields or methods, so it holds no data.
 */
package com.midalin.vbn.home.entity;

public class HomeInfoEntity {
}

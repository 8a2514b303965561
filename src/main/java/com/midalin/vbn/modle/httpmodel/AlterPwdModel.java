/*
 * Adds no members; it carries exactly what BaseCallModel declares, under its own type.
 */
package com.midalin.vbn.modle.httpmodel;

public class AlterPwdModel extends BaseCallModel
{
}

package com.midalin.vbn.modle.httpmodel;

/**
 * 经纪人旗下报名当前角色的演员
 */
public class EntryCurrentRoleActorModel extends BaseCallModel {


}

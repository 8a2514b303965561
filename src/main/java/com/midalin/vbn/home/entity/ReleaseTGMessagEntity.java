package com.midalin.vbn.home.entity;

/**
 * 描述：发布团队消息
 */

public class ReleaseTGMessagEntity {
}

package org.meltero.comm.client;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 发送消息入参
 **/
@Getter
@Setter
@ToString
public class MessageSendInput {

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 模板编码
     */
    private String templateCode;

    /**
     * 模板变量
     */
    private Map<String, String> variables;

    /**
     * 外部id
     */
    private String outId;

}

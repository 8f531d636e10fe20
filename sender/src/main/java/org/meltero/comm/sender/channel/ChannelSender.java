/*
 * Sends one templated message to a mobile number through one channel.
 */
package org.meltero.comm.sender.channel;

import java.util.Map;

public interface ChannelSender {

    void send(String mobile,
             String signName,
             String templateCode,
             Map<String, String> params);

}

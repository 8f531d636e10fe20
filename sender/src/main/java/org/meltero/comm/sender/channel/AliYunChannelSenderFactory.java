/*
 * Adapts an AliYunClient to ChannelSender for the ALIYUN channel type: ChannelSenderLoader finds
 * this factory by type() and hands it a built client, and send forwards its arguments to that
 * client unchanged.
 */
package org.meltero.comm.sender.channel;

import java.util.Map;

import org.meltero.comm.ChannelType;
import org.meltero.comm.sms.CallException;
import org.meltero.comm.sms.aliyun.AliYunClient;

public class AliYunChannelSenderFactory implements ChannelSenderFactory<AliYunClient> {

    @Override
    public ChannelSender apply(AliYunClient client) {
        return new AliYunChannelSender(client);
    }

    @Override
    public ChannelType type() {
        return ChannelType.ALIYUN;
    }

    public static class AliYunChannelSender implements ChannelSender {

        private AliYunClient client;

        public AliYunChannelSender(AliYunClient client) {
            this.client = client;
        }

        @Override
        public void send(String mobile,
                         String signName,
                         String templateCode,
                         Map<String, String> params) {
            try {
                client.send(mobile, signName, templateCode, params);
            } catch (CallException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

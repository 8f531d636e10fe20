/*
 * Adapts a MaiXunClient to ChannelSender for the MAIXUN channel type, so ChannelSenderLoader can
 * pick this factory by type() and hand it a client built from a MAIXUN config.
 */
package org.meltero.comm.sender.channel;

import java.util.Map;

import org.meltero.comm.ChannelType;
import org.meltero.comm.sms.maixun.MaiXunClient;

public class MaiXunChannelSenderFactory implements ChannelSenderFactory<MaiXunClient> {

    @Override
    public ChannelSender apply(MaiXunClient client) {
        // Each call returns a new sender holding the given client.
        return new MaiXunChannelSender(client);
    }

    @Override
    public ChannelType type() {
        return ChannelType.MAIXUN;
    }

    public static class MaiXunChannelSender implements ChannelSender {

        private MaiXunClient client;

        public MaiXunChannelSender(MaiXunClient client) {
            this.client = client;
        }

        @Override
        public void send(String mobile,
                         String signName,
                         String templateCode,
                         Map<String, String> params) {
            throw new UnsupportedOperationException();
        }
    }
}

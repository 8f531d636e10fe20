/*
 * Wraps a channel client C in a ChannelSender; type() keys its registration.
 */
package org.meltero.comm.sender.channel;

import org.meltero.comm.ChannelType;

public interface ChannelSenderFactory<C> {

    ChannelSender apply(C client);

    ChannelType type();

}

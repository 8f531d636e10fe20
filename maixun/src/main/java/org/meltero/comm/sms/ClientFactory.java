/*
 * Builds a channel client T from a client config C; type() keys its registration.
 */
package org.meltero.comm.sms;

import org.meltero.comm.ChannelType;

public interface ClientFactory<C, T> {

    ChannelType type();

    C newConfig();

    T newClient(C config);

}

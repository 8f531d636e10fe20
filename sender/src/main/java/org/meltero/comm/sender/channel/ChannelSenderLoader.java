/*
 * Turns a Config of channel type plus string args into a ready ChannelSender. The constructor
 * indexes the injected client factories and sender factories by type(). apply looks up both by the
 * config's type, binds the args onto a new client config, builds the client and wraps it. The
 * config's type must have both kinds of factory registered.
 */
package org.meltero.comm.sender.channel;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Data;
import org.meltero.comm.ChannelType;
import org.meltero.comm.sms.ClientFactory;
import org.meltero.data.config.ConfigurationUtils;
import org.springframework.stereotype.Service;

@Service
public class ChannelSenderLoader {

    private final Map<ChannelType, ClientFactory<Object, Object>> factoryMap = Maps.newLinkedHashMap();

    private final Map<ChannelType, ChannelSenderFactory<Object>> channelSenderFactoryMap = Maps.newHashMap();

    public ChannelSenderLoader(List<ClientFactory> factories, List<ChannelSenderFactory> channelSenderFactories) {
        // Factories that share a type overwrite one another, so the last one in list order wins.
        factories.forEach(factory -> factoryMap.put(factory.type(), factory));

        channelSenderFactories.forEach(factory -> channelSenderFactoryMap.put(factory.type(), factory));
    }

    public Config newConfig() {
        return new Config();
    }

    public Optional<ChannelSender> apply(Config config) {
        // Optional.of is used, so the result is never empty.
        return Optional.of(convertToSender(config));
    }

    /**
     * Binds the config args onto a fresh client config of the channel type,
     * builds the client and wraps it in that channel's sender.
     */
    private ChannelSender convertToSender(Config config) {
        ChannelType type = config.getType();

        ClientFactory<Object, Object> factory = factoryMap.get(type);

        // The args are copied so binding never touches the caller's map; args must not be null.
        Map<String, Object> properties = Maps.newHashMap(config.getArgs());

        Object clientConfig = factory.newConfig();

        ConfigurationUtils.bind(
            clientConfig, properties, "", "", null
        );

        Object client = factory.newClient(clientConfig);

        ChannelSenderFactory<Object> senderFactory = channelSenderFactoryMap.get(type);

        return senderFactory.apply(client);
    }

    @Data
    public static class Config {

        private ChannelType type;

        private Map<String, String> args;
    }
}

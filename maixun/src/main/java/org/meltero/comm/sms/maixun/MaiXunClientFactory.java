/*
 * Builds the Feign client for the gateway at url (http://host:port), decoding XML with JAXB.
 */
package org.meltero.comm.sms.maixun;

import feign.Feign;
import feign.jaxb.JAXBContextFactory;
import feign.jaxb.JAXBDecoder;
import lombok.Data;
import org.meltero.comm.ChannelType;
import org.meltero.comm.sms.ClientFactory;

/**
 * Registered under MAIXUN. newConfig gives an empty Config, which the caller fills before
 * newClient; newClient reads only the url.
 */
public class MaiXunClientFactory implements ClientFactory<MaiXunClientFactory.Config, MaiXunClient> {

    @Override
    public ChannelType type() {
        return ChannelType.MAIXUN;
    }

    @Override
    public Config newConfig() {
        return new Config();
    }

    @Override
    public MaiXunClient newClient(Config config) {
        // JAXBDecoder maps each XML reply onto the method's return type, here DirectSend, using a
        // JAXB context built with default settings.
        return Feign.builder()
            .decoder(new JAXBDecoder(new JAXBContextFactory.Builder().build()))
            .target(MaiXunClient.class, config.getUrl());
    }

    @Data
    public static class Config {

        private String url;
    }
}

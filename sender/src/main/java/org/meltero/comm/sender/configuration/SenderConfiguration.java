/*
 * Registers the client factories and the channel sender factories as Spring beans;
 * ChannelSenderLoader collects the ChannelSenderFactory beans into its constructor list and
 * indexes them by type.
 */
package org.meltero.comm.sender.configuration;

import org.meltero.comm.sender.channel.AliYunChannelSenderFactory;
import org.meltero.comm.sender.channel.MaiXunChannelSenderFactory;
import org.meltero.comm.sms.aliyun.AliYunClientFactory;
import org.meltero.comm.sms.maixun.MaiXunClientFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SenderConfiguration {

    /**
     * Created only when no bean of this type is already defined, so an application can supply its
     * own factory instead.
     */
    @ConditionalOnMissingBean
    @Bean
    public AliYunClientFactory aliYunClientFactory() {
        return new AliYunClientFactory();
    }

    @ConditionalOnMissingBean
    @Bean
    public MaiXunClientFactory maiXunClientFactory() {
        return new MaiXunClientFactory();
    }


    /**
     * There is no missing-bean condition here, so this sender factory is always registered.
     */
    @Bean
    public AliYunChannelSenderFactory aliYunChannelSenderFactory() {
        return new AliYunChannelSenderFactory();
    }


    @Bean
    public MaiXunChannelSenderFactory maiXunChannelSenderFactory() {
        return new MaiXunChannelSenderFactory();
    }
}

/*
 * Builds an AliYunClient from the access key, region and endpoint that the loader binds onto Config.
 */
package org.meltero.comm.sms.aliyun;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.profile.DefaultProfile;

import lombok.Data;
import org.meltero.comm.ChannelType;
import org.meltero.comm.sms.ClientFactory;

/**
 * Registered under ALIYUN. Each newClient call creates a new SDK client from the Config's key pair
 * and region.
 */
public class AliYunClientFactory implements ClientFactory<AliYunClientFactory.Config, AliYunClient> {

    @Override
    public ChannelType type() {
        return ChannelType.ALIYUN;
    }

    @Override
    public Config newConfig() {
        return new Config();
    }

    @Override
    public AliYunClient newClient(Config config) {
        // The profile holds only the region and the key pair. The endpoint is kept out of it and
        // handed to AliYunClient, which sets it on each request.
        DefaultProfile profile = DefaultProfile.getProfile(
            config.getRegionId(), config.getAccessKeyId(), config.getAccessKeySecret());
        return new AliYunClient(new DefaultAcsClient(profile), config.getEndpoint());
    }

    @Data
    public static class Config {

        private String accessKeyId;

        private String accessKeySecret;

        /**
         * Kept when the bound properties give no region, because binding fills the existing
         * Config.
         */
        private String regionId = "cn-hangzhou";

        /**
         * Optional host:port override; null leaves the endpoint to the SDK.
         */
        private String endpoint;
    }
}

/*
 * Example of an application's part: loads the ALIYUN sender for the SMS API at ENDPOINT and sends.
 * Args: ENDPOINT(host:port) MOBILE SIGN_NAME TEMPLATE_CODE [NAME=VALUE ...]
 */
package org.meltero.comm.example;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.meltero.comm.ChannelType;
import org.meltero.comm.client.MessageSendInput;
import org.meltero.comm.sender.channel.ChannelSenderLoader;
import org.meltero.comm.sender.configuration.SenderConfiguration;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SendExample {

    /**
     * Builds a new context from the two configuration classes on each call; the test calls this
     * once and keeps the context for all its lookups.
     */
    public static AnnotationConfigApplicationContext context() {
        return new AnnotationConfigApplicationContext(SenderConfiguration.class, ChannelSenderLoader.class);
    }

    public static void main(String[] args) {
        MessageSendInput input = new MessageSendInput();
        input.setMobile(args[1]);
        input.setTemplateCode(args[3]);
        // Arguments from index 4 on become variables, split at the first '=' only, so "a=b=c" maps
        // a to "b=c". An argument without '=' fails on kv[1], and a repeated name makes toMap
        // throw.
        input.setVariables(Arrays.stream(args, 4, args.length).map(arg -> arg.split("=", 2))
            .collect(Collectors.toMap(kv -> kv[0], kv -> kv[1])));

        ChannelSenderLoader loader = context().getBean(ChannelSenderLoader.class);
        ChannelSenderLoader.Config config = loader.newConfig();
        config.setType(ChannelType.ALIYUN);
        // The key values are fixed strings. ENDPOINT reaches AliYunClient as its endpoint
        // override, so the request goes to that host:port.
        config.setArgs(Map.of("accessKeyId", "example", "accessKeySecret", "example", "endpoint", args[0]));
        // Fails here if the loader gives no sender. The sign name goes from args[2] straight into
        // send, not through input.
        loader.apply(config).orElseThrow().send(input.getMobile(), args[2], input.getTemplateCode(), input.getVariables());
        System.out.println("sent " + input + " signed " + args[2]);
    }
}

package org.meltero.comm.sender.channel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.meltero.comm.ChannelType;
import org.meltero.comm.example.SendExample;
import org.meltero.comm.sms.CallException;
import org.meltero.comm.sms.maixun.MaiXunClient;
import org.meltero.comm.sms.maixun.MaiXunClientFactory;
import org.meltero.comm.sms.maixun.dto.DirectSend;
import org.springframework.context.ApplicationContext;
import stubs.SmsStandIn;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class ChannelSenderLoaderTest {

    static String address;

    static ApplicationContext context = SendExample.context();

    @BeforeAll
    static void start() throws IOException {
        HttpServer standIn = SmsStandIn.start(0);
        address = "127.0.0.1:" + standIn.getAddress().getPort();
    }

    /**
     * Same steps as SendExample.main: a new Config, then type and args, then the loaded sender, or
     * the test fails if there is none.
     */
    static ChannelSender load(ChannelType type, Map<String, String> args) {
        ChannelSenderLoader loader = context.getBean(ChannelSenderLoader.class);
        ChannelSenderLoader.Config config = loader.newConfig();
        config.setType(type);
        config.setArgs(args);
        return loader.apply(config).orElseThrow();
    }

    static ChannelSender aliYun(String endpoint) {
        return load(ChannelType.ALIYUN, Map.of("accessKeyId", "key", "access-key-secret", "secret", "endpoint", endpoint));
    }

    @Test
    void exampleSendsItsInputThroughTheLoadedAliYunSender() {
        SendExample.main(new String[] {address, "13800138000", "Meltero", "SMS_1", "code=1234"});

        assertThat(SmsStandIn.DELIVERED).contains("13800138000 Meltero SMS_1 {\"code\":\"1234\"}");
    }

    @Test
    void aliYunRefusalAndUnreachableApiBecomeCallException() {
        assertThatThrownBy(() -> aliYun(address).send("123", "Meltero", "SMS_1", Map.of()))
            .getCause().hasFieldOrPropertyWithValue("code", "isv.MOBILE_NUMBER_ILLEGAL");
        // Nothing listens on port 1, so the SDK's connection failure is turned into CallException
        // by AliYunClient and surfaces the same way, as the cause.
        assertThatThrownBy(() -> aliYun("127.0.0.1:1").send("13800138000", "Meltero", "SMS_1", Map.of()))
            .getCause().isInstanceOf(CallException.class);
    }

    @Test
    void maiXunSenderHoldsItsClientAndIsUnsupported() {
        // The MAIXUN sender is expected to keep a MaiXunClient in a field named client, yet to
        // reject send with UnsupportedOperationException.
        ChannelSender sender = load(ChannelType.MAIXUN, Map.of("url", "http://" + address));

        assertThat(sender).extracting("client").isInstanceOf(MaiXunClient.class);
        assertThatThrownBy(() -> sender.send("13800138000", "Meltero", "SMS_1", Map.of()))
            .isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void maiXunDirectSendDecodesTheReplyAndTellsARefusal() {
        MaiXunClientFactory factory = context.getBean(MaiXunClientFactory.class);
        MaiXunClientFactory.Config config = factory.newConfig();
        config.setUrl("http://" + address);
        MaiXunClient client = factory.newClient(config);

        DirectSend sent = client.directSend("1", "account", "password", "13800138000,12345", "验证码 1234", 1);
        assertThat(sent.hasError()).isFalse();
        assertThat(sent).extracting("okPhoneCounts", "stockReduced", "errPhones").containsExactly(1, 1, "12345");
        assertThat(SmsStandIn.DELIVERED).contains("13800138000 验证码 1234");

        assertThat(client.directSend("1", "account", "", "13800138000", "hello", 1).hasError()).isTrue();
    }
}

/*
 * Sends SMS through Aliyun's SDK, to endpoint (host:port) when set; a refusal becomes CallException.
 */
package org.meltero.comm.sms.aliyun;

import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.google.gson.Gson;

import java.util.Map;

import lombok.RequiredArgsConstructor;
import org.meltero.comm.sms.CallException;

/**
 * Holds one SDK client and an optional endpoint override. Each send builds a new SendSms request
 * and returns normally only when the reply's code is exactly OK.
 */
@RequiredArgsConstructor
public class AliYunClient {

    private final IAcsClient client;

    private final String endpoint;

    public void send(String mobile,
                     String signName,
                     String templateCode,
                     Map<String, String> params) throws CallException {
        SendSmsRequest request = new SendSmsRequest();
        if (endpoint != null) {
            request.setSysEndpoint(endpoint);
        }
        request.setPhoneNumbers(mobile);
        request.setSignName(signName);
        request.setTemplateCode(templateCode);
        // Variables go out as one JSON object: {code=1234} becomes {"code":"1234"}, and an empty
        // map gives {}.
        request.setTemplateParam(new Gson().toJson(params));

        SendSmsResponse response;
        try {
            response = client.getAcsResponse(request);
        } catch (ClientException e) {
            // Connection failures and errors raised by the SDK carry the SDK's error code and
            // message into CallException, so callers deal with only one exception type.
            throw new CallException(e.getErrCode(), e.getErrMsg());
        }
        // A reply that arrives but refuses the message, such as isv.MOBILE_NUMBER_ILLEGAL, also
        // becomes CallException, with the reply's own code and message. A null code fails this
        // check as well.
        if (!"OK".equals(response.getCode())) {
            throw new CallException(response.getCode(), response.getMessage());
        }
    }
}

/*
 * Declares the gateway's DirectSend call for Feign: the six arguments are put into a form-style
 * body posted to one fixed path, and the reply is read as DirectSend.
 */
package org.meltero.comm.sms.maixun;

import feign.Body;
import feign.Param;
import feign.RequestLine;

import org.meltero.comm.sms.maixun.dto.DirectSend;

public interface MaiXunClient {
    /**
     * SendTime and PostFixNumber are always sent empty, so no call through this interface can
     * schedule a message or add a suffix number.
     */
    @RequestLine("POST /GateWay/Services.asmx/DirectSend")
    @Body("UserID={UserID}&Account={Account}&Password={Password}&Phones={Phones}&Content={Content}&SendType={SendType}&SendTime=&PostFixNumber=")
    DirectSend directSend(@Param("UserID") String UserID,
                          @Param("Account") String Account,
                          @Param("Password") String Password,
                          @Param("Phones") String Phones,
                          @Param("Content") String Content,
                          @Param("SendType") Integer SendType);

}

/*
 * A channel's refusal of a call, or a failure to reach it, with its code.
 */
package org.meltero.comm.sms;

import lombok.Getter;

@Getter
public class CallException extends Exception {

    private final String code;

    public CallException(String code, String message) {
        super(code + ": " + message);
        this.code = code;
    }
}

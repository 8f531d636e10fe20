/*
 * Carries the return code and message shared by the service's XML replies; subclasses inherit
 * these element mappings and the error check.
 */
package org.meltero.comm.sms.maixun.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class ErrorMessage {
    @XmlElement(name = "RetCode")
    private String retCode;

    @XmlElement(name = "Message")
    private String message;

    @XmlTransient
    public String getRetCode() {
        return retCode;
    }

    @XmlTransient
    public String getMessage() {
        return message;
    }

    /**
     * Any code other than the exact compared string counts as an error, null included.
     */
    public boolean hasError() {
        return !"Sucess".equals(retCode);
    }

    public void setRetCode(final String retCode) {
        this.retCode = retCode;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}

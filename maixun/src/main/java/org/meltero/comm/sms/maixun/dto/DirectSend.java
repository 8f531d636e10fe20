/*
 * Holds a direct-send reply that JAXB unmarshals from a ROOT element: job id, counts and failed
 * phones, plus the RetCode and Message elements inherited from ErrorMessage.
 */
package org.meltero.comm.sms.maixun.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Binding is driven by the annotated fields, so subclass and superclass elements sit side by side
 * under one root.
 */
@XmlRootElement(name = "ROOT")
public class DirectSend extends ErrorMessage {

    @XmlElement(name = "JobID")
    private Integer jobId;

    @XmlElement(name = "OKPhoneCounts")
    private Integer okPhoneCounts;

    @XmlElement(name = "StockReduced")
    private Integer stockReduced;

    @XmlElement(name = "ErrPhones")
    private String errPhones;

    /**
     * Marked transient so JAXB binds each value once, through its annotated field, not again as a
     * bean property.
     */
    @XmlTransient
    public Integer getJobId() {
        return jobId;
    }

    @XmlTransient
    public Integer getOkPhoneCounts() {
        return okPhoneCounts;
    }

    @XmlTransient
    public Integer getStockReduced() {
        return stockReduced;
    }

    @XmlTransient
    public String getErrPhones() {
        return errPhones;
    }

    public void setJobId(final Integer jobId) {
        this.jobId = jobId;
    }

    public void setOkPhoneCounts(final Integer okPhoneCounts) {
        this.okPhoneCounts = okPhoneCounts;
    }

    public void setStockReduced(final Integer stockReduced) {
        this.stockReduced = stockReduced;
    }

    public void setErrPhones(final String errPhones) {
        this.errPhones = errPhones;
    }
}

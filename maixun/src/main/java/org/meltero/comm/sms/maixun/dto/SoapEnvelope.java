/*
 * Declares an empty type with no fields or XML bindings.
 */
package org.meltero.comm.sms.maixun.dto;

public class SoapEnvelope {
}

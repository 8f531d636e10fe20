/*
 * The channels a message can be sent through; client and sender factories are registered by it.
 */
package org.meltero.comm;

public enum ChannelType {
    ALIYUN,
    MAIXUN
}

/*
 * Enumerates four modes, in order DEV, DAT, UAT and PRD.
 */
package com.ixnomex.common.net;

public enum NetMode {
    DEV(0),
    DAT(1),
    UAT(2),
    PRD(3);

    NetMode(int value) {
    }
}

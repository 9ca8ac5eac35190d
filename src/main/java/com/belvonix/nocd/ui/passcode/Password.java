/*
 * Two passcode input kinds, NUMBER with code 0 and TEXT with code 1, stored privately.
 */
package com.belvonix.nocd.ui.passcode;

public enum Password {
    NUMBER(0),
    TEXT(1);

    private final int type;

    Password(int type) {
        this.type = type;
    }
}

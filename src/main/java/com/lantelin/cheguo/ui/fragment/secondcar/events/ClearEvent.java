/*
 * Carries an int type code that subscribers compare to decide what to reset.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.events;

public class ClearEvent {
    private int type;

    public ClearEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Carries one search term (a value, a display name and a category) over EventBus. In the shown
 * code, SearchBrandFragment posts brand terms, and SearchSequenceFragment posts seque (sort order)
 * and source terms.
 */
package com.lantelin.cheguo.ui.fragment.secondcar.events;

public class TermEvent {
    private String value;
    private String name;
    private TermType termType;

    public TermEvent(String value, String name, TermType termType) {
        this.value = value;
        this.name = name;
        this.termType = termType;
    }

    public TermType getTermType() {
        return termType;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Categories a posted term can belong to; subscribers use this to decide which filter the
     * value updates.
     */
    public static enum TermType {
        seque, source, brand, price, mileage, keyword
    }
}

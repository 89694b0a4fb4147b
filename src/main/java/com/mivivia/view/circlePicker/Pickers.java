/*
 * Holds an entry's display text and id, plus an optional state name and code that the two-argument
 * constructor leaves null. equals and hashCode use only showId and showTime, both null-aware, so
 * two entries that differ only in state count as equal.
 */
package com.mivivia.view.circlePicker;

/**
 * One picker entry: the text shown, its id and, for time slots, a state name and state code.
 * Entries with the same text and id are equal, so an entry can be found again in a list built
 * separately from the same data.
 */
public class Pickers {
    private String showTime;
    private int showId;
    private String stateName;
    private String status;

    public Pickers(String showTime, int showId) {
        this.showTime = showTime;
        this.showId = showId;
    }

    public Pickers(String showTime, int showId, String stateName, String status) {
        this(showTime, showId);
        this.stateName = stateName;
        this.status = status;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getShowId() {
        return showId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pickers)) {
            return false;
        }
        Pickers other = (Pickers) o;
        return showId == other.showId && (showTime == null ? other.showTime == null : showTime.equals(other.showTime));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entries hash alike: showId 2 with null text
        // hashes to 62.
        return 31 * showId + (showTime == null ? 0 : showTime.hashCode());
    }
}

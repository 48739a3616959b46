/*
 * Immutable label/value pair for a history row. It can carry a database id or be flagged as having
 * none.
 */
package app.wifi;

public class HistoryEntry {
    private final int id;
    private final String label;
    private final String value;
    /**
     * Only the two-argument constructor sets this flag. Callers can test it rather than compare
     * the id with -1.
     */
    private final boolean idMissing;

    public HistoryEntry(int id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.idMissing = false;
    }

    // Entry without an id; id is set to -1
    public HistoryEntry(String label, String value) {
        this.id = -1;
        this.label = label;
        this.value = value;
        this.idMissing = true;
    }

    public int getId() { return id; }
    public String getLabel() { return label; }
    public String getValue() { return value; }
    public boolean isIdMissing() { return idMissing; }
}

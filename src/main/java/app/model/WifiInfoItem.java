package app.model;

/**
 * One label and value row of a details list.
 */
public class WifiInfoItem {
    private final String label;
    private final String value;

    public WifiInfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

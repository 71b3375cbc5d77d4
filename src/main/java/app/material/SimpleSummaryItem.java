/*
 * Holds the data for one plain summary row: label and value text, a typeface resource id used for
 * both, and a View visibility value that the adapter applies to the row's divider.
 */
package app.material;

import java.io.Serializable;

public class SimpleSummaryItem implements Serializable {
    private String label;
    private String value;
    private int visibility;
    private final int fontStyle;

    public SimpleSummaryItem(String label, String value, int resTypefaceId, int visibility) {
        this.label = label;
        this.value = value;
        this.fontStyle = resTypefaceId;
        this.visibility = visibility;
    }

    public String getValue() {
        return value;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getLabel() {
        return label;
    }

    public int getFontStyle() {
        return fontStyle;
    }
}

package app.apps;

import java.util.ArrayList;

/**
 * Represents a named section of items.
 */
public final class AppSection {

    // The name of the section.
    public String sectionName;

    // The items belonging to this section.
    public ArrayList sectionApps;

    /**
     * Returns a readable string representation of the section.
     *
     * @return formatted string with section name and associated items
     */
    @Override
    public final String toString() {
        // The label "sectionPInfo" prints the sectionApps list; the label differs from the field
        // name.
        return "Section{" +
                "sectionName='" + sectionName + '\'' +
                ", sectionPInfo=" + sectionApps +
                '}';
    }
}

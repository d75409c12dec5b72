// Stand-in for Material's DropdownMenuEndIconDelegate (library internal copy): PostRunnable kind 4.
package app.styleable.one;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupDirty;
    public boolean endIconChecked;

    public void setEndIconChecked(boolean checked) {
        this.endIconChecked = checked;
    }
}

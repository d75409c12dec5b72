/*
 * Saved view state that adds the search text and a visibility value to the base state for
 * parcelling.
 */
package app.search.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks4.CreatorFactory;
import view.state.ViewStateBase;

public final class SearchViewSavedState extends ViewStateBase {
    public static final Creator<SearchViewSavedState> CREATOR = new CreatorFactory(5);
    public String text;
    public int visibility;

    public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The read order must match writeToParcel: base state first, then the string, then the
        // int.
        this.text = parcel.readString();
        this.visibility = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeInt(this.visibility);
    }

    /**
     * Used when saving: text stays null and visibility stays 0 until the caller sets them.
     */
    public SearchViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

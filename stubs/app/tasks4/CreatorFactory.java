// Stand-in for a merged Parcelable.ClassLoaderCreator of the library-internal saved-state copies: kind 5 reads a
package app.tasks4;

// SearchViewSavedState, kind 11 reads the base ViewStateBase (AbsSavedState), which must have no parent state.
import android.os.Parcel;
import android.os.Parcelable;

import app.search.ui.SearchViewSavedState;
import view.state.ViewStateBase;

@SuppressWarnings("rawtypes")
public class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 5) {
            return new SearchViewSavedState(source, loader);
        }
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewStateBase.EMPTY_STATE;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 5 ? new SearchViewSavedState[size] : new ViewStateBase[size];
    }
}

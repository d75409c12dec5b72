/*
 * Base Parcelable for saved view state that wraps a parent state and writes it first in the
 * parcel. EMPTY_STATE marks a null parent: reading a parcel turns null into EMPTY_STATE, and the
 * Parcelable constructor turns EMPTY_STATE back into null.
 */
package view.state;

import app.tasks4.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewStateBase implements Parcelable {
	// Stands in for a missing superclass state.
	public static final EmptyState EMPTY_STATE = new EmptyState();

	public final Parcelable superState;

    public ViewStateBase() {
		this.superState = null;
    }

    public ViewStateBase(final Parcel source, final ClassLoader loader) {
    	final Parcelable superState = source.readParcelable(loader);
        // A parcel that holds a null parent gives EMPTY_STATE, so superState is never null after
        // reading.
        this.superState = (superState != null) ? superState : EMPTY_STATE;
    }

    public ViewStateBase(final Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // A state written with a null parent and read back holds EMPTY_STATE; passing that here
        // stores null again.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
	public final int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(final Parcel out, final int flags) {
        // A subclass that overrides this must call it first, because the parcel constructor reads
        // the parent before anything else.
        out.writeParcelable(this.superState, flags);
    }

    public static final Parcelable.Creator<ViewStateBase> CREATOR = new CreatorFactory(11);
}

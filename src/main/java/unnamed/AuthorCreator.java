/*
 * Parcelable creator that rebuilds Author objects through Author's Parcel constructor and
 * allocates Author arrays for Android's parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.Author;

public final class AuthorCreator implements Parcelable.Creator {

	public AuthorCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new Author(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new Author[size];
	}
}

/*
 * Parcelable creator that rebuilds Comic objects through Comic's Parcel constructor and allocates
 * Comic arrays for parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.Comic;

public final class ComicCreator implements Parcelable.Creator {

	public ComicCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new Comic(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new Comic[size];
	}
}

/*
 * Parcelable creator that rebuilds Shout objects through Shout's Parcel constructor and allocates
 * Shout arrays for parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.Shout;

public final class ShoutCreator implements Parcelable.Creator {

	public ShoutCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new Shout(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new Shout[size];
	}
}

/*
 * Parcelable creator that rebuilds User objects through User's Parcel constructor and allocates
 * User arrays for parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.User;

public final class UserCreator implements Parcelable.Creator {

	public UserCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new User(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new User[size];
	}
}

/*
 * Parcelable.Creator that rebuilds a FragmentState through its Parcel constructor and allocates
 * typed arrays when asked.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentState;

public final class FragmentStateCreator implements Parcelable.Creator<FragmentState> {
	@Override
	public final FragmentState createFromParcel(Parcel parcel) {
		return new FragmentState(parcel);
	}
	
	@Override
	public final FragmentState[] newArray(int parmInt) {
		return new FragmentState[parmInt];
	}
}

/*
 * Parcelable.Creator that rebuilds a FragmentManagerState through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManagerState;

public final class FragmentManagerStateCreator implements Parcelable.Creator<FragmentManagerState> {
	@Override
	public final FragmentManagerState createFromParcel(Parcel parcel) {
		return new FragmentManagerState(parcel);
	}
	
	@Override
	public final FragmentManagerState[] newArray(int parm1) {
		return new FragmentManagerState[parm1];
	}
}

/*
 * Parcelable creator that rebuilds PageImages objects through their Parcel constructor and
 * allocates PageImages arrays for parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.PageImages;

public final class PageImagesCreator implements Parcelable.Creator {

	public PageImagesCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new PageImages(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new PageImages[size];
	}
}

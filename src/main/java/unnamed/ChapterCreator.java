/*
 * Parcelable creator that rebuilds Chapter objects through Chapter's Parcel constructor and
 * allocates Chapter arrays for Android's parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.Chapter;

public final class ChapterCreator implements Parcelable.Creator {

	public ChapterCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new Chapter(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new Chapter[size];
	}
}

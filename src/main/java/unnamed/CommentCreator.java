/*
 * Parcelable creator that rebuilds Comment objects through Comment's Parcel constructor and
 * allocates Comment arrays for Android's parcel unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.model.Comment;

public final class CommentCreator implements Parcelable.Creator {

	public CommentCreator() {
	}

	public final java.lang.Object createFromParcel(Parcel source) {
		return new Comment(source);
	}

	public final java.lang.Object[] newArray(int size) {
		return new Comment[size];
	}
}

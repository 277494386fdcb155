/*
 * Opens ChapterActivity for a tapped chapter, taken from the owning ChapterListFragment's adapter
 * and passed as the "comic_data" extra, then usually finishes the current activity. When the
 * fragment's comic is set and its id equals the tapped chapter's id, the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class ChapterItemClickListener2 implements AdapterView.OnItemClickListener {
	private ChapterListFragment owner;

	ChapterItemClickListener2(ChapterListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Casts the adapter item at the tapped position, so the adapter must hold Chapter objects
		// or this throws ClassCastException.
		Chapter chapter = (Chapter) this.owner.adapter.getItem(position);
        Intent intent;
		if (this.owner.comic != null) {
			if (!this.owner.comic.id.equals(chapter.id)) {
                intent = new Intent(owner.context, ChapterActivity.class);
                intent.putExtra("comic_data", chapter);
                this.owner.startActivity(intent);
                try {
                    // A ChapterActivity host stays open when it was invokedFromNotification; any
                    // other host activity is finished after the new one starts. Exceptions, such
                    // as getActivity() returning null after detach, are swallowed.
                    if (this.owner.getActivity() instanceof ChapterActivity) {
                        if (!((ChapterActivity) this.owner.getActivity()).invokedFromNotification) {
                            this.owner.getActivity().finish();
                        }
                    } else {
                        this.owner.getActivity().finish();
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Same launch and finish sequence as the branch above, used when the fragment has no
            // comic.
            intent = new Intent(owner.context, ChapterActivity.class);
            intent.putExtra("comic_data", chapter);
            this.owner.startActivity(intent);
            try {
                if (this.owner.getActivity() instanceof ChapterActivity) {
                    if (!((ChapterActivity) this.owner.getActivity()).invokedFromNotification) {
                        this.owner.getActivity().finish();
                    }
                } else {
                    this.owner.getActivity().finish();
                }
            } catch (Exception e) {
            }
        }
    }
}

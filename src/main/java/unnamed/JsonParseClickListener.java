/*
 * Re-renders the chapter list from the cached chapterListData text using the opposite of the
 * fragment's current reverseSort flag, without a new request. Nothing happens when the cache is
 * null or blank, and a parse or render error is only logged.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;
import org.json.JSONTokener;

final class JsonParseClickListener implements View.OnClickListener {
    private ChapterListFragment owner;

    JsonParseClickListener(ChapterListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        if ((this.owner.chapterListData != null) && (!this.owner.chapterListData.trim().isEmpty())) {
            try {
                // nextValue returns whatever the top-level JSON value is; anything but an object
                // throws ClassCastException, which the catch below logs.
                JSONObject json = (JSONObject) new JSONTokener(this.owner.chapterListData).nextValue();
                this.owner.renderChapters(json, !this.owner.reverseSort);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

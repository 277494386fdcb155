/*
 * Click listener that posts the text of the given EditText as a comment for the stored query
 * through ChapterActivity.postComment; when no input field was supplied, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.raltevo.activity.ChapterActivity;

public final class SearchClickListener implements View.OnClickListener {
	private ChapterActivity activity;
	private EditText input;
	private String query;
	
	public SearchClickListener(ChapterActivity activity, EditText input, String query) {
		this.activity = activity;
		this.input = input;
		this.query = query;
	}
	
	@Override
	public final void onClick(View v) {
		if (input != null) {
			ChapterActivity.postComment(activity, query, input);
		}
	}
}

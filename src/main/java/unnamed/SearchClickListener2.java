/*
 * Click handler for the send button: it passes the comment box and url to
 * ChapterBookActivity.postComment, and does nothing if no edit text was supplied.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.raltevo.activity.ChapterBookActivity;

public final class SearchClickListener2  implements View.OnClickListener {
	private ChapterBookActivity activity;
	private EditText editText;
	private String url;
	
	public SearchClickListener2(ChapterBookActivity activity, EditText editText, String url) {
		this.activity = activity;
		this.editText = editText;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		if (this.editText != null) {
			ChapterBookActivity.postComment(this.activity, this.url, this.editText);			
		}		
	}	
}

/*
 * Opens the author screen for a tapped row. The row's item is looked up by position in the
 * fragment's author adapter, and its id goes as the "author_id" extra of an intent started from
 * the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.AuthorActivity;
import com.raltevo.model.Author;

final class AuthorItemClickListener  implements AdapterView.OnItemClickListener
{
	private AuthorListFragment fragment;
	AuthorItemClickListener(AuthorListFragment fragment)
	{
		this.fragment = fragment;
	}
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		Author author = (Author)fragment.authorAdapter.getItem(position);
		Intent intent = new Intent(fragment.getActivity(), AuthorActivity.class);
		intent.putExtra("author_id", author.id);
		fragment.startActivity(intent);
	}
}

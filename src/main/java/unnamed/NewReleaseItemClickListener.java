/*
 * Opens the comic screen when an item in the home screen's new-release gallery is tapped. The
 * Comic at that adapter position is passed as the series_data extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

final class NewReleaseItemClickListener implements AdapterView.OnItemClickListener {
	private HomeFragment homeFragment;
	
	NewReleaseItemClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes newReleaseAdapter directly, which holds because it is the adapter
		// HomeFragment gave this gallery.
		Comic c = (Comic) homeFragment.newReleaseAdapter.getItem(position);
		
		Intent comicIntent = new Intent(homeFragment.context, ComicActivity.class);
		comicIntent.putExtra("series_data", c);
		homeFragment.startActivity(comicIntent);
	}
}

/*
 * Opens the tapped link from a shout's link gallery with a view intent, started from the adapter's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class LinkClickListener
  implements AdapterView.OnItemClickListener
{
  private ShoutAdapter adapter;
  private ArrayList links;
  
  LinkClickListener(ShoutAdapter shoutAdapter, ArrayList linkUrls)
  {
    this.adapter = shoutAdapter;
    this.links = linkUrls;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position matches the order in which the links were added to the gallery adapter.
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) this.links.get(position)));
    this.adapter.context.startActivity(intent);
  }
}

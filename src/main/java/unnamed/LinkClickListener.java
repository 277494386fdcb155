package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the clicked link with an ACTION_VIEW intent.
 */
final class LinkClickListener
  implements AdapterView.OnItemClickListener
{
  private ShoutAdapter adapter;
  private ArrayList links;
  
  LinkClickListener(ShoutAdapter paramShoutAdapter, ArrayList paramArrayList)
  {
    this.adapter = paramShoutAdapter;
    this.links = paramArrayList;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes the list captured at bind time, the same list that filled the gallery,
    // so order matches.
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse((String) this.links.get(paramInt)));
    this.adapter.context.startActivity(localIntent);
  }
}

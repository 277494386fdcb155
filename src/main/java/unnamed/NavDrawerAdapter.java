/*
 * Renders navigation drawer rows, each with an icon glyph, a title and an optional underline taken
 * from a NavDrawerItem. Recycled rows are reused through a NavDrawerHolder tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.raltevo.mnc.R;
import com.raltevo.view.FontAwesomeTextView;
import com.raltevo.view.RobotoCondensedUnderlinedTextView;

public final class NavDrawerAdapter
  extends ArrayAdapter<NavDrawerItem>
{
  /**
   * Assigned by each new adapter, so every instance uses its own context's inflater.
   */
  private LayoutInflater inflater = null;
  /**
   * This is the title view id used when binding; the constructor's textViewResourceId argument
   * does not change it.
   */
  private int textId = R.id.navigation_drawer_list_text;
  
  public NavDrawerAdapter(Context context, int resource, int textViewResourceId)
  {
    // The row layout and text id are fixed here, whatever resource arguments are passed in.
    super(context, R.layout.navigation_drawer_list_item, R.id.navigation_drawer_list_text);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    NavDrawerHolder holder;
    if (convertView == null)
    {
      // The row is inflated against parent without attaching, so it gets the list's layout
      // parameters while the list adds it itself.
      convertView = inflater.inflate(R.layout.navigation_drawer_list_item, parent, false);
      holder = new NavDrawerHolder();
      holder.icon = ((FontAwesomeTextView) convertView.findViewById(R.id.navigation_drawer_list_icon));
      holder.text = ((RobotoCondensedUnderlinedTextView) convertView.findViewById(this.textId));
      convertView.setTag(holder);
    }
    else
    {
      holder = (NavDrawerHolder) convertView.getTag();
    }
    NavDrawerItem item = getItem(position);
    holder.icon.setText(item.icon);
    holder.text.setText(item.title);
    // Underlined items get a line height of 1 and others 0, so a recycled row never keeps an
    // earlier item's underline.
    holder.text.setUnderlineHeight(item.underlined ? 1 : 0);
    return convertView;
  }
}

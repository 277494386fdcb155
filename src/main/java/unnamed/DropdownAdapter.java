/*
 * Backs a spinner-style dropdown over a fixed string array. The closed control shows a fixed title
 * above the currently selected entry, and the open list shows each entry alone. Both view methods
 * reuse recycled rows through a DropdownHolder stored as the view tag. Both read entries straight
 * from the array given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltevo.mnc.R;

public final class DropdownAdapter
  extends ArrayAdapter<String>
{
  private Context context;
  
  /**
   * This is the same array handed to the superclass, and the view methods index this reference
   * directly.
   */
  private String[] items;
  
  private String title;
  
  public DropdownAdapter(Context ctx, int resource, String titleText, String[] entries)
  {
    // The row layout is fixed here, so the resource argument has no effect on it.
    super(ctx, R.layout.dropdown_menu_item, entries);
    this.context = ctx;
    this.title = titleText;
    this.items = entries;
  }
  
  public final View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    DropdownHolder holder;
    if (convertView == null)
    {
      // Each new row caches its TextView in a holder tag, so later reuse of the row skips
      // findViewById.
      convertView = inflater.inflate(R.layout.dropdown_menu_item, null);
      holder = new DropdownHolder(this);
      holder.text = ((TextView) convertView.findViewById(R.id.menu_text));
      convertView.setTag(holder);
    }
    else
    {
      holder = (DropdownHolder) convertView.getTag();
    }
    Object itemText = "";
    try
    {
      String str = this.items[position];
      itemText = str;
    }
    catch (Exception e)
    {
      // an invalid position leaves the text empty
    }
    holder.text.setText((CharSequence) itemText);
    return convertView;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    DropdownHolder holder;
    if (convertView == null)
    {
      // Orientation is read only when a row is first inflated, and a recycled view keeps the
      // layout it was created with.
      if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        convertView = inflater.inflate(R.layout.dropdown_menu_closed_land, null);
      } else {
        convertView = inflater.inflate(R.layout.dropdown_menu_closed, null);
      }
      holder = new DropdownHolder(this);
      holder.text = ((TextView) convertView.findViewById(R.id.menu_text));
      holder.subtext = ((TextView) convertView.findViewById(R.id.menu_subtext));
      convertView.setTag(holder);
    }
    else
    {
      holder = (DropdownHolder) convertView.getTag();
    }
    Object itemText = "";
    try
    {
      String str = this.items[position];
      itemText = str;
    }
    catch (Exception e)
    {
      // an invalid position leaves the subtext empty
    }
    // The fixed title goes on the main line and the selected entry, such as items[2] for position
    // 2, goes on the subtext line.
    holder.text.setText(this.title);
    holder.subtext.setText((CharSequence) itemText);
    
    return convertView;
  }
}

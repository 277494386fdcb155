package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltevo.mnc.R;

/**
 * Spinner adapter: the closed view shows the fixed title over the selected item, while each
 * dropdown row shows only its item.
 */
public final class DropdownAdapter
  extends ArrayAdapter<String>
{
  private Context context;
  
  private String[] items;
  
  private String title;
  
  public DropdownAdapter(Context paramContext, int paramInt, String paramString, String[] paramArrayOfString)
  {
    super(paramContext, R.layout.dropdown_menu_item, paramArrayOfString);
    this.context = paramContext;
    this.title = paramString;
    this.items = paramArrayOfString;
  }
  
  /**
   * Dropdown rows reuse the holder kept in a recycled view's tag, so only freshly inflated views
   * call findViewById.
   */
  public final View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    DropdownHolder localDropdownHolder;
    if (paramView == null)
    {
      // Inflated without a parent, so the root's layout params from the XML are not applied.
      paramView = localLayoutInflater.inflate(R.layout.dropdown_menu_item, null);
      localDropdownHolder = new DropdownHolder(this);
      localDropdownHolder.text = ((TextView) paramView.findViewById(R.id.menu_text));
      paramView.setTag(localDropdownHolder);
    }
    else
    {
      localDropdownHolder = (DropdownHolder) paramView.getTag();
    }
    Object localObject = "";
    try
    {
      String str = this.items[paramInt];
      localObject = str;
    }
    catch (Exception localException)
    {
      // an invalid position leaves the text empty
    }
    localDropdownHolder.text.setText((CharSequence) localObject);
    return paramView;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    DropdownHolder localDropdownHolder;
    if (paramView == null)
    {
      // The layout is picked only when inflating; a recycled view keeps whichever orientation
      // layout it was first built with.
      if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        paramView = localLayoutInflater.inflate(R.layout.dropdown_menu_closed_land, null);
      } else {
        paramView = localLayoutInflater.inflate(R.layout.dropdown_menu_closed, null);
      }
      localDropdownHolder = new DropdownHolder(this);
      localDropdownHolder.text = ((TextView) paramView.findViewById(R.id.menu_text));
      localDropdownHolder.subtext = ((TextView) paramView.findViewById(R.id.menu_subtext));
      paramView.setTag(localDropdownHolder);
    }
    else
    {
      localDropdownHolder = (DropdownHolder) paramView.getTag();
    }
    Object localObject = "";
    try
    {
      String str = this.items[paramInt];
      localObject = str;
    }
    catch (Exception localException)
    {
      // an invalid position leaves the subtext empty
    }
    // The title goes on text and the selected item on subtext, both set on every bind.
    localDropdownHolder.text.setText(this.title);
    localDropdownHolder.subtext.setText((CharSequence) localObject);
    
    return paramView;
  }
}

package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.raltevo.mnc.R;
import com.raltevo.view.FontAwesomeTextView;
import com.raltevo.view.RobotoCondensedUnderlinedTextView;

/**
 * Drawer list adapter; each item supplies an icon glyph, a title and an underline flag.
 */
public final class NavDrawerAdapter
  extends ArrayAdapter<NavDrawerItem>
{
  /**
   * Assigned by each new adapter, so every instance uses its own context's inflater.
   */
  private LayoutInflater inflater = null;
  private int textId = R.id.navigation_drawer_list_text;
  
  public NavDrawerAdapter(Context paramContext, int paramInt1, int paramInt2)
  {
    super(paramContext, R.layout.navigation_drawer_list_item, R.id.navigation_drawer_list_text);
    inflater = (LayoutInflater) paramContext.getSystemService("layout_inflater");
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    NavDrawerHolder localNavDrawerHolder;
    if (paramView == null)
    {
      // Inflated against the parent without attaching, so its layout params apply.
      paramView = inflater.inflate(R.layout.navigation_drawer_list_item, paramViewGroup, false);
      localNavDrawerHolder = new NavDrawerHolder();
      localNavDrawerHolder.icon = ((FontAwesomeTextView) paramView.findViewById(R.id.navigation_drawer_list_icon));
      localNavDrawerHolder.text = ((RobotoCondensedUnderlinedTextView) paramView.findViewById(this.textId));
      paramView.setTag(localNavDrawerHolder);
    }
    else
    {
      localNavDrawerHolder = (NavDrawerHolder) paramView.getTag();
    }
    NavDrawerItem localNavDrawerItem = getItem(paramInt);
    localNavDrawerHolder.icon.setText(localNavDrawerItem.icon);
    localNavDrawerHolder.text.setText(localNavDrawerItem.title);
    // Underline height is 1 when underlined and 0 otherwise, set on every bind so a recycled row
    // drops an old underline.
    boolean bool = localNavDrawerItem.underlined;
    int i = 0;
    if (bool) {
      i = 1;
    }
    localNavDrawerHolder.text.setUnderlineHeight(i);
    return paramView;
  }
}

/*
 * Caches a navigation drawer row's icon and title views for reuse.
 */
package unnamed;

import com.raltevo.view.FontAwesomeTextView;
import com.raltevo.view.RobotoCondensedUnderlinedTextView;

final class NavDrawerHolder
{
  public FontAwesomeTextView icon;
  public RobotoCondensedUnderlinedTextView text;
}

package unnamed;

import android.os.Bundle;

/**
 * One tab's title, fragment class and fragment arguments.
 */
public final class TabSpec
{
  final Bundle arguments;
  public final Class<?> fragmentClass;
  final String title;
  
  TabSpec(String paramString, Class<?> paramClass, Bundle paramBundle)
  {
    this.title = paramString;
    this.fragmentClass = paramClass;
    this.arguments = paramBundle;
  }
}

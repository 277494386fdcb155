package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltevo.activity.ShoutActivity;
import com.raltevo.model.Shout;

/**
 * Starts ShoutActivity for this shout, passing its id in the extras under "shout_parent_id".
 */
final class ShoutRepliesListener
  implements View.OnClickListener
{
  private ShoutAdapter adapter;
  private Shout shout;
  
  ShoutRepliesListener(ShoutAdapter paramShoutAdapter, Shout paramShout)
  {
    adapter = paramShoutAdapter;
    shout = paramShout;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, ShoutActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putString("shout_parent_id", this.shout.id);
    localIntent.putExtras(localBundle);
    // Started from the adapter's context rather than the clicked view's.
    this.adapter.context.startActivity(localIntent);
  }
}

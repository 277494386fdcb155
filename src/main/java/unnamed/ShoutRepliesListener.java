/*
 * Opens the shout screen for one root shout's replies, passing the shout's id as the
 * "shout_parent_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltevo.activity.ShoutActivity;
import com.raltevo.model.Shout;

final class ShoutRepliesListener
  implements View.OnClickListener
{
  private ShoutAdapter adapter;
  private Shout shout;
  
  ShoutRepliesListener(ShoutAdapter shoutAdapter, Shout parentShout)
  {
    adapter = shoutAdapter;
    shout = parentShout;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, ShoutActivity.class);
    Bundle extras = new Bundle();
    // The id comes from the shout captured when this listener was made at bind time; a row
    // recycled later gets a new listener.
    extras.putString("shout_parent_id", this.shout.id);
    intent.putExtras(extras);
    this.adapter.context.startActivity(intent);
  }
}

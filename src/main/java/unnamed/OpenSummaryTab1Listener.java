/*
 * Click listener that starts SummaryActivity from HomeFragment's context with the current_tab
 * extra set to 1. Its five sibling listeners differ only in this number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.SummaryActivity;

final class OpenSummaryTab1Listener
implements View.OnClickListener {
    private HomeFragment fragment;

    OpenSummaryTab1Listener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, SummaryActivity.class);
        intent.putExtra("current_tab", 1);
        this.fragment.startActivity(intent);
    }
}

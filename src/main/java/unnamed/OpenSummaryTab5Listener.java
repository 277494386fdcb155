/*
 * Click listener that starts SummaryActivity from HomeFragment's context with the current_tab
 * extra set to 5. Its five sibling listeners differ only in this number.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.SummaryActivity;

final class OpenSummaryTab5Listener
implements View.OnClickListener {
    private HomeFragment fragment;

    OpenSummaryTab5Listener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, SummaryActivity.class);
        intent.putExtra("current_tab", 5);
        this.fragment.startActivity(intent);
    }
}

package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class ChapterItemClickListener3
implements AdapterView.OnItemClickListener {
    private HomeFragment fragment;

    ChapterItemClickListener3(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from subscriptionAdapter, so position must index that adapter; attach this only to the
        // list it backs.
        Chapter chapter = (Chapter)this.fragment.subscriptionAdapter.getItem(position);
        Intent intent = new Intent(this.fragment.context, ChapterActivity.class);
        intent.putExtra("comic_data", chapter);
        this.fragment.startActivity(intent);
    }
}

/*
 * Opens the series screen for a tapped recommendation, sending the Comic at that adapter position
 * as "series_data". The current activity is then finished unless it is a ChapterActivity opened
 * from a notification. Pressing Back from the series screen therefore skips a finished chapter
 * screen. Exceptions while finishing are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

final class RecommendationItemClickListener implements AdapterView.OnItemClickListener
{
    private ChapterLastPagesFragment fragment;
    RecommendationItemClickListener(ChapterLastPagesFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Comic comic = (Comic)fragment.recommendAdapter.getItem(position);
        Intent intent = new Intent(fragment.getActivity(), ComicActivity.class);
        intent.putExtra("series_data", comic);
        fragment.startActivity(intent);

        try {
            if ((fragment.getActivity() instanceof ChapterActivity))
            {
                if (!((ChapterActivity)fragment.getActivity()).invokedFromNotification)
                    fragment.getActivity().finish();
            }
            else
                fragment.getActivity().finish();
        }
        catch (Exception e) {
        }
    }
}

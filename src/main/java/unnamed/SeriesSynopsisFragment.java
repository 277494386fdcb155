/*
 * Shows the description of one comic passed in the "series_data" argument, with a button whose
 * ReadFirstChapterListener opens the comic's first chapter. The comic is saved under the same key
 * in onSaveInstanceState and read back from saved state in onCreateView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

public class SeriesSynopsisFragment extends Fragment {
    Comic comic;
    Context context;

    private View rootView;
    private TextView synopsisView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            comic = (Comic) getArguments().getParcelable("series_data");
        }
        // The context is kept for building the chapter Intent in ReadFirstChapterListener.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_series_synopsis, container, false);
        synopsisView = (TextView) rootView.findViewById(R.id.series_synopsis);
        synopsisView.setText(comic.description);
        Button button = (Button) rootView.findViewById(R.id.series_read_first_chapter);
        button.setOnClickListener(new ReadFirstChapterListener(this));

        // A saved comic replaces the field that ReadFirstChapterListener reads on click.
        if (savedInstanceState != null) {
            comic = (Comic) savedInstanceState.getParcelable("series_data");
        }

        return rootView;
    }

    // Save data from fragment
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The comic is written under the argument key, which is the key onCreateView reads back.
        outState.putParcelable("series_data", comic);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Browses downloaded comics on external storage as a grid, where folders are series and files
 * accepted by OfflineChapterLoader.isNgjFile are chapters. loadDirectory drives every refresh: it
 * clears the adapter, slides the loader in, lists the folder through listDirectory, turns the
 * names into UrlPathParts with buildEntries, fills the adapter through addEntries and slides the
 * loader out. listDirectory moves currentDirectory and pushes onto pathHistory, which goUp pops to
 * step back. deleteAndRefresh and deleteSeries remove files and then relist, and the listener
 * classes reach back into this fragment for dialogs, the adapter and currentDirectory.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.view.FontAwesomeButton;

import java.io.File;

/**
 * Lists the offline comic series and chapters stored under the Mnc folder
 * on external storage.
 */

public final class ComicSeriesFragment extends Fragment {
    /**
     * Host activity, captured in onCreate and used for animations, resources and the adapter.
     */
    Context context;
    private RelativeLayout rootView;
    private GridView gridView;

    /**
     * Backs the grid; the click listeners look items up in it by position.
     */
    OfflineComicAdapter adapter;
    /**
     * Folder being listed; file names are appended to it directly, so callers pass folders ending
     * in '/'. Saved in onSaveInstanceState and read back in onCreate.
     */
    public String currentDirectory = "";
    /**
     * Last orientation seen, so onConfigurationChanged only acts on a real change.
     */
    private int orientation;

    /**
     * Loading overlay slid in and out by loadDirectory; the animation listeners set its
     * visibility.
     */
    RelativeLayout loaderWrapper;

    /**
     * Shows the opened series name, set by the item click listener before loading; hidden at the
     * library root.
     */
    TextView titleView;
    private FontAwesomeButton backButton;
    private ImageView emptyIcon;
    private TextView emptyText;
    /**
     * Folders entered through listDirectory, newest last; goUp pops from it.
     */
    private StringStack pathHistory = new StringStack();

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static ComicSeriesFragment newInstance(int sectionNumber) {
        // The section number is read back in onAttach to update the host's title.
        final ComicSeriesFragment fragment = new ComicSeriesFragment();
        final Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ComicSeriesFragment() {
    }

    /**
     * Appends the entries in order, notifying after each add; an entry whose add throws is logged
     * and skipped, and null or empty input does nothing.
     */
    private void addEntries(UrlPathParts[] entries) {

        if (entries == null || entries.length <= 0) return;

        for (int i = 0; i < entries.length; i++) {

            try {
                UrlPathParts entry = entries[i];
                adapter.add(entry);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns raw names into UrlPathParts, keeping only subfolders of currentDirectory and chapter
     * files; returns null for null input or when nothing is kept.
     */
    private UrlPathParts[] buildEntries(String[] filenames) {

        final UrlPathParts[] entries;

        if (filenames == null) entries = null;
        else {

            // Kept names are joined with commas and split back below; once a name is kept ret1
            // refers to sb, otherwise it stays an empty buffer.
            final StringBuffer sb = new StringBuffer();
            StringBuffer ret1 = new StringBuffer();
            for (int i = 0; i < filenames.length; i++) {

                final String filename = filenames[i];

                if (OfflineChapterLoader.isExistingDirectory(currentDirectory + filename) || OfflineChapterLoader.isNgjFile(filename)) {
                    ret1 = sb.append(filename);
                    sb.append(",");
                }
            }

            String files = ret1.toString();

            // Drops the trailing comma, so "A,B," becomes "A,B" before the split.
            if (files.endsWith(","))
                files = files.substring(0, files.length() - 1);

            final String[] filenames2 = CommonUtils.splitString(files, "\\,");

            // A blank first piece is treated as an empty listing, and null is returned.
            if (filenames2[0].trim().equals("")) {
                entries = null;
            } else {

                int size = filenames2.length;
                if (size <= 0) {
                    entries = null;
                } else {

                    entries = new UrlPathParts[size];
                    for (int i = 0; i < size; ++i) {

                        // The back entry points to the parent of the current directory
                        if (filenames2[i].equals("[ .. back]")) {
                            entries[i] = new UrlPathParts(currentDirectory.substring(0, currentDirectory.lastIndexOf('/')) + "/[ .. back]");
                            // flag marks folder entries, so the back entry counts as one, matching
                            // the isDirectory test in the other branch.
                            entries[i].flag = true;
                        } else {
                            entries[i] = new UrlPathParts(currentDirectory + filenames2[i]);
                            entries[i].flag = new File(currentDirectory + filenames2[i]).isDirectory();
                        }
                    }
                }
            }
        }


        return entries;
    }

    private String[] listDirectory(String newDirectory) {

        final String[] filenames;

        final String oldDirectory = currentDirectory;
        try {

            if ((currentDirectory != null) && (currentDirectory.equals(newDirectory) == false)) {

                final StringStack pathHistory = this.pathHistory;


                if ((pathHistory.size() == 0) || (!pathHistory.lastElement().toString().equals(newDirectory))) {
                    pathHistory.addElement(newDirectory);
                }
                currentDirectory = newDirectory;
            }


            if (currentDirectory.equals("file:///") == false) {
                filenames = OfflineChapterLoader.listDirectory(currentDirectory);
            } else {
                filenames = null;
            }
        } catch (Exception ex) {
            // On failure the previous folder is restored; an entry already pushed onto pathHistory
            // stays.
            currentDirectory = oldDirectory;
            return null;
        }
        return filenames;
    }

    /**
     * Rebuilds the grid for newDirectory, where null or blank means the Mnc folder on external
     * storage. The empty view is blanked first so the download instruction only appears once the
     * listing is known to be empty.
     */
    public final void loadDirectory(String newDirectory) {

        if (newDirectory == null) newDirectory = "";

        adapter.clear();
        adapter.notifyDataSetChanged();

        if (emptyIcon != null) {
            emptyIcon.setImageResource(R.drawable.ic_kimong_transparent);
        }

        if (emptyText != null) {
            emptyText.setText("");
        }

        try {
            // If the slide-in animation can't be loaded or started, the overlay is just made
            // visible.
            Animation st = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
            loaderWrapper.setAnimation(st);
            st.setAnimationListener(new LoaderShowAnimationListener(this));
            loaderWrapper.startAnimation(st);
        } catch (Exception e) {
            loaderWrapper.setVisibility(View.VISIBLE);
        }

        // Back button and title are hidden at the library root: an empty path, "/", the storage
        // root or its Mnc folder, each ending in '/'.
        if (newDirectory.equals("") || newDirectory.equals("/") || newDirectory.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/") || newDirectory.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/")) {
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        // Done after the root test above, so a blank path still counts as the root.
        if (newDirectory.trim().equals("")) {
            newDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/";
        }

        UrlPathParts[] lAll = null;
        // listDirectory must run first: it moves currentDirectory, which buildEntries uses as the
        // base for every name.
        lAll = buildEntries(listDirectory(newDirectory));

        boolean isEmptyList = true;
        if (lAll != null && lAll.length > 0) {
            isEmptyList = false;
            addEntries(lAll);
        }

        // An empty listing swaps the download instruction icon and text into the empty view.
        if (isEmptyList) {

            if (emptyIcon != null) {
                emptyIcon.setImageResource(R.drawable.download_instruction);
            }

            if (emptyText != null) {
                emptyText.setText(getString(R.string.download_instruction_string));
            }
        }

        try {
            // The slide-out listener hides the overlay when the animation ends; if it fails, the
            // overlay is hidden at once.
            Animation st = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            loaderWrapper.setAnimation(st);
            st.setAnimationListener(new LoaderHideAnimationListener(this));
            loaderWrapper.startAnimation(st);
        } catch (Exception e) {
            loaderWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Alert with title, message and icon but no buttons.
     */
    public final void showAlert(String title, String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Two-button alert; okListener and cancelListener receive the positive and negative clicks.
     */
    public final void showConfirm(String title, String message, String ok, String cancel, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, okListener)
                .setNegativeButton(cancel, cancelListener)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Pops the top of pathHistory and reloads that folder; returns false when the pop gives null.
     */
    public final boolean goUp() {

        String dir;

        if (pathHistory != null) dir = pathHistory.pop();
        else dir = null;

        if (dir != null) {
            loadDirectory(dir);
            return true;
        }

        return false;
    }

    /**
     * Deletes every file listed in seriesPath, then the folder, then returns to the library root.
     * A path that is not an existing folder, or the Mnc folder itself with or without trailing
     * slash, is refused with an alert instead.
     */
    public final void deleteSeries(String seriesPath) {

        boolean canDelete = OfflineChapterLoader.isExistingDirectory(seriesPath);

        if (canDelete) {

            if (seriesPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/") || seriesPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc")) {
                canDelete = false;
            }

            if (canDelete) {

                // Listing through listDirectory also moves currentDirectory to seriesPath and may
                // push it onto pathHistory.
                String[] files = listDirectory(seriesPath);
                for (int i = 0; i < files.length; i++) {
                    // Names are appended directly, so seriesPath must end in '/';
                    // DeleteSeriesConfirmListener adds it.
                    OfflineChapterLoader.deleteFile(seriesPath + files[i]);
                }
                OfflineChapterLoader.deleteDirectory(seriesPath);
                // An empty path sends loadDirectory back to the Mnc folder.
                loadDirectory("");
            }
        }

        if (!canDelete) {
            showAlert("Delete Comic Series", "You can't delete entire comic collection !");
        }

    }

    /**
     * Deletes one chapter file, then relists the current folder, or deletes the whole series when
     * nothing listable is left in it.
     */
    public final void deleteAndRefresh(String chapterPath) {

        OfflineChapterLoader.deleteFile(chapterPath);

        if (OfflineChapterLoader.isExistingDirectory(currentDirectory) && !currentDirectory.equals("file:///SDCard/Mnc/")) {
            final String[] directories = listDirectory(currentDirectory);

            // The folder counts as empty when it lists nothing or when buildEntries keeps no
            // subfolder or chapter file from it.
            boolean isEmpty = false;
            if ((directories == null) || (directories.length <= 0)) {
                isEmpty = true;
            } else {

                final UrlPathParts[] lAll = buildEntries(directories);
                if ((lAll == null) || (lAll.length <= 0)) {
                    isEmpty = true;
                }
            }

            // The Mnc root is only relisted; its last chapter leaves an empty library.
            if (isEmpty && !currentDirectory.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/")) {
                // pathHistory is popped before the emptied series is deleted; deleteSeries then
                // reloads the root.
                pathHistory.pop();
                deleteSeries(currentDirectory);
            } else {
                loadDirectory(currentDirectory);
            }
        }
    }

    /**
     * Passes the section number to HomeActivity for the title; another host type or missing
     * arguments only logs the exception.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            ((HomeActivity) activity).updateTitle(getArguments().getInt("section_number"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the column width again on an orientation change so a per-orientation dimension takes
     * effect.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (orientation != newConfig.orientation) {
            final Resources res = getResources();
            final int columnWidth = res.getDimensionPixelOffset(R.dimen.comic_grid_item_width);
            this.gridView.setColumnWidth(columnWidth);
            orientation = newConfig.orientation;
        }
    }

    /**
     * Captures the activity before onCreateView needs it, and restores currentDirectory from saved
     * state first, then from arguments.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        if (savedInstanceState != null) {
            currentDirectory = savedInstanceState.getString("current_directory", "");
        } else if (getArguments() != null) {
            currentDirectory = getArguments().getString("current_directory", "");
        }
    }

    /**
     * Inflates the grid screen, wires its listeners and lists the library root. The adapter is
     * created before loadDirectory runs, since loading clears and fills it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        final RelativeLayout rootView = (RelativeLayout) RelativeLayout.inflate(getActivity(), R.layout.fragment_comic_series_list, null);

        this.rootView = rootView;

        backButton = (FontAwesomeButton) rootView.findViewById(R.id.navigation_back_button);
        backButton.setOnClickListener(new NavigationBackListener(this));
        titleView = (TextView) rootView.findViewById(R.id.navigation_current_title);

        orientation = context.getResources().getConfiguration().orientation;

        loaderWrapper = (RelativeLayout) rootView.findViewById(R.id.loader_wrapper);

        gridView = (GridView) rootView.findViewById(R.id.comic_series_grid);
        View emptyView = rootView.findViewById(R.id.series_grid_empty);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);

        // The grid shows emptyView whenever the adapter has no items; loadDirectory sets its icon
        // and text.
        gridView.setEmptyView(emptyView);

        adapter = new OfflineComicAdapter(context, currentDirectory);

        // Set the adapter
        gridView.setAdapter(adapter);

        // Set OnItemClickListener so we can be notified on item clicks
        gridView.setOnItemClickListener(new SeriesItemClickListener3(this));

        gridView
                .setOnItemLongClickListener(new SeriesItemLongClickListener(this));

        // Starts at the library root, so a currentDirectory restored in onCreate only reaches the
        // adapter constructor.
        loadDirectory("");

        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_directory", currentDirectory);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}

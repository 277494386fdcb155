/*
 * Settings screen whose toggles each write one app preference through their own listener, plus a
 * cache button and an end-session button. onCreateView inflates the layout, attaches every
 * listener first and only then sets the toggles from Raltevo.appPrefs, so an initial setChecked
 * that changes a toggle also reaches its listener and writes the same value back. The cache
 * listener uses showConfirm to ask before clearing, and showInfo shows a one-message info dialog.
 * The section number from newInstance goes to HomeActivity in onAttach for the title.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

/**
 * Settings screen with the content, buffering, cache and notification options.
 */

public final class SettingsFragment extends Fragment {
	private View rootView;
	/**
	 * Toggles are kept in fields so onCreateView can set them from preferences after wiring.
	 */
	private ToggleButton curatedSwitch;
	private ToggleButton bufferingSwitch;
	private ToggleButton subscribeSwitch;
	private ToggleButton newComicSwitch;
	private ToggleButton newChapterSwitch;
	private Button cacheButton;

	/**
	 * Returns a new instance of this fragment for the given section
	 * number.
	 */
	public static SettingsFragment newInstance(int sectionNumber) {
		// The section number is read back in onAttach to update the host's title.
		final SettingsFragment fragment = new SettingsFragment();
		final Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Info alert with title and message but no buttons.
	 */
	public final void showInfo(String title, String message) {
		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_info)
				.show();

	}

	/**
	 * Two-button alert; yesListener and noListener receive the positive and negative clicks.
	 */
	public final void showConfirm(String title, String message, String yes, String no, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
		new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(yes, yesListener)
				.setNegativeButton(no, noListener)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public SettingsFragment() {
	}

	/**
	 * Passes the section number to HomeActivity; another host type or missing arguments only logs
	 * the exception.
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

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActivity();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
	                               ViewGroup container, Bundle savedInstanceState) {

		// Inflated against container for layout params but not attached, since the fragment
		// manager attaches the returned view.
		final View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

		this.rootView = rootView;

		TextView contentTitle = (TextView) rootView.findViewById(R.id.setting_content_title);
		LinearLayout contentContainer = (LinearLayout) rootView.findViewById(R.id.setting_content_container);

		// The content section is only shown when the build value is "all"
		if (!"3679".equals("all")) {
			contentTitle.setVisibility(View.GONE);
			contentContainer.setVisibility(View.GONE);
		}

		// Each control gets its listener before preferences are applied below.
		curatedSwitch = (ToggleButton) rootView.findViewById(R.id.curated_switch_togle);
		curatedSwitch.setOnCheckedChangeListener(new CuratedSwitchListener(this));

		bufferingSwitch = (ToggleButton) rootView.findViewById(R.id.buffering_image_switch_togle);
		bufferingSwitch.setOnCheckedChangeListener(new BufferingSwitchListener(this));

		cacheButton = (Button) rootView.findViewById(R.id.cache_switch_togle);
		cacheButton.setOnClickListener(new CacheClearClickListener(this));

		subscribeSwitch = (ToggleButton) rootView.findViewById(R.id.subscribe_notification_switch_togle);
		subscribeSwitch.setOnCheckedChangeListener(new SubscribeNotificationSwitchListener(this));

		newComicSwitch = (ToggleButton) rootView.findViewById(R.id.new_comic_switch_togle);
		newComicSwitch.setOnCheckedChangeListener(new NewComicSwitchListener(this));

		newChapterSwitch = (ToggleButton) rootView.findViewById(R.id.new_chapter_switch_togle);
		newChapterSwitch.setOnCheckedChangeListener(new NewChapterSwitchListener(this));

		// The end-session button is only wired here, not kept in a field.
		Button endSessionButton = (Button) rootView.findViewById(R.id.end_session_button);
		endSessionButton.setOnClickListener(new EndSessionClickListener(this));

		// Without app preferences every toggle keeps the state set by the layout.
		if (Raltevo.appPrefs != null) {

			// setChecked fires a listener only on a change, so a stored true is written back and,
			// for curated content, the drawer item is updated too.
			curatedSwitch.setChecked(Raltevo.appPrefs.isCuratedContent());
			bufferingSwitch.setChecked(Raltevo.appPrefs.isBufferingComicPage());

			subscribeSwitch.setChecked(Raltevo.appPrefs.isSubscribedComic());
			newComicSwitch.setChecked(Raltevo.appPrefs.isPromotedComic());
			newChapterSwitch.setChecked(Raltevo.appPrefs.isNewChapterOfPromotedComic());
		}

		return rootView;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}

/*
 * Wipes the session state first, then hands the whole task to the sign-in screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

/**
 * Signs out: clears the stored user, then opens the sign-in screen in a fresh task.
 */
final class EndSessionClickListener implements View.OnClickListener {
	private SettingsFragment fragment;

	EndSessionClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (Raltevo.userStore != null)
			Raltevo.userStore.edit().clear().commit();
		// An empty User, not null, takes the place of the signed-in one.
		Raltevo.currentUser = new User();
		Intent intent = new Intent(fragment.getActivity(), AccountHelperActivity.class);
		// CLEAR_TASK with NEW_TASK drops the existing back stack, so Back cannot return to the
		// signed-in screens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}
}

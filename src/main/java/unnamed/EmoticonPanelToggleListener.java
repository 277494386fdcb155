/*
 * Toggles emoticon input for a ShoutListFragment, choosing the UI from the fragment's orientation
 * field. In portrait it first forces the soft keyboard up and focuses the entry field, guarded by
 * the fragment's exhausted flag. It then shows or dismisses the fragment's emoticon popup at the
 * bottom of the anchor's window and swaps the toggle button icon to match. In any other
 * orientation every click inflates a fresh emoticon grid, binds one listener per icon to the same
 * fragment, and shows the grid in a new AlertDialog. Both paths read and write fields owned by the
 * fragment, so its entry field, popup and toggle button must exist before the first click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raltevo.mnc.R;

final class EmoticonPanelToggleListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	/**
	 * Parent view for showAtLocation; the popup is placed in this view's window.
	 */
	private View anchor;
	
	EmoticonPanelToggleListener(ShoutListFragment fragment, View anchor) {
		this.fragment = fragment;
		this.anchor = anchor;
	}
	
	@Override
	public final void onClick(View v) {
		if (fragment.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// This listener only ever sets exhausted to true, so the keyboard is forced open on
			// the first portrait click and later clicks skip this block.
			if (!fragment.exhausted) {
				InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput shows a hidden keyboard with SHOW_FORCED; if the keyboard is
				// already up, HIDE_IMPLICIT_ONLY limits hiding to a keyboard that was shown
				// implicitly.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				
				fragment.entryInput.requestFocus();
				fragment.exhausted = true;
			}
			
			// The popup's own showing state picks the direction, so each click flips between open
			// with the keyboard icon and dismissed with the smiles icon.
			if (!fragment.emoticonPopup.isShowing()) {
				// Height is reapplied from emoticonBoxHeight before every show, so a value the
				// fragment changes later takes effect on the next open.
				fragment.emoticonPopup.setHeight(fragment.emoticonBoxHeight);
				
				if (fragment.exhausted) {
					fragment.emoticonBox.setVisibility(View.GONE);
				} else {
					fragment.emoticonBox.setVisibility(View.VISIBLE);
				}
				
				fragment.emoticonPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
				fragment.emoticonToggleButton.setImageResource(R.drawable.ic_msg_panel_kb);
			} else {
				fragment.emoticonPopup.dismiss();
				fragment.emoticonToggleButton.setImageResource(R.drawable.ic_msg_panel_smiles);
			}
		} else {
			// Any non-portrait orientation uses a dialog instead of the popup; a new view is
			// inflated on each click, so the listeners below are bound afresh every time.
			ShoutListFragment shoutFragment = fragment;
			
			View emoticonView = LayoutInflater.from(shoutFragment.getActivity()).inflate(R.layout.keyboard_emoticon_layout, null);
			// Each icon id gets its own listener bound to the same fragment, and the code it
			// appends need not match the id name: for example, ic_emo_hot appends ":cool:" and
			// ic_emo_sick appends ":sob:".
			emoticonView.findViewById(R.id.ic_emo_ambivalent).setOnClickListener(new EmoticonNoAltListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_angel).setOnClickListener(new EmoticonTwoAltListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_angry).setOnClickListener(new AngryEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_blush).setOnClickListener(new ShameEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_confused).setOnClickListener(new BrokenEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_crazy).setOnClickListener(new BoomEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_crying).setOnClickListener(new CryEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_footinmouth).setOnClickListener(new FyuuhEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_frown).setOnClickListener(new FrownEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_gasp).setOnClickListener(new WhatEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_grin).setOnClickListener(new GrinEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_halo).setOnClickListener(new WantEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_heart).setOnClickListener(new HeartEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_hot).setOnClickListener(new CoolEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_kiss).setOnClickListener(new KissEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_largegasp).setOnClickListener(new ShockEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_laugh).setOnClickListener(new LolEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_lipsaresealed).setOnClickListener(new ShutEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_moneymouth).setOnClickListener(new LampEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_naughty).setOnClickListener(new GigglingEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_nerd).setOnClickListener(new NerdEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_ohnoes).setOnClickListener(new SadEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_pirate).setOnClickListener(new PirateEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_sarcastic).setOnClickListener(new HuhEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_sick).setOnClickListener(new SobEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_smile).setOnClickListener(new SmileEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_stickingouttongue).setOnClickListener(new TongueEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_thumbsdown).setOnClickListener(new TimpukEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_thumbsup).setOnClickListener(new ThumbEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_undecided).setOnClickListener(new UndecidedEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_veryangry).setOnClickListener(new KillEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_wink).setOnClickListener(new WinkEmoticonListener(shoutFragment));
			emoticonView.findViewById(R.id.ic_emo_yum).setOnClickListener(new YumEmoticonListener(shoutFragment));
			
			// Any exception from building or showing the dialog is printed and swallowed, leaving
			// no dialog on screen.
			try {
				new AlertDialog.Builder(shoutFragment.getActivity())
						.setView(emoticonView)
						.create()
						.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

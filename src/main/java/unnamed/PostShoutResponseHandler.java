/*
 * Handles the response to posting one shout. onStart sets the fragment's loading flag and slides
 * the loader in, and onFinish clears the flag and slides the loader out. A success with status 1
 * builds a Shout from the returned mural, adds it to the list and clears the input. Any other
 * status, and every failure, shows a dialog titled Post Shout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.raltevo.mnc.R;
import com.raltevo.model.Shout;

import org.json.JSONObject;

final class PostShoutResponseHandler extends JsonResponseHandler {
	
	final ShoutListFragment fragment;
	/**
	 * The text field the shout was typed into; it is emptied only after the server accepts the
	 * post.
	 */
	private EditText input;

	PostShoutResponseHandler(ShoutListFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
		
		super.onFailure(statusCode, e, errorResponse);
		// An exception while building the error dialog is swallowed, so a problem showing it does
		// not escape this callback.
		try {
			com.raltevo.app.Raltevo.showErrorDialog(this.fragment.getActivity(), "Post Shout", errorResponse);
		}catch (Exception ex) {}
		
	}

	@Override
	public final void onFailure(String responseBody, Throwable e) {
		
		super.onFailure(responseBody, e);
		this.fragment.showAlertDialog("Post Shout", "Network failure when post your shout!");
		
	}

	@Override
	public final void onFailure(Throwable e, JSONObject errorResponse) {
		
		super.onFailure(e, errorResponse);
		this.fragment.showAlertDialog("Post Shout", "Network failure when post your shout!");
		
	}

	@Override
	public final void onSuccess(JSONObject response) {
		
		try {
			
			if (response.getInt("status") == 1) {
				Shout s = new Shout();
				s.fromJson(response.getJSONObject("mural"));

				// With a non-blank parentId the shout is added at the end of the list; otherwise
				// it is inserted at position 0, the top.
				if (this.fragment.parentId != null && !this.fragment.parentId.trim().isEmpty())
					this.fragment.shoutAdapter.add(s);
				else
					this.fragment.shoutAdapter.insert(s, 0);
				
				this.fragment.shoutAdapter.notifyDataSetChanged();
				input.setText("");
			} else {
				// A status other than 1 shows the server's messages string; a missing status or
				// mural field falls through to the catch below.
				this.fragment.showAlertDialog("Post Shout", response.getString("messages"));
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			this.fragment.showAlertDialog("Post Shout", "An error occured when sending your shout!");
		}
		
	}

	@Override
	public final void onStart() {
		
		// This also stops scroll paging until onFinish() clears the flag.
		this.fragment.loading = true;
		try
		{
			Animation animation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.slide_in_top);
			this.fragment.loaderWrapper.setAnimation(animation);
			animation.setAnimationListener(new PostShoutShowAnimationListener(this));
			this.fragment.loaderWrapper.startAnimation(animation);
		}catch (Exception e) {
			this.fragment.loaderWrapper.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public final void onFinish() {
		
		this.fragment.loading = false;
		
		try
		{
			Animation animation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.slide_out_bottom);
			this.fragment.loaderWrapper.setAnimation(animation);
			animation.setAnimationListener(new PostShoutHideAnimationListener(this));
			this.fragment.loaderWrapper.startAnimation(animation);
		}catch (Exception e) {
			this.fragment.loaderWrapper.setVisibility(View.GONE);
		}
	}

}

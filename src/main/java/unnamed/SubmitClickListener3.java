package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

/**
 * Passes the stored text to the callback on click.
 */
public final class SubmitClickListener3 implements View.OnClickListener {
	/** Callback invoked on click. */
	private ResultCallback callback;
	/** Text passed to the callback. */
	private String text;

	/**
	 * Constructor.
	 * @param ctx Instance of {@link com.mimopay.MimopayActivity}.
	 * @param cb Callback invoked on click.
	 * @param txt Text passed to the callback.
	 */
	public SubmitClickListener3(
			final MimopayActivity ctx, final ResultCallback cb,
			final String txt) {
		super();

		this.callback = cb;
		this.text = txt;
	}

	/**
	 * @param view View instance
	 */
	@Override
	public void onClick(final View view) {
		// A null callback makes the click do nothing. The list argument is always null, so
		// callbacks must not read it.
		if (this.callback != null) {
			this.callback.onResult(this.text, null);
		}
	}
}

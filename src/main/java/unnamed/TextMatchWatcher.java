package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mimopay.MimopayActivity;

/**
 * Enables the button once the input matches the expected text.
 */
public final class TextMatchWatcher implements TextWatcher {
	/** Instance of {@link com.mimopay.MimopayActivity} class. */
	private MimopayActivity activity;

	/** Text the input has to match. */
	private String expected;

	/** Input field. */
	private EditText input;

	/** Button associated with the input field. */
	private Button button;

	/** Status icon. */
	private ImageView statusIcon;

	/**
	 * Constructor.
	 * @param ctx Instance of {@link com.mimopay.MimopayActivity}.
	 * @param txt Text the input has to match.
	 * @param input Input field.
	 * @param button Button associated with the input field.
	 * @param imgv Status icon.
	 */
	public TextMatchWatcher(final MimopayActivity ctx,
			final String txt, final EditText input, final Button button,
			final ImageView imgv) {
		super();

		this.activity = ctx;
		this.expected = txt;
		this.input = input;
		this.button = button;
		this.statusIcon = imgv;
	}

	/**
	 * @param s Editable
	 */
	@Override
	public void afterTextChanged(final Editable s) {
		// The length check runs first, so the text is compared only once the input is exactly as
		// long as the expected text. A null expected text throws here.
		int maxLen = this.expected.length();

		// Only a matching text of the right length enables the button. Any other text disables
		// the button.
		if (s.length() == maxLen && this.input.getText().toString().equals(this.expected)) {
			// The text is read from the field given to the constructor, not from s.
			String inputString = this.input.getText().toString();
			boolean isMatch = inputString.equals(this.expected);

			if (isMatch) {
    	    	MimopayActivity.setButtonEnabled(this.activity, this.button, true);

				// View.setAlpha exists only from Honeycomb on. Older devices keep full opacity and
				// show the state through clickability alone.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					this.button.setAlpha(1.0f);
				}
				this.statusIcon.setImageResource(
						android.R.drawable.presence_online);
			}
		} else {
    	    MimopayActivity.setButtonEnabled(this.activity, this.button, false);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Half opacity marks the button as not clickable.
				this.button.setAlpha(0.5f);
			}
			this.statusIcon.setImageResource(
					android.R.drawable.presence_offline);
		}
	}

	/**
	 * @param s Charsequence
	 * @param start Start
	 * @param count Count
	 * @param after After
	 */
	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
		  final int count, final int after) {
	}

	/**
	 * @param s Charsequence
	 * @param start Start
	 * @param before Before
	 * @param count Count
	 */
	@Override
	public void onTextChanged(final CharSequence s, final int start,
		  final int before, final int count) {
	}
}

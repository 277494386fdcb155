/*
 * Resolves the src of each image tag built from a comment into an emoticon drawable. The trimmed
 * code is compared against colon codes such as :smile:, brace codes such as {smile} and plain
 * smileys such as :) and =)). Unknown codes fall back to the smile drawable. The drawable is then
 * sized to its intrinsic dimensions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.raltevo.mnc.R;

/**
 * Holds the adapter only to reach its context for resources.
 */
final class EmoticonImageGetter implements Html.ImageGetter {
		private CommentAdapter adapter;
		
		EmoticonImageGetter(CommentAdapter adapter) {
			this.adapter = adapter;
		}
		
		@Override
		public Drawable getDrawable(String src) {
			// Default for any code not listed below, so an unknown colon or brace code still
			// renders as a smile instead of failing.
			int id = R.drawable.emo_smile;
			
			// Colon codes come from the :[A-Za-z]+: pattern in CommentAdapter; each branch
			// compares the trimmed src, and the first match wins.
			if (src.trim().equals(":smile:")) {
				id = R.drawable.emo_smile;
			} else if (src.trim().equals(":grin:")) {
				id = R.drawable.emo_grin;
			} else if (src.trim().equals(":lol:")) {
				id = R.drawable.emo_laugh;
			} else if (src.trim().equals(":giggling:")) {
				id = R.drawable.emo_naughty;
			} else if (src.trim().equals(":kiss:")) {
				id = R.drawable.emo_kiss;
			} else if (src.trim().equals(":want:")) {
				id = R.drawable.emo_halo;
			} else if (src.trim().equals(":thumb:")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals(":handshake:")) {
				// Several codes share one drawable: handshake, cool and dance all give emo_hot.
				id = R.drawable.emo_hot;
			} else if (src.trim().equals(":two:")) {
				// :two: and :applause: both give emo_angel.
				id = R.drawable.emo_angel;
			} else if (src.trim().equals(":applause:")) {
				id = R.drawable.emo_angel;
			} else if (src.trim().equals(":huh:")) {
				id = R.drawable.emo_sarcastic;
			} else if (src.trim().equals(":sad:")) {
				// :sad: and :no: share emo_ohnoes, while :sob:, :teary: and :cry: share
				// emo_crying.
				id = R.drawable.emo_ohnoes;
			} else if (src.trim().equals(":sob:")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals(":teary:")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals(":cry:")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals(":angry:")) {
				id = R.drawable.emo_angry;
			} else if (src.trim().equals(":what:")) {
				// :what: and :shock: both map to emo_largegasp.
				id = R.drawable.emo_largegasp;
			} else if (src.trim().equals(":fyuuh:")) {
				id = R.drawable.emo_footinmouth;
			} else if (src.trim().equals(":shock:")) {
				id = R.drawable.emo_largegasp;
			} else if (src.trim().equals(":kill:")) {
				id = R.drawable.emo_veryangry;
			} else if (src.trim().equals(":wink:")) {
				id = R.drawable.emo_wink;
			} else if (src.trim().equals(":bye:")) {
				// :thumb:, :bye:, :yosh: and :ok: all map to emo_thumbsup.
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals(":yosh:")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals(":timpuk:")) {
				id = R.drawable.emo_thumbsdown;
			} else if (src.trim().equals(":tounge:")) {
				id = R.drawable.emo_stickingouttongue;
			} else if (src.trim().equals(":shame:")) {
				id = R.drawable.emo_blush;
			} else if (src.trim().equals(":ok:")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals(":no:")) {
				id = R.drawable.emo_ohnoes;
			} else if (src.trim().equals(":cool:")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals(":shut:")) {
				id = R.drawable.emo_lipsaresealed;
			} else if (src.trim().equals(":dance:")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals(":undecided:")) {
				id = R.drawable.emo_undecided;
			} else if (src.trim().equals(":yum:")) {
				id = R.drawable.emo_yum;
			} else if (src.trim().equals(":pirate:")) {
				id = R.drawable.emo_pirate;
			} else if (src.trim().equals(":frown:")) {
				id = R.drawable.emo_frown;
			} else if (src.trim().equals(":lamp:")) {
				id = R.drawable.emo_moneymouth;
			} else if (src.trim().equals(":boom:")) {
				id = R.drawable.emo_crazy;
			} else if (src.trim().equals(":heart:")) {
				id = R.drawable.emo_heart;
			} else if (src.trim().equals(":broken:")) {
				id = R.drawable.emo_confused;
			} else if (src.trim().equals(":nerd:")) {
				// The brace set repeats the colon set with the same drawables, except that it
				// lacks nerd, yum, pirate and frown and adds star, coffee, cake and gift. {lamp}
				// gives emo_thumbsup whereas :lamp: gives emo_moneymouth. A code like {nerd} still
				// matches CommentAdapter's brace pattern and falls back to the smile default.
				id = R.drawable.emo_nerd;
			} else if (src.trim().equals("{smile}")) {
				id = R.drawable.emo_smile;
			} else if (src.trim().equals("{grin}")) {
				id = R.drawable.emo_grin;
			} else if (src.trim().equals("{lol}")) {
				id = R.drawable.emo_laugh;
			} else if (src.trim().equals("{giggling}")) {
				id = R.drawable.emo_naughty;
			} else if (src.trim().equals("{kiss}")) {
				id = R.drawable.emo_kiss;
			} else if (src.trim().equals("{want}")) {
				id = R.drawable.emo_halo;
			} else if (src.trim().equals("{thumb}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{handshake}")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals("{two}")) {
				id = R.drawable.emo_angel;
			} else if (src.trim().equals("{applause}")) {
				id = R.drawable.emo_angel;
			} else if (src.trim().equals("{huh}")) {
				id = R.drawable.emo_sarcastic;
			} else if (src.trim().equals("{sad}")) {
				id = R.drawable.emo_ohnoes;
			} else if (src.trim().equals("{sob}")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals("{teary}")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals("{cry}")) {
				id = R.drawable.emo_crying;
			} else if (src.trim().equals("{angry}")) {
				id = R.drawable.emo_angry;
			} else if (src.trim().equals("{what}")) {
				id = R.drawable.emo_largegasp;
			} else if (src.trim().equals("{fyuuh}")) {
				id = R.drawable.emo_footinmouth;
			} else if (src.trim().equals("{shock}")) {
				id = R.drawable.emo_largegasp;
			} else if (src.trim().equals("{kill}")) {
				id = R.drawable.emo_veryangry;
			} else if (src.trim().equals("{wink}")) {
				id = R.drawable.emo_wink;
			} else if (src.trim().equals("{bye}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{yosh}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{timpuk}")) {
				id = R.drawable.emo_thumbsdown;
			} else if (src.trim().equals("{tounge}")) {
				id = R.drawable.emo_stickingouttongue;
			} else if (src.trim().equals("{shame}")) {
				id = R.drawable.emo_blush;
			} else if (src.trim().equals("{ok}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{no}")) {
				id = R.drawable.emo_ohnoes;
			} else if (src.trim().equals("{cool}")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals("{shut}")) {
				id = R.drawable.emo_lipsaresealed;
			} else if (src.trim().equals("{dance}")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals("{undecided}")) {
				id = R.drawable.emo_undecided;
			} else if (src.trim().equals("{star}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{coffee}")) {
				id = R.drawable.emo_hot;
			} else if (src.trim().equals("{cake}")) {
				id = R.drawable.emo_frown;
			} else if (src.trim().equals("{lamp}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals("{boom}")) {
				id = R.drawable.emo_crazy;
			} else if (src.trim().equals("{heart}")) {
				id = R.drawable.emo_heart;
			} else if (src.trim().equals("{broken}")) {
				id = R.drawable.emo_confused;
			} else if (src.trim().equals("{gift}")) {
				id = R.drawable.emo_thumbsup;
			} else if (src.trim().equals(":)")) {
				id = R.drawable.emo_smile;
			} else if (src.trim().equals(":D")) {
				id = R.drawable.emo_smile;
			} else if (src.trim().equals("XD")) {
				id = R.drawable.emo_blush;
			} else if (src.trim().equals(":|")) {
				id = R.drawable.emo_ambivalent;
			} else if (src.trim().equals("^^")) {
				id = R.drawable.emo_heart;
			} else if (src.trim().equals(";)")) {
				id = R.drawable.emo_wink;
			} else if (src.trim().equals(":-)")) {
				id = R.drawable.emo_smile;
			} else if (src.trim().equals(":p")) {
				id = R.drawable.emo_stickingouttongue;
			} else if (src.trim().equals("=))")) {
				id = R.drawable.emo_laugh;
			}
			
			// Each call loads the drawable from the adapter's context resources.
			Drawable drawable = adapter.context.getResources().getDrawable(id);
			// A drawable's bounds start empty, so without this the emoticon would be drawn at zero
			// size in the text.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			
			return drawable;
		}
	}

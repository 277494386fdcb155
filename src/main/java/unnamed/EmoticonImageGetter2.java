package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.raltevo.mnc.R;

/**
 * Turns emoticon codes from img src attributes into drawables for Html.fromHtml.
 */
final class EmoticonImageGetter2
  implements Html.ImageGetter
{
  private ShoutAdapter adapter;

  EmoticonImageGetter2(ShoutAdapter shoutAdapter) {
    adapter = shoutAdapter;
  }

  /**
   * Matching is exact and case-sensitive after trimming whitespace. Any code not listed, such as
   * ":foo:" caught by the colon pattern, falls back to emo_smile, and several codes share a
   * drawable. A new code needs a branch here and, unless it fits :word: or {word}, an alternative
   * in ShoutAdapter's pattern.
   */
  public final Drawable getDrawable(String paramString)
  {
    int i;
    // Colon codes. They do not always map like their brace form: ":lamp:" gives emo_moneymouth
    // while "{lamp}" gives emo_thumbsup.
    if (paramString.trim().equals(":smile:")) {
      i = R.drawable.emo_smile;
    }
     else if (paramString.trim().equals(":grin:")) {
      i = R.drawable.emo_grin;
    } else if (paramString.trim().equals(":lol:")) {
      i = R.drawable.emo_laugh;
    } else if (paramString.trim().equals(":giggling:")) {
      i = R.drawable.emo_naughty;
    } else if (paramString.trim().equals(":kiss:")) {
      i = R.drawable.emo_kiss;
    } else if (paramString.trim().equals(":want:")) {
      i = R.drawable.emo_halo;
    } else if (paramString.trim().equals(":thumb:")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals(":handshake:")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals(":two:")) {
      i = R.drawable.emo_angel;
    } else if (paramString.trim().equals(":applause:")) {
      i = R.drawable.emo_angel;
    } else if (paramString.trim().equals(":huh:")) {
      i = R.drawable.emo_sarcastic;
    } else if (paramString.trim().equals(":sad:")) {
      i = R.drawable.emo_ohnoes;
    } else if (paramString.trim().equals(":sob:")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals(":teary:")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals(":cry:")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals(":angry:")) {
      i = R.drawable.emo_angry;
    } else if (paramString.trim().equals(":what:")) {
      i = R.drawable.emo_largegasp;
    } else if (paramString.trim().equals(":fyuuh:")) {
      i = R.drawable.emo_footinmouth;
    } else if (paramString.trim().equals(":shock:")) {
      i = R.drawable.emo_largegasp;
    } else if (paramString.trim().equals(":kill:")) {
      i = R.drawable.emo_veryangry;
    } else if (paramString.trim().equals(":wink:")) {
      i = R.drawable.emo_wink;
    } else if (paramString.trim().equals(":bye:")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals(":yosh:")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals(":timpuk:")) {
      i = R.drawable.emo_thumbsdown;
    } else if (paramString.trim().equals(":tounge:")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (paramString.trim().equals(":shame:")) {
      i = R.drawable.emo_blush;
    } else if (paramString.trim().equals(":ok:")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals(":no:")) {
      i = R.drawable.emo_ohnoes;
    } else if (paramString.trim().equals(":cool:")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals(":shut:")) {
      i = R.drawable.emo_lipsaresealed;
    } else if (paramString.trim().equals(":dance:")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals(":undecided:")) {
      i = R.drawable.emo_undecided;
    } else if (paramString.trim().equals(":yum:")) {
      i = R.drawable.emo_yum;
    } else if (paramString.trim().equals(":pirate:")) {
      i = R.drawable.emo_pirate;
    } else if (paramString.trim().equals(":frown:")) {
      i = R.drawable.emo_frown;
    } else if (paramString.trim().equals(":lamp:")) {
      i = R.drawable.emo_moneymouth;
    } else if (paramString.trim().equals(":boom:")) {
      i = R.drawable.emo_crazy;
    } else if (paramString.trim().equals(":heart:")) {
      i = R.drawable.emo_heart;
    } else if (paramString.trim().equals(":broken:")) {
      i = R.drawable.emo_confused;
    } else if (paramString.trim().equals(":nerd:")) {
      i = R.drawable.emo_nerd;
    } else if (paramString.trim().equals("{smile}")) {
      i = R.drawable.emo_smile;
    } else if (paramString.trim().equals("{grin}")) {
      i = R.drawable.emo_grin;
    } else if (paramString.trim().equals("{lol}")) {
      i = R.drawable.emo_laugh;
    } else if (paramString.trim().equals("{giggling}")) {
      i = R.drawable.emo_naughty;
    } else if (paramString.trim().equals("{kiss}")) {
      i = R.drawable.emo_kiss;
    } else if (paramString.trim().equals("{want}")) {
      i = R.drawable.emo_halo;
    } else if (paramString.trim().equals("{thumb}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{handshake}")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals("{two}")) {
      i = R.drawable.emo_angel;
    } else if (paramString.trim().equals("{applause}")) {
      i = R.drawable.emo_angel;
    } else if (paramString.trim().equals("{huh}")) {
      i = R.drawable.emo_sarcastic;
    } else if (paramString.trim().equals("{sad}")) {
      i = R.drawable.emo_ohnoes;
    } else if (paramString.trim().equals("{sob}")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals("{teary}")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals("{cry}")) {
      i = R.drawable.emo_crying;
    } else if (paramString.trim().equals("{angry}")) {
      i = R.drawable.emo_angry;
    } else if (paramString.trim().equals("{what}")) {
      i = R.drawable.emo_largegasp;
    } else if (paramString.trim().equals("{fyuuh}")) {
      i = R.drawable.emo_footinmouth;
    } else if (paramString.trim().equals("{shock}")) {
      i = R.drawable.emo_largegasp;
    } else if (paramString.trim().equals("{kill}")) {
      i = R.drawable.emo_veryangry;
    } else if (paramString.trim().equals("{wink}")) {
      i = R.drawable.emo_wink;
    } else if (paramString.trim().equals("{bye}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{yosh}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{timpuk}")) {
      i = R.drawable.emo_thumbsdown;
    } else if (paramString.trim().equals("{tounge}")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (paramString.trim().equals("{shame}")) {
      i = R.drawable.emo_blush;
    } else if (paramString.trim().equals("{ok}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{no}")) {
      i = R.drawable.emo_ohnoes;
    } else if (paramString.trim().equals("{cool}")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals("{shut}")) {
      i = R.drawable.emo_lipsaresealed;
    } else if (paramString.trim().equals("{dance}")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals("{undecided}")) {
      i = R.drawable.emo_undecided;
    } else if (paramString.trim().equals("{star}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{coffee}")) {
      i = R.drawable.emo_hot;
    } else if (paramString.trim().equals("{cake}")) {
      i = R.drawable.emo_frown;
    } else if (paramString.trim().equals("{lamp}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals("{boom}")) {
      i = R.drawable.emo_crazy;
    } else if (paramString.trim().equals("{heart}")) {
      i = R.drawable.emo_heart;
    } else if (paramString.trim().equals("{broken}")) {
      i = R.drawable.emo_confused;
    } else if (paramString.trim().equals("{gift}")) {
      i = R.drawable.emo_thumbsup;
    } else if (paramString.trim().equals(":)")) {
      i = R.drawable.emo_smile;
    } else if (paramString.trim().equals(":D")) {
      i = R.drawable.emo_smile;
    } else if (paramString.trim().equals("XD")) {
      i = R.drawable.emo_blush;
    } else if (paramString.trim().equals(":|")) {
      i = R.drawable.emo_ambivalent;
    } else if (paramString.trim().equals("^^")) {
      i = R.drawable.emo_heart;
    } else if (paramString.trim().equals(";)")) {
      i = R.drawable.emo_wink;
    } else if (paramString.trim().equals(":-)")) {
      i = R.drawable.emo_smile;
    } else if (paramString.trim().equals(":p")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (paramString.trim().equals("=))")) {
      i = R.drawable.emo_laugh;
    } else {
      // Also reached for an empty or whitespace-only src.
      i = R.drawable.emo_smile;
    }
    // Resolved through the adapter's context on every call; nothing is cached.
    Drawable localDrawable = adapter.context.getResources().getDrawable(i);
    // Html draws the drawable within its bounds, which would otherwise be zero size; the intrinsic
    // size keeps its natural dimensions.
    localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    return localDrawable;
  }
}

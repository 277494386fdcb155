/*
 * Resolves emoticon codes found in img tags of shout HTML to drawable resources. ShoutAdapter
 * rewrites each code into an img tag whose src is the code itself and passes this getter to
 * Html.fromHtml, which hands each src string here. The matching drawable is loaded through the
 * adapter's context and sized to its own dimensions. Codes come in a colon form, a brace form and
 * a few character smileys, and a string with no match still gets the smile drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.raltevo.mnc.R;

final class EmoticonImageGetter2
  implements Html.ImageGetter
{
  /**
   * Used only for its context, to load drawable resources.
   */
  private ShoutAdapter adapter;

  EmoticonImageGetter2(ShoutAdapter shoutAdapter) {
    adapter = shoutAdapter;
  }

  /**
   * Html.fromHtml calls this once per img tag, with source set to the tag's src value, such as
   * ":sob:" from "<img src=':sob:'>".
   */
  public final Drawable getDrawable(String source)
  {
    int i;
    // Matching is exact and case-sensitive after trimming surrounding whitespace, so " :sob: "
    // matches but ":Sob:" does not. No code appears twice in the chain, so at most one branch can
    // match.
    if (source.trim().equals(":smile:")) {
      i = R.drawable.emo_smile;
    }
     else if (source.trim().equals(":grin:")) {
      i = R.drawable.emo_grin;
    } else if (source.trim().equals(":lol:")) {
      i = R.drawable.emo_laugh;
    } else if (source.trim().equals(":giggling:")) {
      i = R.drawable.emo_naughty;
    } else if (source.trim().equals(":kiss:")) {
      i = R.drawable.emo_kiss;
    } else if (source.trim().equals(":want:")) {
      i = R.drawable.emo_halo;
    } else if (source.trim().equals(":thumb:")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals(":handshake:")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals(":two:")) {
      // Several codes share one drawable: ":two:" and ":applause:" both give emo_angel, and
      // ":sob:", ":teary:" and ":cry:" below all give emo_crying.
      i = R.drawable.emo_angel;
    } else if (source.trim().equals(":applause:")) {
      i = R.drawable.emo_angel;
    } else if (source.trim().equals(":huh:")) {
      i = R.drawable.emo_sarcastic;
    } else if (source.trim().equals(":sad:")) {
      i = R.drawable.emo_ohnoes;
    } else if (source.trim().equals(":sob:")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals(":teary:")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals(":cry:")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals(":angry:")) {
      i = R.drawable.emo_angry;
    } else if (source.trim().equals(":what:")) {
      i = R.drawable.emo_largegasp;
    } else if (source.trim().equals(":fyuuh:")) {
      i = R.drawable.emo_footinmouth;
    } else if (source.trim().equals(":shock:")) {
      i = R.drawable.emo_largegasp;
    } else if (source.trim().equals(":kill:")) {
      i = R.drawable.emo_veryangry;
    } else if (source.trim().equals(":wink:")) {
      i = R.drawable.emo_wink;
    } else if (source.trim().equals(":bye:")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals(":yosh:")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals(":timpuk:")) {
      i = R.drawable.emo_thumbsdown;
    } else if (source.trim().equals(":tounge:")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (source.trim().equals(":shame:")) {
      i = R.drawable.emo_blush;
    } else if (source.trim().equals(":ok:")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals(":no:")) {
      i = R.drawable.emo_ohnoes;
    } else if (source.trim().equals(":cool:")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals(":shut:")) {
      i = R.drawable.emo_lipsaresealed;
    } else if (source.trim().equals(":dance:")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals(":undecided:")) {
      i = R.drawable.emo_undecided;
    } else if (source.trim().equals(":yum:")) {
      i = R.drawable.emo_yum;
    } else if (source.trim().equals(":pirate:")) {
      i = R.drawable.emo_pirate;
    } else if (source.trim().equals(":frown:")) {
      i = R.drawable.emo_frown;
    } else if (source.trim().equals(":lamp:")) {
      i = R.drawable.emo_moneymouth;
    } else if (source.trim().equals(":boom:")) {
      i = R.drawable.emo_crazy;
    } else if (source.trim().equals(":heart:")) {
      i = R.drawable.emo_heart;
    } else if (source.trim().equals(":broken:")) {
      i = R.drawable.emo_confused;
    } else if (source.trim().equals(":nerd:")) {
      i = R.drawable.emo_nerd;
    } else if (source.trim().equals("{smile}")) {
      // Brace-form codes start at this branch and mostly mirror the colon list with the same
      // drawables. The exceptions: "{star}", "{coffee}", "{cake}" and "{gift}" exist only here.
      // "{yum}", "{pirate}", "{frown}" and "{nerd}" have no entry and fall back to the smile.
      // "{lamp}" gives emo_thumbsup where ":lamp:" gives emo_moneymouth.
      i = R.drawable.emo_smile;
    } else if (source.trim().equals("{grin}")) {
      i = R.drawable.emo_grin;
    } else if (source.trim().equals("{lol}")) {
      i = R.drawable.emo_laugh;
    } else if (source.trim().equals("{giggling}")) {
      i = R.drawable.emo_naughty;
    } else if (source.trim().equals("{kiss}")) {
      i = R.drawable.emo_kiss;
    } else if (source.trim().equals("{want}")) {
      i = R.drawable.emo_halo;
    } else if (source.trim().equals("{thumb}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{handshake}")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals("{two}")) {
      i = R.drawable.emo_angel;
    } else if (source.trim().equals("{applause}")) {
      i = R.drawable.emo_angel;
    } else if (source.trim().equals("{huh}")) {
      i = R.drawable.emo_sarcastic;
    } else if (source.trim().equals("{sad}")) {
      i = R.drawable.emo_ohnoes;
    } else if (source.trim().equals("{sob}")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals("{teary}")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals("{cry}")) {
      i = R.drawable.emo_crying;
    } else if (source.trim().equals("{angry}")) {
      i = R.drawable.emo_angry;
    } else if (source.trim().equals("{what}")) {
      i = R.drawable.emo_largegasp;
    } else if (source.trim().equals("{fyuuh}")) {
      i = R.drawable.emo_footinmouth;
    } else if (source.trim().equals("{shock}")) {
      i = R.drawable.emo_largegasp;
    } else if (source.trim().equals("{kill}")) {
      i = R.drawable.emo_veryangry;
    } else if (source.trim().equals("{wink}")) {
      i = R.drawable.emo_wink;
    } else if (source.trim().equals("{bye}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{yosh}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{timpuk}")) {
      i = R.drawable.emo_thumbsdown;
    } else if (source.trim().equals("{tounge}")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (source.trim().equals("{shame}")) {
      i = R.drawable.emo_blush;
    } else if (source.trim().equals("{ok}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{no}")) {
      i = R.drawable.emo_ohnoes;
    } else if (source.trim().equals("{cool}")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals("{shut}")) {
      i = R.drawable.emo_lipsaresealed;
    } else if (source.trim().equals("{dance}")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals("{undecided}")) {
      i = R.drawable.emo_undecided;
    } else if (source.trim().equals("{star}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{coffee}")) {
      i = R.drawable.emo_hot;
    } else if (source.trim().equals("{cake}")) {
      i = R.drawable.emo_frown;
    } else if (source.trim().equals("{lamp}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals("{boom}")) {
      i = R.drawable.emo_crazy;
    } else if (source.trim().equals("{heart}")) {
      i = R.drawable.emo_heart;
    } else if (source.trim().equals("{broken}")) {
      i = R.drawable.emo_confused;
    } else if (source.trim().equals("{gift}")) {
      i = R.drawable.emo_thumbsup;
    } else if (source.trim().equals(":)")) {
      // Character smileys start here. ShoutAdapter's first pattern matches exactly these nine
      // strings, so each reaches one of these branches: for example, "=))" gives emo_laugh, and
      // ":D" gives emo_smile just as ":)" does.
      i = R.drawable.emo_smile;
    } else if (source.trim().equals(":D")) {
      i = R.drawable.emo_smile;
    } else if (source.trim().equals("XD")) {
      i = R.drawable.emo_blush;
    } else if (source.trim().equals(":|")) {
      i = R.drawable.emo_ambivalent;
    } else if (source.trim().equals("^^")) {
      i = R.drawable.emo_heart;
    } else if (source.trim().equals(";)")) {
      i = R.drawable.emo_wink;
    } else if (source.trim().equals(":-)")) {
      i = R.drawable.emo_smile;
    } else if (source.trim().equals(":p")) {
      i = R.drawable.emo_stickingouttongue;
    } else if (source.trim().equals("=))")) {
      i = R.drawable.emo_laugh;
    } else {
      // Any src with no match gets the smile drawable rather than a null return. Examples are
      // ":foo:" or ":Smile:", which ShoutAdapter's pattern still wraps in an img tag.
      i = R.drawable.emo_smile;
    }
    // The drawable is fetched from the adapter's context resources on every call; this class keeps
    // no cache of its own.
    Drawable drawable = adapter.context.getResources().getDrawable(i);
    // A drawable's bounds start empty, and the image span draws within them, so they are set to
    // the intrinsic size to show the emoticon at its natural dimensions.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    return drawable;
  }
}

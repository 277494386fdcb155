/*
 * Static helpers shared across the app: screen size, a localized "time ago" phrase built from
 * string resources, fixed-position timestamp parsing, MD5 hex digests, byte and JSON array
 * copying, in-place string sorting, and text cleanup for display. The methods hold no mutable
 * state, so calls are independent of each other. The offline loader slices its file header with
 * subBytes and sorts directory listings with sortStrings. highlight escapes its input before
 * adding its own tags, whereas stripMarkup reduces bracket tags and links to plain text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.raltevo.mnc.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public final class CommonUtils {

	/**
	 * Returns the default display's width in physical pixels, read through the activity's window
	 * manager; getScreenHeight does the same for height.
	 */
	public static int getScreenWidth(Activity a) {
		DisplayMetrics metrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		return width;
	}
	
	public static int getDefaultWidthPx(Context context, int column) {
        Resources r = context.getResources();
        // A fixed 220 dp is converted to pixels by the display density and truncated, so a density
        // of 2.0 gives 440 px.
        float defaultwidthdp = 220;
		return (int)(defaultwidthdp*r.getDisplayMetrics().density);
    }
	
	public static String getRelativeTime(Context context, Date d) {
        String relative = "";
        try {
        	// Both times are cut to whole seconds before subtracting; a date in the future gives a
        	// negative value and lands in the first branch.
        	long __date = d.getTime()/1000;
        	long __now = new Date().getTime()/1000;
            long elapsedSeconds = __now - __date;
            // Each branch picks the largest unit the elapsed time reaches and counts it by integer
            // division, e.g. 7500 seconds is below 86400, so it becomes 7500/3600 = 2 with the
            // hours text; the plural suffix resource is appended whenever the count is not exactly
            // 1.
            if (elapsedSeconds<60) {
                relative = context.getString(R.string.text_time_seconds)+(elapsedSeconds==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else if (elapsedSeconds<3600) {
                int minutes = Math.round(elapsedSeconds/60);
                relative = minutes+" "+context.getString(R.string.text_time_minutes)+(minutes==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else if (elapsedSeconds<86400) {
                int hours_su = Math.round(elapsedSeconds/3600);
                relative = hours_su+" "+context.getString(R.string.text_time_hours)+(hours_su==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else if (elapsedSeconds<604800) {
                int days_su = Math.round(elapsedSeconds/86400);
                relative = days_su+" "+context.getString(R.string.text_time_days)+(days_su==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else if (elapsedSeconds<2592200) {
                int weeks_su = Math.round(elapsedSeconds/604800);
                relative = weeks_su+" "+context.getString(R.string.text_time_weeks)+(weeks_su==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else if (elapsedSeconds<31104000) {
                // Months divide by 2592200 seconds and years by 31104000, so 5000000 seconds reads
                // as 1 month.
                int months = Math.round(elapsedSeconds/2592200);
                relative = months+" "+context.getString(R.string.text_time_months)+(months==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            } else {
                int years = Math.round(elapsedSeconds/31104000);
                relative = years+" "+context.getString(R.string.text_time_years)+(years==1?"":context.getString(R.string.text_time_s))+" "+context.getString(R.string.text_time_ago);
            }
        } catch (Exception e) {
        }
        // A null date or a failing resource lookup ends in the catch above and returns the empty
        // string.
        return relative;
    }

	public static int getScreenHeight(Activity a) {
		DisplayMetrics metrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		return height;
	}
	
	/**
	 * Reads fields by fixed character offsets of the trimmed input: year at 0-3, month at 5-6, day
	 * at 8-9, hour at 11-12, minute at 14-15 and seconds from 17 to the end, so any one-character
	 * separators are accepted. Null, too short or non-numeric input returns null.
	 */
	public static Date parseDate(String str) {
        Date date = null;
        try {
            int year = Integer.parseInt(str.trim().substring(0,4));
            int month = Integer.parseInt(str.trim().substring(5,7));
            int day = Integer.parseInt(str.trim().substring(8,10));
            int hour = Integer.parseInt(str.trim().substring(11,13));
            int minute = Integer.parseInt(str.trim().substring(14,16));
            int second = Integer.parseInt(str.trim().substring(17));
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH,day);
            c.set(Calendar.MONTH,month-1);
            c.set(Calendar.YEAR,year);
            c.set(Calendar.HOUR_OF_DAY,hour);
            c.set(Calendar.MINUTE,minute);
            c.set(Calendar.SECOND,second);
            date = c.getTime();
        } catch (Exception e) {
        }
        return date;
    }
	
	private final static String months[] = {
		"January", "February", "March", "April", "May", "June",
		"July", "August", "September", "October", "November", "December"
	};
	
	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, 32
	 * characters long, or null if the digest algorithm is unavailable.
	 */
	public static String md5(String s) {
        String result = null;
        try {
         MessageDigest m = MessageDigest.getInstance("md5");
         m.reset();
         m.update(s.getBytes());
         byte[] digest = m.digest();
         StringBuilder hexString = new StringBuilder();
         for (int i=0;i<digest.length;i++) {
        	 String r = Integer.toHexString(0xFF & digest[i]);
			 // toHexString drops leading zeros, so a byte of 0x0A yields "a" and is padded to
			 // "0a", keeping two characters per byte.
			 hexString.append((r.length()==1?"0":"")).append(r);
		 }
         result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
       }
	
	public static String replaceText(String source, String from, String replaceTo) {
		return source.replace(from, replaceTo);
	}
	
	// Merges the first two arrays only.
	public static JSONArray concatJsonArrays(JSONArray... arrays) throws JSONException {
	    JSONArray result = new JSONArray();
	    for (int n = 0; n < 2; n++) {
	      JSONArray array = arrays[n];
	      for (int i = 0; i < array.length(); i++) {
	    	  result.put(array.get(i));
	      }
	    }
	    return result;
	  }
	
	 /**
	  * Copies source[from..to] with both ends inclusive, so from 5 to 12 yields 8 bytes; returns
	  * null when from is negative or to lies past the last index.
	  */
	 public static byte[] subBytes(byte[] source, int from, int to) {
		 byte[] destination = null;
		 if (from>=0 && to<source.length){
		 destination = new byte[to-from+1];
		 for(int i=from;i<=to;i++){
			 destination[i-from] = source[i];
		 }
		 }
		 return destination;
	 }
	
	public static String[] splitString(String from, String delimiters) {
		return from.split(delimiters);
	}
	
	/**
	 * Bubble sort in place by String.compareTo, which orders by UTF-16 code unit, so uppercase
	 * letters come before lowercase; the same array is returned, and null or empty input comes
	 * back unchanged.
	 */
	public static String[] sortStrings(String[] arrayStr) {
		if (arrayStr != null && arrayStr.length>0) {
			int m = arrayStr.length-1;
			for (int i = 0; i < m; i++) {
				for (int j = 0; j < m; j++) {
					if (arrayStr[j].compareTo(arrayStr[j+1])>0) {
						String temp = arrayStr[j];
						arrayStr[j] = arrayStr[j+1];
						arrayStr[j+1] = temp;
					}
				}
			}
		}
		return arrayStr;
	}
	
	/**
	 * HTML-escapes text and wraps each match's first group in bold underline, so only the markup
	 * added here reaches Html.fromHtml.
	 */
	public static String highlight(String text, String regex) {
		StringBuilder html = new StringBuilder();
		Matcher m = Pattern.compile(regex).matcher(text);
		// last marks where the previous match ended; text between matches is escaped as plain
		// content, and regex must define at least one group, since group(1) is the part that gets
		// highlighted.
		int last = 0;
		while (m.find()) {
			html.append(TextUtils.htmlEncode(text.substring(last, m.start())));
			html.append("<b><u>").append(TextUtils.htmlEncode(m.group(1))).append("</u></b>");
			last = m.end();
		}
		html.append(TextUtils.htmlEncode(text.substring(last)));
		return html.toString();
	}

	/**
	 * Turns bracket-tagged text into a one-line plain preview: formatting tags keep their inner
	 * text, image and url tags become fixed placeholders, video embeds are removed, and bare http
	 * or https links become the link placeholder.
	 */
	public static String stripMarkup(String s) {
		Map<String,String> replaces = new LinkedHashMap<String,String>();
		// Line breaks become spaces first because the later patterns use "." which does not match
		// a line terminator; a tag opened on one line and closed on the next would otherwise stay
		// unmatched.
		replaces.put("(\r\n|\r|\n|\n\r)"," ");
		replaces.put("\\[b\\](.+?)\\[/b\\]","$1");
		replaces.put("\\[i\\](.+?)\\[/i\\]","$1");
		replaces.put("\\[u\\](.+?)\\[/u\\]","$1");
		replaces.put("\\[img src=(.+?)\\/]","(image attached)");
		replaces.put("\\[url=(.+?)\\](.*?)\\[/url\\]","(link attached)");
		replaces.put("\\[youtube\\](.+?)\\[/youtube\\]","");
		replaces.put("\\[video\\](.+?)\\[/video\\]","");
		// Runs last, after url tags are already replaced, so the address inside a url tag is not
		// turned into a second placeholder.
		replaces.put("(^|[^\"'<>])((http(s)?://)[-a-zA-ZА-Яа-я()0-9@:%_+.~#?&;//=]+)(?=[^\"'<>]?)","(link attached)");
		Set<?> e = replaces.entrySet();
		@SuppressWarnings("unchecked")
		Iterator<Map.Entry<String,String>> i = (Iterator<Map.Entry<String,String>>) e.iterator();
		while(i.hasNext()) {
			Map.Entry<String,String> item = i.next();
			s = s.replaceAll(item.getKey(), item.getValue());
		}
		return s;
	}
}

/*
 * Loads asset fonts once per path and serves later requests for that path from a static map, so
 * repeated lookups reuse one Typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
	private static Map<String, Typeface> cache = new HashMap<String, Typeface>();
	
	public static Typeface getTypeface(Context context, String fileLocation) {
		if (!cache.containsKey(fileLocation)) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), fileLocation);
			cache.put(fileLocation, typeface);
		}
		return cache.get(fileLocation);
	}
}

// Stand-in for Google Analytics' HitBuilders.EventBuilder (not served): builds an event hit as a map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
	private final Map<String, String> hit = new HashMap<String, String>();

	public EventBuilder setCategory(String category) {
		hit.put("category", category);
		return this;
	}

	public EventBuilder setAction(String action) {
		hit.put("action", action);
		return this;
	}

	public EventBuilder setLabel(String label) {
		hit.put("label", label);
		return this;
	}

	public EventBuilder setValue(long value) {
		hit.put("value", Long.toString(value));
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(hit);
	}
}

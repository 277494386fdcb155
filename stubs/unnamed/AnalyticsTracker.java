// Stand-in for Google Analytics' Tracker (not served): sends nothing, keeps the hits it is given in
// the list "hits" so that a test can see them.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
	public final String name;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public AnalyticsTracker(String name) {
		this.name = name;
	}

	public void send(Map<String, String> hit) {
		hits.add(hit);
	}
}

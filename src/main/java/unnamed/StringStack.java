/*
 * Vector-based stack; pop discards the top and returns the new top, keeping the bottom entry.
 */
package unnamed;

import java.util.Vector;

public final class StringStack extends Vector {
	public StringStack() {
		super();
	}
	
	public final String pop() {
		String s = null;
		if (this.size() > 1) {
			this.removeElementAt(this.size()-1);
			s = this.lastElement().toString();
		}
		return s;
	}
}

/*
 * Holds no state; the constructor takes a context and a listener and does nothing with them.
 */
package unnamed;

import android.content.Context;

public final class ReaderSettings2 
{
	public ReaderSettings2(Context mContext, ReaderListener readerList)
	{		
	}										
}

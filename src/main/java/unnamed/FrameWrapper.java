/*
 * Wraps any view in a FrameLayout that takes over the view's layout params and makes the view fill
 * it. It also saves and restores only its own instance state, never the state of the wrapped view.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class FrameWrapper extends FrameLayout
{
	/**
	 * The constructor is private, so wrap is the only way to create one.
	 */
	private FrameWrapper(Context context)
	{
		super(context);
	}
	
	static ViewGroup wrap(View view)
	{
		FrameWrapper wrapper = new FrameWrapper(view.getContext());
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		
		if (lp != null)
		{
			wrapper.setLayoutParams(lp);
		}
		
		view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
			ViewGroup.LayoutParams.FILL_PARENT));
		
		wrapper.addView(view);
		
		return wrapper;
	}
	
	/**
	 * The self-only thaw and freeze keep the children out of the state SparseArray. The wrapped
	 * view's hierarchy state is therefore neither saved nor restored through this container.
	 */
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> states)
	{
		dispatchThawSelfOnly(states);
	}
	
	protected final void dispatchSaveInstanceState(SparseArray<Parcelable> states)
	{
		dispatchFreezeSelfOnly(states);
	}
}

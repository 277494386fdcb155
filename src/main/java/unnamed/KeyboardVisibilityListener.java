/*
 * On each global layout, measures how much of the window the keyboard covers. A drop in that
 * height closes the emoticon popup, and an open keyboard sets the emoticon box's height.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private ShoutListFragment fragment;
	private View anchorView;
	
	KeyboardVisibilityListener(ShoutListFragment fragment, View anchorView) {this.fragment = fragment; this.anchorView = anchorView;}
	
	@Override
	public final void onGlobalLayout() {
		
		Rect r = new Rect();

	    anchorView.getWindowVisibleDisplayFrame(r);
	    // Obscured height: for example, a root height of 1920 with a visible bottom of 1100 gives
	    // 820, and the value stays small while no keyboard covers the window.
	    int heightDiff = anchorView.getRootView().getHeight() - (r.bottom);
	    
	    // A shrinking obscured height means the keyboard is closing
	    if (fragment.pendingCount - heightDiff > 50)
	    	fragment.emoticonPopup.dismiss();
	    
	    // Stored after the comparison so the next layout is compared with this one; for example,
	    // 820 followed by 40 gives 780 > 50, which dismisses the popup.
	    fragment.pendingCount = heightDiff;
	    
	    if (heightDiff > 100){
	        fragment.exhausted = true;
	        fragment.setEmoticonBoxHeight(heightDiff);
	    }else {
	        fragment.exhausted = false;
	    }
		
	}
	
}

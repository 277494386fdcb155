/*
 * Drives the fragment's views through a repair request. onStart sets isLoading and swaps the image
 * for an indeterminate loader, and each failure overload clears isLoading and shows the image
 * again. Success starts a fresh ImageLoader display of the page URL, which reports through
 * RepairImageCallback and RepairProgressListener; they clear the overlay when it ends. On success,
 * isLoading stays true from onStart until that reload ends, so loadPage and another repair wait.
 */
package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;

final class RepairResponseHandler extends JsonResponseHandler {
    // outer class link
    final ComicPageFragment owner;
    
    RepairResponseHandler(ComicPageFragment owner) {
        super();
        this.owner = owner;
    }
    
    /* error callbacks */
    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
        super.onFailure(statusCode, error, response);
        
        owner.isLoading = false;		
        owner.loaderWrapper.setVisibility(View.GONE);
        owner.pageImage.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onFailure(String responseBody, Throwable error) {
        super.onFailure(responseBody, error);
        
        owner.isLoading = false;		
        owner.loaderWrapper.setVisibility(View.GONE);
        owner.pageImage.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onFailure(Throwable e, JSONObject errorResponse) {
        super.onFailure(e, errorResponse);
        
        owner.isLoading = false;		
        owner.loaderWrapper.setVisibility(View.GONE);
        owner.pageImage.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onStart() {
        owner.isLoading = true;
        
        owner.loaderWrapper.setVisibility(View.VISIBLE);
        owner.loaderProgress.setVisibility(View.VISIBLE);
        owner.loaderProgress.setIndeterminate(true);
        owner.loaderText.setVisibility(View.VISIBLE);
        owner.pageImage.setVisibility(View.GONE);
    }
    
    @Override
    public final void onSuccess(JSONObject response) {
        // force reload
        String cacheBreaker = (owner.pageImages.getImageUrl().contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
        ImageLoader.getInstance().displayImage(owner.pageImages.getImageUrl() + cacheBreaker, owner.pageImage, Raltevo.imageOptions, new RepairImageCallback(this), new RepairProgressListener(this));
    }
    
    @Override
    public final void onFinish() {
        
    }
}

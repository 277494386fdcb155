/*
 * Turns the byte-array callbacks of AsyncHttpResponseHandler into string callbacks, decoded with
 * the charset given to the constructor. Subclasses override onSuccess with a String for success
 * and onFailureMessage for failure. onFailureText sits between them and drops the status code and
 * headers. The byte-array overrides are final, so decoding always happens here.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class TextResponseHandler extends AsyncHttpResponseHandler {

    public TextResponseHandler(String encoding) {
        setCharset(encoding);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {}

    public void onFailureText(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.onFailureMessage(responseString, throwable);
    }
    

    public void onFailureMessage(String responseString, Throwable throwable) {}

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
      String responseString = null;
      try {
         // A null body gives a null string, not an empty one, so the string onSuccess must accept
         // null.
         if(responseBody != null) {
            responseString = new String(responseBody, this.getCharset());
         }

         this.onSuccess(statusCode, headers, responseString);
         
      } catch (UnsupportedEncodingException e) {
         // An unsupported charset turns a success into a failure, with status 0, a null string and
         // the encoding exception as the cause.
         Log.v("TextHttpResponseHandler", "String encoding failed, calling onFailure(int, Header[], String, Throwable)");
         this.onFailureText(0, headers, (String)null, e);
      }

   }

    // http failed receive response
    @Override
   public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
      String s = null;
      try {
         if(responseBody != null) {
            s = new String(responseBody, this.getCharset());
         }

         this.onFailureText(statusCode, headers, s, error);
        
      } catch (UnsupportedEncodingException e) {
         // Here the original error and status are replaced by the encoding exception and 0.
         Log.v("TextHttpResponseHandler", "String encoding failed, calling onFailure(int, Header[], String, Throwable)");
         this.onFailureText(0, headers, null, e);
      }

   }
}

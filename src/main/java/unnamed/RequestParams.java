package unnamed;

/**
 * The parameters of an API request: loopj's RequestParams (query string for a GET, form or multipart
 * body for a POST), under the name the app uses.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}

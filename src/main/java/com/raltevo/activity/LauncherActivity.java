/*
 * Routes the app's launch: onCreate makes sure a user is loaded from secure preferences and sends
 * the user to account setup if none is usable. Otherwise it turns the launching URL into a chapter
 * load, a series load or an offline file open, and falls back to the home screen. loadSeries and
 * loadChapter both build the same cover-size and token parameters, show a cancelable progress
 * dialog and pass it, with the ids, to a response handler. While the loading flag is set through
 * setLoading, neither loader starts a request.
 */
package com.raltevo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ChapterLoadHandler;
import unnamed.ComicDetailResponseHandler;
import unnamed.FinishOnCancelListener;
import unnamed.FinishOnCancelListener2;
import unnamed.OfflineChapterLoader;
import unnamed.OfflineReadCallback;
import unnamed.RequestFactory;
import com.loopj.android.http.RequestParams;
import unnamed.SecurePreferences;

public class LauncherActivity extends Activity{
	/**
	 * While true, loadSeries and loadChapter return without doing anything.
	 */
	private boolean loading;
	
	/**
	 * Static setter that takes the activity explicitly and returns the value it stored.
	 */
	public static boolean setLoading(LauncherActivity activity, boolean loading){
		activity.loading = loading;
		return loading;
	}
	
	public final void loadSeries(String id){
		if(!loading){
			RequestParams params = new RequestParams();
			String cover_width = getString(R.string.comic_cover_width);
			String cover_height = getString(R.string.comic_cover_height);
			
			//push into params (chapter covers use the comic cover size)
			params.put("cover_width", cover_width);
			params.put("cover_height", cover_height);
			params.put("chapter_cover_width", cover_width);
			params.put("chapter_cover_height", cover_height);
			// When reached from onCreate, currentUser has already been checked to be non-null and
			// complete.
			params.put("google_token", Raltevo.currentUser.getEmailHash());
			
			String url = "https://api.comicreader.example/v1/series/{id}";
			// The id is inserted into the path as given, so an id of "42" yields a path ending in
			// /series/42.
			url = url.replace("{id}", id);
			
			// The dialog is indeterminate and cancelable; cancelling it runs the finish-on-cancel
			// listener, and the same dialog is handed to the response handler.
			ProgressDialog dlg = ProgressDialog.show(this, 
					"Loading Comic Data", 
					"Please wait until comic viewed ...", true, true, new FinishOnCancelListener(this));
			RequestFactory.createRequest(url, params, new ComicDetailResponseHandler(this, id, dlg));
		}
	}
	
	public final void loadChapter(String id, String chapter_number){
		if(!loading){
			RequestParams domParams = new RequestParams();
			String cover_width = getString(R.string.comic_cover_width);
			String cover_height = getString(R.string.comic_cover_height);
			
			//push into params (chapter covers use the comic cover size)
			domParams.put("cover_width", cover_width);
			domParams.put("cover_height", cover_height);
			domParams.put("chapter_cover_width", cover_width);
			domParams.put("chapter_cover_height", cover_height);
			domParams.put("google_token", Raltevo.currentUser.getEmailHash());
			// Unlike the series request, the chapter is chosen by comic id and chapter number sent
			// as parameters rather than placed in the path.
			domParams.put("comic_id", id);
			domParams.put("number", chapter_number);
			
			ProgressDialog dlg = ProgressDialog.show(this, 
					"Loading Chapter Data", 
					"Please wait until comic chapter viewed ...", true, true, new FinishOnCancelListener2(this));
			RequestFactory.createRequest("https://api.comicreader.example/v1/chaptersbynumber", domParams, new ChapterLoadHandler(this, id, chapter_number, dlg));
		}
	}
	
	/**
	 * Shows a two-button alert with the warning icon; the given listeners run on the positive and
	 * negative buttons.
	 */
	public final void showAlertDialog(String title, String message, String ok_button, String cancel_button,
			DialogInterface.OnClickListener action_okay,
			DialogInterface.OnClickListener action_cancel){
		new AlertDialog.Builder(this)
	    .setTitle(title)
	    .setMessage(message)
	    .setPositiveButton(ok_button, action_okay)
	    .setNegativeButton(cancel_button, action_cancel)
	    .setIcon(android.R.drawable.ic_dialog_alert)
	     .show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//initialize first if needed
		if(Raltevo.userStore==null){
			// The static field is checked first, so the store is built at most once while it stays
			// set.
			Raltevo.userStore = new SecurePreferences(getApplicationContext());
		}
		
		//get last google_token (if exists)
		if(Raltevo.currentUser==null&&Raltevo.userStore!=null){
			Raltevo.currentUser = Raltevo.userStore.loadUser();
		}
		
		//check if google_token exists and available
		if(Raltevo.currentUser==null||Raltevo.currentUser.isIncomplete()){
			startActivity(new Intent(this, AccountHelperActivity.class));
			// finish() after each startActivity keeps this routing screen off the back stack.
			finish();
		} else {
			//parse intent to get valid launch action
			Intent parseIntent = getIntent();
			String get_url = parseIntent.getDataString();
			
			//check if intent exists and data valid
			if(parseIntent!=null&&get_url!=null){
				//jika intent valid
				//comic/[id]-[slug]/[chapter_number]
				Pattern p = Pattern.compile("http(s)?:\\/\\/comicreader.example\\/comic\\/([0-9]*)\\-[^\\/]*\\/([0-9]+)(.*)");
				// The chapter pattern is tried before the series pattern because the series
				// pattern's trailing (.*) would also match chapter URLs. For a path like
				// /comic/42-some-title/7, group 2 is "42" and group 3 is "7", so loadChapter("42",
				// "7") runs.
				Matcher m = p.matcher(get_url);
		        if(m.find()){
		        	//jika iya...parse
		        	loadChapter(m.group(2), m.group(3));
		        } else {
		        	//comic/[id]-[slug]
		        	Pattern p2 = Pattern.compile("http(s)?:\\/\\/comicreader.example\\/comic\\/([0-9]*)\\-(.*)");
					// For a path like /comic/42-some-title, group 2 is "42" and loadSeries("42")
					// runs.
					Matcher m2 = p2.matcher(get_url);
					if(m2.find()){
						//jika iya...parse
						loadSeries(m2.group(2));
					} else {
						if(get_url.startsWith("file")){
		        
							//offline
							get_url = get_url.replace("file://", "");
							try {
								get_url = URLDecoder.decode(get_url, "UTF-8");
							} catch (Exception e1) {}
	
							OfflineChapterLoader.openChapter(this, get_url, new OfflineReadCallback(this), false);
						} else {
							//kalau url tidak sesuai dengan standard launch..kembalikan ke index
							startActivity(new Intent(this, HomeActivity.class));
							finish();
						}
					}
		        }
			} else {
				//kalau aplikasinya ndak dapet intent apa-apa, buka halaman utama...
				startActivity(new Intent(this, HomeActivity.class));
				finish();
			}
		}
		
	}
	
}

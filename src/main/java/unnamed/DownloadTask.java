/*
 * Downloads one chapter on a background thread into a single file under the external storage "Mnc"
 * folder. A progress tracker kept in the shared hashCache, keyed by the temporary file path, marks
 * the download as running and is moved through 2, 8 and 10, then per page, to 100 by runnables
 * posted to the UI thread. The file is written in a fixed order: header, chapter info, series
 * cover, chapter audio, then image, audio and loop mode for each page, and an end marker.
 * OfflineReadTask reads the parts back in that same order. Every failure ends in one catch that
 * posts an error toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import java.io.File;

final class DownloadTask implements Runnable
{
	final Activity activity;
	final Chapter chapter;
	
	private NetworkClient fetcher;
	private boolean overwrite;
	
	DownloadTask(Chapter chapter, boolean overwrite, Activity activity, NetworkClient fetcher)
	{
		this.chapter = chapter;
		this.overwrite = overwrite;
		this.activity = activity;
		this.fetcher = fetcher;
	}
	
	public final void run()
	{				
		ReaderSettings2 imageLoader = Raltevo.imageLoader;						
		byte[] byteChapternyaDrama;

		// Separator and punctuation characters become spaces so the series title is a single
		// folder name. For example, "Vol.1: A/B" becomes "Vol 1  A B".
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/" +
			chapter.seriesTitle.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + "/";
		
		// A chapter with number " 5 " and title "End." gives "#5 End", written first as "#5
		// End.ngjdownload" and renamed to "#5 End.ngj" at the end.
		String filename = 
			"#" + chapter.getNumber().trim() + " " + 
			chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim(); 
		
		String tmpname = filename + ".ngjdownload";
		filename += ".ngj";
		
		try
		{
			// An existing tracker means this chapter is already being written. The catch block
			// recognises this case by the exact message text, so both strings must stay identical.
			if (Raltevo.hashCache.containsKey(path + tmpname))
			{
				throw new Exception("Current comic chapter downloading still in progress !");
			}			
			
			File dir = OfflineChapterLoader.createDirectory(path, false);
			
			// With overwrite set, both a leftover partial file and a finished file are deleted, so
			// the exists check below passes.
			if (overwrite)
			{
				OfflineChapterLoader.deleteFile(path + tmpname);
				OfflineChapterLoader.deleteFile(path + filename);
			}
						
			// This message text is also matched in the catch block, where it gets its own error
			// wording.
			if (OfflineChapterLoader.fileExists(path + filename))
			{
				throw new Exception("Current comic chapter had downloaded before ! See your comic collection.");
			}			

			File file = OfflineChapterLoader.createFile(dir, tmpname, false);			
			
			// The tracker is registered before any bytes are written. From here on, a second call
			// for the same chapter is refused, and the reader shows a downloading notice instead
			// of opening the partial file.
			Raltevo.hashCache.put(path + tmpname, new ProgressTracker(path + tmpname));						
			
			activity.runOnUiThread(new BeginDownloadToast(this));
			
			//--- write chapter info part
			int pageCount = 0;						
			// A chapter with no page list is written with no page parts.
			if (chapter.pages!=null) pageCount = chapter.pages.size();			 
			
			String urls = "";
			// Commas and pipes are stripped from each URL because the reader splits the list on
			// "," and the info block on "|". For example, three pages give "u1,u2,u3" with no
			// trailing comma.
			for (int i = 0; i < pageCount; i++)
			{
				urls += chapter.pages.get(i).getImageUrl().replace(",", "").replace("|", "");
				if (i != pageCount - 1) urls += ",";
			}
			
			// The field order here fixes the reader's indexes: 0 is the current user id, 10 is the
			// price, 17 is the URL list, 18 is the number, 19 to 26 are the series fields, 27 and
			// 28 are the author fields and 29 is the loop mode. New fields must go at the end.
			byteChapternyaDrama = (
				Raltevo.currentUser.id + "|" +
				chapter.id + "|" +
				CommonUtils.replaceText(chapter.title, "|", "") + "|" +
				chapter.category + "|" +
				CommonUtils.replaceText(chapter.synopsis, "|", "") + "|" +
				CommonUtils.replaceText(chapter.uploader, "|", "") + "|" +
				CommonUtils.replaceText(chapter.authorName, "|", "") + "|" +
				chapter.viewCount + "|" +
				chapter.thumbCount + "|" +
				chapter.commentCount + "|" +
				chapter.price + "|" +
				chapter.pageCount + "|" +
				chapter.created + "|" +
				CommonUtils.replaceText(chapter.getPermalink(), "|", "") + "|" +
				CommonUtils.replaceText(chapter.seriesId, "|", "") + "|" +
				chapter.coverImage + "|" +
				CommonUtils.replaceText(chapter.seriesTitle, "|", "") + "|" +
				urls + "|" +
				chapter.getNumber().trim() + "|" +
				chapter.seriesType + "|" +
				chapter.seriesCategory + "|" +
				chapter.seriesPermalink + "|" +
				chapter.seriesDescription + "|" +
				chapter.seriesCover + "|" +
				chapter.seriesThumbnail + "|" +
				(chapter.seriesSubscribed ? "1" : "0") + "|" +
				chapter.seriesSubscriberCount + "|" +
				chapter.authorId + "|" +
				chapter.authorAvatar + "|" +
				(chapter.loopSound ?"loop" : "once")				
				).getBytes();						
			
			// "NGJV4" and a padded length come first; the reader takes the header as 5 bytes and
			// every length as 8 bytes.
			OfflineChapterLoader.appendBytes(file, ("NGJV4" + OfflineChapterLoader.padNumber(byteChapternyaDrama.length)).getBytes());
			OfflineChapterLoader.appendBytes(file, byteChapternyaDrama);																		
			
			int progress = 0;
			
			activity.runOnUiThread(new DownloadStartRunnable(this, path, tmpname));
			
			//--- write series part
			fetcher.connect(chapter.seriesCover, null);
			
			byte[] img = fetcher.readBody();
			
			fetcher.disconnect();									
												
			// A body of 20 bytes or fewer counts as failed, and the app logo is written in its
			// place.
			if ((img != null) && (img.length > 20))
			{
				byte[] encImg = OfflineChapterLoader.encrypt(img);
				
				OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(encImg.length).getBytes()); 			
				OfflineChapterLoader.appendBytes(file, encImg);								
				
				// series.png keeps the plain image
				if (!OfflineChapterLoader.fileExists(path + "series.png"))
				{
					File imgFile = OfflineChapterLoader.createFile(dir, "series.png", false);
					OfflineChapterLoader.appendBytes(imgFile, img);
				}			
			}
			else
			{
				// The series part is never left out, because the reader always expects a length
				// and a block at this point.
				byte[] defImg = OfflineChapterLoader.readLogoBytes(activity, null, R.drawable.ic_logo);
								
				defImg = OfflineChapterLoader.encrypt(defImg);
				
				OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(defImg.length).getBytes());
				OfflineChapterLoader.appendBytes(file, defImg);						
			}			
							
			activity.runOnUiThread(new ProgressSeriesRunnable(this, path, tmpname));
			
			//--- write audio part
			fetcher.connect(chapter.soundUrl, null);
			
			byte[] audio = fetcher.readBody();
			
			fetcher.disconnect(); 								
										
			// As with the cover, audio of 20 bytes or fewer is dropped. Every file still gets an
			// audio part so that later offsets line up.
			if ((audio != null) && (audio.length > 20))
			{			
				audio = OfflineChapterLoader.encrypt(audio);
				
				OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(audio.length).getBytes()); 			
				OfflineChapterLoader.appendBytes(file, audio);
			}
			else
			{																
				// The reader treats any decrypted audio of 5 bytes or fewer as no audio, so this
				// 5-byte array marks the audio as missing.
				byte[] temp = {0, 1, 2, 3, 4}; 
				
				temp = OfflineChapterLoader.encrypt(temp);
				
				OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(temp.length).getBytes());
				OfflineChapterLoader.appendBytes(file, temp);						
			}			
												
			activity.runOnUiThread(new ProgressPagesRunnable(this, path, tmpname));

			//--- write pages part
			for (int i = 0; i < pageCount; i ++)
			{				
				// A page with an empty image URL writes no image part. A page whose image download
				// fails or is 20 bytes or fewer aborts the whole download.
				if (!chapter.pages.get(i).getImageUrl().trim().equals(""))
				{
					byte[] cd = NetworkClient.readResponse(NetworkClient.openGet(chapter.pages.get(i).getImageUrl().trim(), null));
						
					if ((cd != null) && (cd.length <= 20))
					{
						cd = null;
					}
											
					if (cd != null)
					{				
						cd = OfflineChapterLoader.encrypt(cd);
																		
						OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(cd.length).getBytes());
						OfflineChapterLoader.appendBytes(file, cd);						
					}
					else
					{						
						throw new Exception("Error when download comic !");
					}					
				}				

				//--- write audio page part
				if (!chapter.pages.get(i).soundUrl.trim().equals(""))
				{
					byte[] cd = NetworkClient.readResponse(NetworkClient.openGet(chapter.pages.get(i).soundUrl.trim(), null));
						
					if ((cd != null) && (cd.length <= 20))
					{
						cd = null;
					}
											
					if (cd != null)
					{														
						cd = OfflineChapterLoader.encrypt(cd);
											
						OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(cd.length).getBytes());
						OfflineChapterLoader.appendBytes(file, cd);						
					}
					else
					{															
						byte[] temp = {0, 1, 2, 3, 4}; 
		
						temp = OfflineChapterLoader.encrypt(temp);
						
						OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(temp.length).getBytes());
						OfflineChapterLoader.appendBytes(file, temp);						
					}					
				}
				else
				{														
					byte[] temp = {0, 1, 2, 3, 4}; 
	
					temp = OfflineChapterLoader.encrypt(temp);
					
					OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(temp.length).getBytes());
					OfflineChapterLoader.appendBytes(file, temp);
				}
				
				//--- write animation mode page part										
				byte[] temp = (chapter.pages.get(i).soundLoop ? "loop" : "once").getBytes();
																										
				temp = OfflineChapterLoader.encrypt(temp);												
				
				OfflineChapterLoader.appendBytes(file, OfflineChapterLoader.padNumber(temp.length).getBytes());
				OfflineChapterLoader.appendBytes(file, temp);
								
				// Each page adds 90/pageCount, using integer division, to the tracker's current
				// value. For example, with 4 pages starting from 10, the first page posts 32. If
				// the tracker is missing, the cast or field access throws and 0 is posted.
				progress = 0;
				try
				{
					progress = ((ProgressTracker) 
						Raltevo.hashCache.get(path + tmpname)).progress + (90 / pageCount);
				}
				catch(Exception e)
				{}				
				
				activity.runOnUiThread(new ProgressUpdateRunnable(this, path, tmpname, progress));								
			}											
																
			// "NGJEND" closes the file after the last page part.
			OfflineChapterLoader.appendBytes(file, ("NGJEND").getBytes());
			
			// The finished name appears only after every part is written, so a ".ngj" file is
			// never partial.
			OfflineChapterLoader.renameFile(file, new File(dir, filename));
			
			activity.runOnUiThread(new DownloadDoneRunnable(this, path, tmpname));
		}
		catch(Exception e)
		{									
			// a refused second download leaves the running one's tracker in place
			if (!"Current comic chapter downloading still in progress !".equals(e.getMessage()))
				Raltevo.hashCache.remove(path + tmpname);
												
			if (e.getMessage()!=null)
			{
				e.getMessage().equals("Current comic chapter downloading still in progress !");
			}
			
			// A chapter that was already downloaded gets its own message. Every other failure,
			// including a refused second download, reports the chapter title and the exception
			// message.
			String msg = "Download Error : ";					
			
			if ((e.getMessage()!=null) && (e.getMessage().equals("Current comic chapter had downloaded before ! See your comic collection.")))
			{
				msg +=  "Current comic chapter had downloaded before ! See your comic collection.";
			}
			else
				msg += "Error when download comic chapter '" + chapter.title + "' (" + e.getMessage() + ") ! Try again later.";
			
			activity.runOnUiThread(new DownloadErrorToast(this, msg));
		}			
					
		System.gc();
	}
}

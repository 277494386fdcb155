/*
 * Reads a downloaded chapter file on a background thread. It parses the header and the
 * pipe-separated info block into a Chapter, then copies the chapter audio and each page's image
 * and audio into the ".cache" folder, filling Raltevo.pageImages. The part order mirrors
 * DownloadTask: header, info, series, audio, then page parts. The static loadingOffline flag is
 * checked between stages, and each UI runnable checks it again, so a cancelled read posts nothing
 * visible. Any exception closes the streams and posts a read error.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.util.Log;

import com.raltevo.app.Raltevo;
import com.raltevo.model.Chapter;
import com.raltevo.model.PageImages;

import java.io.File;
import java.util.ArrayList;

final class OfflineReadTask implements Runnable
{	
	final String path;
	final ProgressDialog dialog;
	
	final OfflineCallbacks callbacks;
	
	/**
	 * When true, the preview is shown early and the final runnable leaves the dialog open.
	 */
	final boolean keepDialog;
	
	private Activity activity;
	
	OfflineReadTask(String path, Activity activity, ProgressDialog dialog, 
		OfflineCallbacks callbacks, boolean keepDialog)
	{
		this.path = path;
		this.activity = activity;			
		this.dialog = dialog;
		this.callbacks = callbacks;
		this.keepDialog = keepDialog;
	}
	
	public final void run()
	{	
		String path = this.path;				
		
		ReaderSettings2 imageLoader = Raltevo.imageLoader;		
		Object[] streams = null;
		byte[] buffer;
		int i;
		byte[] b;
		int length;
		String[] tmp;
		
		// The cache files "ac", "l0", "l1", "a0" and so on are fixed names, so each read replaces
		// the previous read's files.
		String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/.cache/";												
		File cacheDir = null;
						
		String strCurrent;
		
		try
		{			
			cacheDir = OfflineChapterLoader.createDirectory(cachePath, false);
			
			// A file still named ".ngjdownload" is not parsed here; OfflineOpenRunnable decides
			// whether it is still being written.
			if (OfflineChapterLoader.isNgjDownloadFile(this.path))
			{	
				// For example, ".../Mnc/Foo/#3 Bar.ngjdownload" gives "#3 Bar".
				strCurrent = path.substring(path.lastIndexOf('/') + 1);							
								
				strCurrent = CommonUtils.replaceText(strCurrent, ".ngjdownload", "");
							
				activity.runOnUiThread(new OfflineOpenRunnable(this, strCurrent));							
			}
			else
			{				
				streams = OfflineChapterLoader.openStreams(new File(this.path));								
				
				//--- read file header
				buffer = OfflineChapterLoader.readFromStreams(streams, 5);
				
				// "NGJV3" and "NGJV4" are both accepted. Only "NGJV4" files carry the chapter
				// audio and the per-page audio and mode parts.
				if ((!new String(buffer).equals("NGJV3")) && 
					(!new String(buffer).equals("NGJV4")))
				{
					throw new Exception("Error Format !!!");
				}
				
				boolean animMode = new String(buffer).equals("NGJV4");
				
				//--- read chapter info's
				buffer = OfflineChapterLoader.readFromStreams(streams, 8);
				
				// Every part is preceded by an 8-byte text length.
				length = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));
				
				buffer = OfflineChapterLoader.readFromStreams(streams, length);
				
				// i tracks the byte offset. With a 300-byte info block it is 5 + 8 + 300 = 313.
				i = 5;
				i += 8;
				i += length;
				
				// Info fields are at the indexes written by DownloadTask. A block with fewer than
				// 17 fields makes the reads below throw, and the file is reported as a read error.
				tmp = CommonUtils.splitString(new String(OfflineChapterLoader.decrypt(buffer)), "\\|");				
								
				String strCortado = tmp[0];							
				
				int pays = 0;
				try
				{
					// An unparseable price leaves pays at 0, so the chapter is treated as free.
					pays = Integer.parseInt(tmp[10]);
				}
				catch(Exception e)
				{}
				
				Chapter cd = new Chapter();
				
				// A free chapter opens for anyone. A priced one opens only when field 0 equals the
				// current user id; otherwise the else branch reports a format error.
				if ((pays == 0) || ((pays > 0) && (strCortado.equals(Raltevo.currentUser.id))))
				{								
					cd.id = tmp[1];
					cd.title = tmp[2];
					cd.category = tmp[3];
					cd.synopsis = tmp[4];
					cd.uploader = tmp[5];
					cd.authorName = tmp[6];
					
					try
					{
						cd.viewCount = Integer.parseInt(tmp[7]);
					}
					catch(Exception e)
					{
						cd.viewCount = 0;
					}
					
					try
					{
						cd.thumbCount = Integer.parseInt(tmp[8]);
					}
					catch(Exception e)
					{
						cd.thumbCount = 0;
					}
					
					try
					{
						cd.commentCount = Integer.parseInt(tmp[9]);
					}
					catch(Exception e)
					{
						cd.commentCount = 0;
					}
					
					cd.price = tmp[10];
					
					try
					{
						cd.pageCount = Integer.parseInt(tmp[11]);
					}
					catch(Exception e)
					{
						cd.pageCount = 0;
					}
					
					cd.created = tmp[12];
					cd.permalink = tmp[13];
					
					cd.seriesId = tmp[14];				
					cd.coverImage = tmp[15];
					cd.seriesTitle = tmp[16];				
					cd.offline = true;								
					
					// Newer fields are read only when the block is long enough, which keeps
					// shorter info blocks readable.
					if (tmp.length >= 18)
					{
						if (tmp[17] != null)
						{
							String[] urls = CommonUtils.splitString(tmp[17], "\\,");
															
							if ((urls != null) && (urls.length > 0))
							{
								length = urls.length;									
															
								cd.pages = new ArrayList<PageImages>(length);
								
								for (int k = 0; k < length; k++)
								{													
									// Pages are numbered from 1, and each page permalink gets a
									// "#n" suffix, for example "#1" and "#2".
									cd.pages.add(new PageImages("" + (k+1), cd.id, "" + (k+1), "", "", urls[k], cd.getPermalink() + "#" + (k+1)));
								}								
							}									
						}
					}
					
					if (tmp.length >= 19)
					{
						if (tmp[18] != null)
						{
 							cd.number = tmp[18];
						}
					}
					else
					{
						cd.number = "";
					}
					
					// All eight series fields must be present, up to index 26; otherwise the
					// series data is derived from the title, synopsis and series id.
					if (tmp.length >= 27)
					{
						if (tmp[19] != null)
						{
 							cd.seriesType = tmp[19];
						}
						
						if (tmp[20] != null)
						{
 							cd.seriesCategory = tmp[20];
						}
						
						if (tmp[21] != null)
						{
 							cd.seriesPermalink = tmp[21];
						}
						
						if (tmp[22] != null)
						{
 							cd.seriesDescription = tmp[22];
						}
						
						if (tmp[23] != null)
						{
 							cd.seriesCover = tmp[23];
						}
						
						if (tmp[24] != null)
						{
 							cd.seriesThumbnail = tmp[24];
						}
						
						if (tmp[25] != null)
						{
 							cd.seriesSubscribed = (tmp[25]!=null && tmp[25].trim().equals("1")) ? true : false;
						}
						
						if (tmp[26] != null)
						{
							int tmpInt = 0;
							try
							{
								tmpInt = Integer.parseInt(tmp[26]);
							}
							catch(Exception e)
							{}
							
							cd.seriesSubscriberCount = tmpInt;
						}
					}
					else
					{
						cd.seriesType = "series";
						cd.seriesCategory = "";
						cd.seriesPermalink = "http://comics.example/comic/" + cd.seriesTitle.toLowerCase().replace(" ", "-");
						cd.seriesDescription = cd.synopsis;
						cd.seriesCover = cd.seriesId;
						cd.seriesThumbnail = cd.seriesId;
						cd.seriesSubscribed = false;						
						cd.seriesSubscriberCount = 0;												
					}
					
					if (tmp.length >= 29)
					{
						if (tmp[27] != null)
						{
 							cd.authorId = tmp[27];
						}
						
						if (tmp[28] != null)
						{
 							cd.authorAvatar = tmp[28];
						}
					}
					else
					{
						cd.authorId = "";
						cd.authorAvatar = "";
					}
					
					// Loop mode is read only from V4 files with at least 30 fields, and defaults
					// to false otherwise.
					if ((animMode) && (tmp.length >= 30))
					{
						if (tmp[29] != null)
						{
 							cd.loopSound = tmp[29].equals("loop");
						}						
					}
					else
					{
						cd.loopSound = false;
					}
					
					// The first cancellation check: a thrown cancel reaches the catch, and
					// ReadErrorRunnable then does nothing because the flag is already false.
					if (!OfflineChapterLoader.loadingOffline)
					{											
						throw new Exception("Read offline comic canceled!");
					}
					
					// A chapter with no page URLs stops here as a read error.
					if ((cd.pages == null) || (cd.pages.isEmpty()))
					{
						throw new Exception("Read offline comic canceled because null pages !");
					}
															
					length = cd.pages.size();			
					
					// The shared page array is replaced with one slot for each page before
					// extraction.
					Raltevo.pageImages = new PageImages[length];										
																						
					if (keepDialog)				
						activity.runOnUiThread(new OfflineChapterPreviewRunnable(this, cd));															
 					
					System.gc();
					
					//--- read series data
					buffer = OfflineChapterLoader.readFromStreams(streams, 8);
					
					i += 8;	
										
					int seriesSize = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));
					
					b = OfflineChapterLoader.readFromStreams(streams, seriesSize);
					
					i += seriesSize;							
					
					if (!OfflineChapterLoader.loadingOffline)
					{											
						throw new Exception("Read offline comic canceled!");
					}
					
					int currentPos = i;							
					
					// The chapter audio part exists only in V4 files.
					if (animMode)
					{
						System.gc();
						
						//--- read audio part
						buffer = OfflineChapterLoader.readFromStreams(streams, 8);
						
						currentPos += 8;
						
						int audioSize = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));
						
						b = OfflineChapterLoader.readFromStreams(streams, audioSize);						
						
						currentPos += audioSize;

						// Decrypted audio of 5 bytes or fewer matches the writer's 5-byte fallback
						// and counts as no audio.
						if (OfflineChapterLoader.decrypt(b).length > 5)										
						{
							OfflineChapterLoader.deleteFile(cachePath + "ac");
							
							OfflineChapterLoader.appendBytes(
								OfflineChapterLoader.createFile(cacheDir, "ac", false),									
								OfflineChapterLoader.decrypt(b));
							
							// pendingMessage carries the extracted audio path, or "" when there is
							// none.
							Raltevo.pendingMessage = cachePath + "ac";
							
							Log.d("Raltevo TEEEST", "Chapter audio path : " + Raltevo.pendingMessage);								
							
							cd.hasAudio = true;
						}				                                                    
						else
						{
							Raltevo.pendingMessage = "";
						}
						
						if (!OfflineChapterLoader.loadingOffline)
						{											
							throw new Exception("Read offline comic canceled!");
						}					
					}
					
					System.gc();
					
					//--- extract pages to the cache and record their offsets
					int[] p = new int[length];
							
					for (i = 0; i < length; i++) 
					{
						System.gc();
						
						Raltevo.pageImages[i] = cd.pages.get(i);	
						Raltevo.pageImages[i].imageBytes = null;
						
						p[i] = currentPos;
								
						buffer = OfflineChapterLoader.readFromStreams(streams, 8);
						
						currentPos += 8;
						
						int pageSize = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));

						b = OfflineChapterLoader.readFromStreams(streams, pageSize);
						
						currentPos += pageSize;
						
						strCurrent = "l" + i;
						
						// Deleting first ensures the cache file holds only this page, not bytes
						// left over from an earlier read.
						OfflineChapterLoader.deleteFile(cachePath + strCurrent);
						
						// The page image is copied as read, without decrypt, unlike the audio
						// parts.
						OfflineChapterLoader.appendBytes(
							OfflineChapterLoader.createFile(cacheDir, strCurrent, false),										
							b);									                            
				
						Raltevo.pageImages[i].localPath = cachePath + strCurrent;
						Raltevo.pageImages[i].imageBytes = null;
							                      						
					    // The per-page audio and mode parts are read only for V4. The empty catch
					    // leaves the page's audio path and loop flag at their previous values if
					    // these reads fail.
					    if (animMode)
					    {
					    	try
					    	{
						    	p[i] = currentPos;
								
								buffer = OfflineChapterLoader.readFromStreams(streams, 8);
								
								currentPos += 8;
								
								int animationSize = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));
								
								b = OfflineChapterLoader.readFromStreams(streams, animationSize);
								
								currentPos += animationSize;
																								                            									
								strCurrent = "a" + i;
								
								OfflineChapterLoader.deleteFile(cachePath + strCurrent);
								
								OfflineChapterLoader.appendBytes(
									OfflineChapterLoader.createFile(cacheDir, strCurrent, false),
									OfflineChapterLoader.decrypt(b));									                            						
								
								// As with the chapter audio, more than 5 decrypted bytes counts as
								// real page audio.
								if (OfflineChapterLoader.decrypt(b).length > 5)
								{
									Raltevo.pageImages[i].localAudioPath = cachePath + strCurrent;						
									cd.hasAudio = true;
								}
								else
								{
									Raltevo.pageImages[i].localAudioPath = "";
								}
								
								p[i] = currentPos;
								
								buffer = OfflineChapterLoader.readFromStreams(streams, 8);
								
								currentPos += 8;
								
								int animModeSize = OfflineChapterLoader.parseUnpaddedInt(new String(buffer));
								
								b = OfflineChapterLoader.readFromStreams(streams, animModeSize);
								
								currentPos += animModeSize;
								
								b = OfflineChapterLoader.decrypt(b);
								
								Raltevo.pageImages[i].soundLoop = new String(b).equals("loop");															
					    	}
					    	catch(Exception e)
							{}						
					    }
					    
					    if (!OfflineChapterLoader.loadingOffline)
						{											
							throw new Exception("Read offline comic canceled!");
						}
					}
					
					// Streams are closed before success is posted; the catch closes them on every
					// failure.
					OfflineChapterLoader.closeStreams(streams);
																				
					activity.runOnUiThread(new OfflineReadDoneRunnable(this, cd));
					
					System.gc();
				}
				else
				{
					// Reached when the chapter is priced and owned by another user; it is reported
					// as a format error.
					OfflineChapterLoader.closeStreams(streams);
					
					System.gc();
					activity.runOnUiThread(new ReadFormatErrorRunnable(this));											
				}						
			}
		}
		catch(Exception e)
		{
			// Closing can itself fail, and that second error is ignored so the error runnable is
			// still posted.
			try
			{
				if (streams != null)
					OfflineChapterLoader.closeStreams(streams);
			}
			catch(Exception ignored)
			{}
			
			System.gc();
			
			activity.runOnUiThread(new ReadErrorRunnable(this));						
		}							
	}
}

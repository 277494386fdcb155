/*
 * Reads the encrypted offline chapter files and starts their page loading. loadOfflineChapter
 * reads a file's format tag and length-prefixed encrypted header, decrypts it, splits it into
 * pipe-separated fields, fills a Chapter and hands it to fetchChapterPages, which starts a
 * DownloadTask thread. openChapter instead sets the shared loadingOffline flag and starts an
 * OfflineReadTask thread behind a progress dialog. Page images are decrypted with the same static
 * key by loadEncryptedBitmap. The rest are file and stream helpers, many of which catch their own
 * exceptions and signal failure by a null, false or unchanged result.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.PageImages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class OfflineChapterLoader {

	/**
	 * Set to true by openChapter just before its read thread starts; nothing in this class clears
	 * it.
	 */
	public static boolean loadingOffline = false;
	
	// 24-byte AES key (placeholder)
	private static byte[] aesKey = new byte[24];


    /**
     * Returns null when the file is missing or any step throws. The whole file is read into one
     * buffer and decrypted; because decrypt returns its input on failure, bytes that do not
     * decrypt reach the bitmap decoder as stored.
     */
    public static BitmapDrawable loadEncryptedBitmap(Context context, String imageUrl) {
        try {
            if (OfflineChapterLoader.fileExists(imageUrl)) {
                File f = new File(imageUrl);
                Object[] streams = openStreams(f);
                byte[] encryptedBytes = readFromStreams(streams, ((int) f.length()));
                byte[] decrypted = decrypt(encryptedBytes);
                closeStreams(streams);
                return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length));
            }
        } catch (Exception e) {
        }
        return null;
    }
    
    /**
     * Uses the provider's default "AES" transformation with the static key, as decrypt does, so
     * data must go through both with the same key and transformation. Any failure returns the
     * input array itself instead of throwing.
     */
    public static byte[] encrypt(byte[] raw) {    
        byte[] encrypted = raw;
        try {
           SecretKeySpec skeySpec = null;
           try {
               skeySpec = new SecretKeySpec(aesKey, "AES");
           } catch (Exception e) {
           }
           if (skeySpec != null) {
              Cipher cipher;
              try {
                 cipher = Cipher.getInstance("AES");
                 cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                 encrypted = cipher.doFinal(raw);
              } catch (Exception e) {
              }
           }
        } catch (Exception e) {
        }    
        return encrypted;
     }

    public static byte[] decrypt(byte[] encrypted) {
        byte[] original = encrypted;
        try {
           SecretKeySpec skeySpec = null;
           try {
              skeySpec = new SecretKeySpec(aesKey, "AES");
           } catch (Exception e) {
           }
           if (skeySpec != null) {
              Cipher cipher;
              try {
                 cipher = Cipher.getInstance("AES");
                 cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                 original = cipher.doFinal(encrypted);
              } catch (Exception e) {
              }
           }
        } catch (Exception e) {
        }
        return original;
     }
    
	/**
	 * Checks in order: a null context or chapter returns with no callback; disabled external or
	 * image caching reports onStorageUnavailable; a chapter without pages reports
	 * onCorruptedChapter. Otherwise the download runs on a new thread and this method returns at
	 * once; callback is used only for the two failure reports here.
	 */
	public final static void fetchChapterPages(Activity context, Chapter chapter, boolean override, DownloadCallback callback) {
		if (context == null || chapter == null) {
			return;
		}
		if (!Raltevo.externalCacheEnabled || !Raltevo.imageCacheEnabled) {
			callback.onStorageUnavailable();
			return;
		}
		if (chapter == null || chapter.pages == null || chapter.pages.isEmpty()) {
			callback.onCorruptedChapter();
			return;
		}
		NetworkClient client = new NetworkClient();
		Thread thread = new Thread(new DownloadTask(chapter, override, context, client));
		thread.start();
	}
	
	/**
	 * When the file exists, resets the shared page images and pending message, shows a cancelable
	 * progress dialog whose cancel goes to CancelDownloadListener, and reads on a background
	 * thread; otherwise callback.showMessage receives the path.
	 */
	public final static void openChapter(Activity context, String permalink, OfflineCallbacks callback, boolean showDialog) {
		if (context == null || permalink == null) {
			return;
		}
		if (fileExists(permalink)) {
			loadingOffline = true;
        	Raltevo.pageImages = null;
        	Raltevo.pendingMessage = "";
        	OfflineReadTask uploader;
        	ProgressDialog progress = ProgressDialog.show(context, "Loading Offline Chapter", "Please wait until comic chapter viewed ...", true, true, new CancelDownloadListener(callback));
        	uploader = new OfflineReadTask(permalink, context, progress, callback, false);
			Thread thread = new Thread(uploader);
			thread.start();
		} else {
			callback.showMessage(permalink);
		}
	}
	
	
	/**
	 * A missing file calls onReady, an unreadable or malformed header calls onComplete, a failed
	 * paid-chapter check calls onFail, a chapter without pages or page count calls onComplete, and
	 * otherwise pages are fetched with override set and a ResumeErrorDialog as callback. A null
	 * context or path returns with no listener call.
	 */
	public final static void loadOfflineChapter(Activity context, String chapter, DownloadStateListener listener) {
		if (context == null || chapter == null) {
			return;
		}
		// check if exists
		if (!fileExists(chapter)) {
			listener.onReady();
			return;
		}
		String[] fields = null;
		boolean old = false;
		try {
			// layout: 5-byte format tag, 8-digit header length, encrypted header
			File f = new File(chapter);
			byte[] bytes = readFileBytes(f);
			// Bytes 0-4 hold the tag; only NGJV3 and NGJV4 are accepted, and NGJV4 also enables
			// reading the loop-sound field further down.
			byte[] format = CommonUtils.subBytes(bytes, 0, 4);
			if (!(new String(format)).equals("NGJV3") && !(new String(format)).equals("NGJV4")) {
				throw new Exception("Error Format !!!");
			}
			if ((new String(format)).equals("NGJV4")) {
				old = true;
			}
			// Bytes 5-12 are eight decimal digits, the width padNumber produces; for "00000240"
			// the header spans bytes 13 to 252, which is 240 bytes.
			byte[] headerLength = CommonUtils.subBytes(bytes, 5, 12);
			byte[] header = CommonUtils.subBytes(
						bytes,
						13, 
						12+parseUnpaddedInt(new String(headerLength))
			);
			// The decrypted header is one pipe-separated record; any exception before this point
			// leaves fields null.
			String json = new String(decrypt(header));
			fields = CommonUtils.splitString(json, "\\|");
		} catch (Exception e) {
		}
		if (fields == null) {
			listener.onComplete();
			return;
		}
		// a paid chapter opens only for the account stored in the file
		String uploader = fields[0];
		int price = 0;
		try {
			// A price that fails to parse stays 0 and counts as free; a negative price always
			// fails the check below.
			price = Integer.parseInt(fields[10]);
		} catch (Exception e) {
		}
		if (price != 0 && (price <= 0 || !uploader.equals(Raltevo.currentUser.id))) {
			listener.onFail();
			return;
		}
		// Fields 1 to 16 are read without length checks, so a header needs at least 17 fields;
		// numeric fields that fail to parse fall back to 0.
		Chapter c = new Chapter();
		c.id = fields[1];
		c.title = fields[2];
		c.category = fields[3];
		c.synopsis = fields[4];
		c.uploader = fields[5];
		c.authorName = fields[6];
		try {
			c.viewCount = Integer.parseInt(fields[7]);
		} catch (Exception e) {
			c.viewCount = 0;
		}
		try {
			c.thumbCount = Integer.parseInt(fields[8]);
		} catch (Exception e) {
			c.thumbCount = 0;
		}
		try {
			c.commentCount = Integer.parseInt(fields[9]);
		} catch (Exception e) {
			c.commentCount = 0;
		}
		c.price = fields[10];
		try {
			c.pageCount = Integer.parseInt(fields[11]);
		} catch (Exception e) {
			c.pageCount = 0;
		}
		c.created = fields[12];
		c.permalink = fields[13];
		c.seriesId = fields[14];
		c.coverImage = fields[15];
		c.seriesTitle = fields[16];
		c.isBought = true;
		if (fields.length >= 18 && fields[17] != null) {
			// Field 17 lists page images separated by commas; each becomes a page numbered from 1
			// whose link is the chapter permalink plus "#" and the number, so the third image gets
			// "#3".
			String images[] = CommonUtils.splitString(fields[17], "\\,");
			if (images != null && images.length > 0) {
				ArrayList<PageImages> pages = new ArrayList<PageImages>(images.length);
				for (int i = 0, j = images.length; i < j; i++) {
					PageImages p = new PageImages(""+(i+1), c.id, ""+(i+1), "", "", images[i], c.getPermalink()+"#"+(i+1));
					pages.add(p);
				}
				c.pages = pages;
			}
		}
		if (fields.length >= 19) {
			if (fields[18] != null) {
				c.number = fields[18];
			}
		} else {
			c.number = "";
		}
		// Fields 19-26 are read only when the record reaches field 26; shorter headers get series
		// values derived from the chapter itself, with the synopsis as description and the cover
		// image as both cover and thumbnail.
		if (fields.length >= 27) {
			if (fields[19] != null) {
				c.seriesType = fields[19];
			}
			if (fields[20] != null) {
				c.seriesCategory = fields[20];
			}
			if (fields[21] != null) {
				c.seriesPermalink = fields[21];
			}
			if (fields[22] != null) {
				c.seriesDescription = fields[22];
			}
			if (fields[23] != null) {
				c.seriesCover = fields[23];
			}
			if (fields[24] != null) {
				c.seriesThumbnail = fields[24];
			}
			if (fields[25] != null) {
				c.seriesSubscribed = (fields[25] != null && fields[25].trim().equals("1"));
			}
			if (fields[26] != null) {
				int seriesCount = 0;
				try {
					seriesCount = Integer.parseInt(fields[26]);
				} catch (Exception e) {
				}
				c.seriesSubscriberCount = seriesCount;
			}
		} else {
			c.seriesType = "series";
			c.seriesCategory = "";
			c.seriesPermalink = "http://comics.example/comic/"+c.seriesTitle.toLowerCase().replace(" ", "-");
			c.seriesDescription = c.synopsis;
			c.seriesCover = c.coverImage;
			c.seriesThumbnail = c.coverImage;
			c.seriesSubscribed = false;
			c.seriesSubscriberCount = 0;
		}
		if (fields.length >= 29) {
			if (fields[27] != null) {
				c.authorId = fields[27];
			}
			if (fields[28] != null) {
				c.authorAvatar = fields[28];
			}
		} else {
			c.authorId = "";
			c.authorAvatar = "";
		}
		// The loop-sound flag is read only from NGJV4 files that carry field 29, and is true only
		// when that field is exactly "loop".
		if (old && fields.length >=30) {
			if (fields[29] != null) {
				c.loopSound = fields[29].equals("loop");
			}
		} else {
			c.loopSound = false;
		}
		// Pages come only from field 17 and the count from field 11, so both must be present and
		// the count positive before fetching starts.
		if (c.pages == null || c.pageCount <= 0) {
            listener.onComplete();
            return;
		} else {
			fetchChapterPages(context, c, true, new ResumeErrorDialog(context, c));
		}
	}
	
	/**
	 * Returns the File whether or not creation succeeded; an existing file is left as it is.
	 */
	public static File createFile(File rootDirectory, String fileName, boolean showError) {
		File f = null;
		try {
			f = new File(rootDirectory, fileName);
			f.createNewFile();
		} catch (Exception e) {
		}
		return f;
	}

	/**
	 * mkdirs also creates missing parents; as with createFile, the File is returned whatever the
	 * outcome.
	 */
	public static File createDirectory(String directoryPath, boolean showError) {
		File f = null;
		try {
			f = new File(directoryPath);
			f.mkdirs();
		} catch (Exception e) {
		}
		return f;
	}
	
	/**
	 * Left-pads to eight digits, the width of the header length field read by loadOfflineChapter;
	 * 42 becomes "00000042", and values of eight or more digits are returned as they are.
	 */
	public final static String padNumber(int number) {
		return (
			(number<10)?"0000000"+number:
			(number<100)?"000000"+number:
			(number<1000)?"00000"+number:
			(number<10000)?"0000"+number:
			(number<100000)?"000"+number:
			(number<1000000)?"00"+number:
			(number<10000000)?"0"+number:
			""+number
		);
	}
	
	public static void renameFile(File source, File destination) {
		try {
			if (source.exists()) {
				source.renameTo(destination);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Opens in append mode so existing content is kept; the stream is closed in finally even when
	 * the write throws.
	 */
	public static void appendBytes(File f, byte[] data) {
		BufferedOutputStream output = null;
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			output = new BufferedOutputStream(new FileOutputStream(f, true));
			output.write(data, 0, data.length);
			output.flush();
		} catch (Exception e) {
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Expects the two-element array from openStreams, file stream first and buffered stream
	 * second; the buffered stream is closed before the file stream it wraps.
	 */
	public static void closeStreams(Object[] streams) {
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		try {
			fin = (FileInputStream) streams[0];
			bin = (BufferedInputStream) streams[1];
		} catch (Exception e) {
		} finally {
			try {
				if (bin != null) {
					bin.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	public static byte[] readLogoBytes(Context context, String url, int from) {
		InputStream is = null;
		ByteArrayOutputStream output = null;
		byte[] buffer = null;
		try {
			is = context.getResources().openRawResource(R.drawable.ic_logo);
			buffer = new byte[is.available()];
			is.read(buffer);

			output = new ByteArrayOutputStream();
			output.write(buffer);
		} catch (Exception e) {
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return buffer;
	}
	
	/**
	 * Returns both streams so closeStreams can later close them; if the file cannot be opened,
	 * both slots are null.
	 */
	public static Object[] openStreams(File f) {
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		try {
			fin = new FileInputStream(f);
			bin = new BufferedInputStream(fin);
		} catch (IOException e) {
			bin = null;
		}
		
		return new Object[]{fin, bin};
	}
	
	/**
	 * Performs a single read of up to length bytes into a new buffer of that size.
	 */
	public static byte[] readFromStreams(Object[] streams, int length) {
		BufferedInputStream bin = null;
		byte[] buffer = null;
		try {
			bin = (BufferedInputStream) streams[1];
			buffer = new byte[length];
			bin.read(buffer, 0, buffer.length);
		} catch (Exception e) {
		}
		return buffer;
	}
	
	/**
	 * Lists entry names, drops any named ".cache" and sorts the rest with sortStrings; a missing
	 * path or non-directory yields null, an empty directory an empty array.
	 */
	public static String[] listDirectory(String dirAuthor) {
		try {
			File f = new File(dirAuthor);
			String[] files = f.list();
			if (files!=null && files.length>0) {
				int l = files.length;
				ArrayList<String> filtered = new ArrayList<String>();
				for (int i=0;i<l;i++) {
					if (!files[i].equals(".cache")) {
						filtered.add(files[i]);
					}
				}
				l = filtered.size();
				files = new String[l];
				for (int i=0;i<l;i++) {
					files[i] = (String) filtered.get(i);
				}
			}
			files = CommonUtils.sortStrings(files);
			return files;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Deletes depth-first, since a directory can only be removed once empty; a path that is not a
	 * directory is left alone.
	 */
	public static void deleteDirectory(String directoryPath) {
		try {
			File f = new File(directoryPath);
			if (f.isDirectory()) {
				File[] children = f.listFiles();
				if (children != null) {
					for (File child : children) {
						if (child.isDirectory()) {
							deleteDirectory(child.getPath());
						} else {
							child.delete();
						}
					}
				}
				f.delete();
			}
		} catch (Exception e) {
		}
	}
	
	private static byte[] readFileBytes(File f) {
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		byte[] buffer = null;
		try {
			fin = new FileInputStream(f);
			bin = new BufferedInputStream(fin);
			buffer = new byte[(int) f.length()];
			bin.read(buffer, 0, buffer.length);
		} catch (IOException e) {
		} finally {
			try {
				if (bin != null) {
					bin.close();
				}
				if (fin != null) {
					fin.close();
				}
			} catch (IOException e) {
			}
		}
		return buffer;
	}

	public static boolean isExistingDirectory(String directory) {
		boolean isDirectory = false;
		try {
			File f = new File(directory);
			if (f.exists() && f.isDirectory()) {
				isDirectory = true;
			}
		} catch (Exception e) {
		}
		return isDirectory;
	}
	
	/**
	 * Splits the path at its last "/" into parent and name; a path with no "/" makes substring
	 * throw, which is caught and reported as false. deleteFile splits the same way.
	 */
	public static boolean fileExists(String url) {
		boolean exists = false;
		try {
			String directory = url.substring(0, url.lastIndexOf("/"));
			String filename = url.substring(url.lastIndexOf("/")+1);
			File f = new File(directory, filename);
			exists = f.exists();
		} catch (Exception e) {
		}
		return exists;
	}
	
	public static void deleteFile(String url) {
		try {
			String directory = url.substring(0, url.lastIndexOf("/"));
			String filename = url.substring(url.lastIndexOf("/")+1);
			File f = new File(directory, filename);
			f.delete();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Strips leading zeros before parsing, so "00000240" gives 240.
	 */
	public static int parseUnpaddedInt(String s) {
    	while (s.startsWith("0") && s.length()>0) {
    		s = s.substring(1);
    	}
    	return Integer.parseInt(s);
    }

    /**
     * Takes the text after the last dot, ignoring case, and accepts "ngj" or "ngjdownload"; a name
     * with no dot is compared whole. isNgjDownloadFile accepts only the latter.
     */
    public static boolean isNgjFile(String url) {
        String ext = url.substring(url.lastIndexOf('.')+1);
        return ("ngj".equals(ext.toLowerCase()) || "ngjdownload".equals(ext.toLowerCase()));
    }

    public static boolean isNgjDownloadFile(String url) {
        String ext = url.substring(url.lastIndexOf('.')+1);
        return "ngjdownload".equals(ext.toLowerCase());
    }
}

/*
 * Lists offline content: comic folders, finished chapter archives ending in .ngj and chapters
 * still downloading ending in .ngjdownload. getView labels each row from the file name and flag,
 * then picks a cover source: series.png inside a comic folder, or a chapter's cached .png. When
 * that .png is missing, a background CoverLoadTask extracts the cover from the archive. Rows of
 * downloading chapters bind their ProgressBar to the ProgressTracker in Raltevo.hashCache and
 * attach a ChapterRefreshListener that refreshes the row when the download ends.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import java.io.File;

// This class is the adapter for list of offline comic
public final class OfflineComicAdapter extends ArrayAdapter<UrlPathParts> {
	/**
	 * Assigned by each new adapter, so every instance inflates with its own
	 * context.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Package-visible so background cover tasks can cast it to an Activity and post UI updates to
	 * it.
	 */
	Context context = null;
	private int itemLayoutRes;
	private DisplayImageOptions coverOptions;

	public OfflineComicAdapter(Context context, String path) {
		super(context, R.layout.list_item_offline);
		
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		itemLayoutRes = R.layout.list_item_offline;
		
		// Same 64 MB threshold as the series list; here only the low-memory branch uses RGB_565.
		if (Runtime.getRuntime().maxMemory() < 1024 * 1024* 64) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheInMemory(false);
			builder.cacheOnDisk(true);
			coverOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		} else {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
			coverOptions = builder.build();
		}
	}
	
	// load cover from archive
	public static Bitmap loadCoverFromArchive(UrlPathParts item) {
		// Reads the archive as a five-byte version header followed by blocks, each prefixed by an
		// eight-byte length parsed with parseUnpaddedInt; the second block, decrypted, is the
		// cover image. The bytes are written to a .png beside the chapter and to series.png, then
		// decoded. Any failure returns null, and the streams are closed either way.
		Object[] archive = null;
		byte[] bytes;
		
		try {
			archive = OfflineChapterLoader.openStreams(new File(item.directory + item.fileName));
			bytes = OfflineChapterLoader.readFromStreams(archive, 5);
			// Only the NGJV3 and NGJV4 headers are accepted; anything else jumps to the catch and
			// returns null.
			if (!(new String(bytes)).equals("NGJV3") && !(new String(bytes)).equals("NGJV4"))
				throw new Exception("Error Format !!!");
			
			// skip the first block, the second one holds the cover
			bytes = OfflineChapterLoader.readFromStreams(archive, 8);
			bytes = OfflineChapterLoader.readFromStreams(archive, OfflineChapterLoader.parseUnpaddedInt(new String(bytes)));
			
			bytes = OfflineChapterLoader.readFromStreams(archive, 8);
			bytes = OfflineChapterLoader.readFromStreams(archive, OfflineChapterLoader.parseUnpaddedInt(new String(bytes)));
			bytes = OfflineChapterLoader.decrypt(bytes);
			
			// series.png in this directory is what getView checks before starting a CoverCacheTask
			// for a chapter here.
			File comicDir = OfflineChapterLoader.createDirectory(item.directory, false);
			
			File file = OfflineChapterLoader.createFile(comicDir, item.fileName.replace(".ngj", ".png"), false);
			OfflineChapterLoader.appendBytes(file, bytes);
			
			file = OfflineChapterLoader.createFile(comicDir, "series.png", false);
			OfflineChapterLoader.appendBytes(file, bytes);
			
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} 
		catch (Exception e){			
		}
		finally {
			if (archive != null)
				OfflineChapterLoader.closeStreams(archive);
		}
		
		return null;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OfflineItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutRes, parent, false);
			holder = new OfflineItemHolder();
			holder.cover = (ImageView)convertView.findViewById(R.id.offline_item_cover);
			holder.title = (TextView)convertView.findViewById(R.id.offline_item_title);
			holder.type = (TextView)convertView.findViewById(R.id.offline_item_type);
			holder.progress = (ProgressBar)convertView.findViewById(R.id.offline_item_progress);
			convertView.setTag(holder);		
		} else {
			holder = (OfflineItemHolder)convertView.getTag();
		}
		
		UrlPathParts item = getItem(position);
		// Name suffixes decide the row kind: a trailing slash is trimmed, .ngj marks a finished
		// chapter and .ngjdownload a chapter still downloading. For example Chapter 5.ngj shows as
		// Chapter 5 with newChapter true.
		String title = item.fileName.trim();
		boolean newChapter = false;
		
		if (title.endsWith("/")) {
			title = title.substring(0, title.length() - 1);
		} else if (title.endsWith(".ngj")) {
			title = title.replace(".ngj", "");
			newChapter = true;
		} else if (title.endsWith(".ngjdownload")) {
			title = title.replace(".ngjdownload", "");
		}
		
		holder.title.setText(title);
		String type = "";
		
		// The [ .. back] entry gets no type line.
		if (title.equals("[ .. back]"))
			type = "";
		else {
			if (item.flag) {
				type = "Comic";
			} else {
				type = "Comic Chapter";
				if (item.fileName.trim().endsWith("download")) {
					// A tracker in Raltevo.hashCache under the full path means the download is
					// still running; without one the partial file is labelled corrupt.
					Object obj = Raltevo.hashCache.get(item.directory + item.fileName);
					if (obj != null)
						type += " (downloading...)";
					else
						type += " (corrupt)";
				}
			}
		}
		
		holder.type.setText(type);
		// Reset first so a recycled row does not keep the previous item's cover while the new one
		// loads.
		holder.cover.setImageResource(R.drawable.raltevo_loading_bg);
		
		if (item.flag) { // Jika dia adalah comic
			holder.progress.setVisibility(View.INVISIBLE);
			
			// Dia akan cari cover terlebih dahulu di sd
			String coverPath = item.directory + item.fileName + "/series.png";
			// Comic folders without series.png keep the loading placeholder.
			if (OfflineChapterLoader.fileExists(coverPath)) {
				ImageLoader.getInstance().displayImage("file://"+ coverPath, holder.cover, coverOptions);
			}
		} else {
			if (newChapter) { // Jika dia adalah chapter yang berakhiran .ngj
				holder.progress.setVisibility(View.INVISIBLE);
				
				// Cari cover sebagai thumbnail
				String thumbFile = item.directory + item.fileName.replace(".ngj", ".png");
				
				if (OfflineChapterLoader.fileExists(thumbFile)) {
					ImageLoader.getInstance().displayImage("file://" + thumbFile, holder.cover, coverOptions);
					
					// Cari cover untuk comic
					thumbFile = item.directory + "series.png";
					// When the chapter thumbnail exists but the directory has no series.png, a
					// background CoverCacheTask extracts the cover again to write series.png.
					if (!OfflineChapterLoader.fileExists(thumbFile)) {
						new Thread(new CoverCacheTask(this, item)).start();
					}
				} else {
					// With no cached thumbnail the archive is opened on a new thread, one per
					// bound row, and CoverLoadTask posts the bitmap back to this holder.
					new Thread(new CoverLoadTask(this, item, holder)).start();
				}			
			} else { // Dia adalah file .ngjdownload
				String id = item.directory + item.fileName;
				holder.progress.setVisibility(View.VISIBLE);
				
				Object obj = Raltevo.hashCache.get(id);
				if (obj != null) {
					// Rebinds the tracker to whichever ProgressBar currently shows this item,
					// since rows are recycled, and restores its current progress.
					ProgressTracker tracker = (ProgressTracker)obj;					
					ProgressBar pb = holder.progress;
					
					if (tracker.progressBar != null)
						tracker.progressBar = null;
					
					tracker.progressBar = pb;
					tracker.progressBar.setProgress(tracker.progress);
					// When the download completes, ChapterRefreshListener renames the item to .ngj
					// and reinserts it, so the next getView treats it as a finished chapter.
					tracker.completionListener = new ChapterRefreshListener(this, item);
				}
			}
		}
		
		return convertView;
	}
}

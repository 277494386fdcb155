/*
 * Called when a chapter download completes; renames the item from .ngjdownload to .ngj and
 * reinserts it at its old list position so its row redraws as a finished chapter.
 */
package unnamed;

final class ChapterRefreshListener implements ProgressCompleteListener {
	 private UrlPathParts item;

	private OfflineComicAdapter mainAdapter;

	ChapterRefreshListener(OfflineComicAdapter mainAdapter, UrlPathParts item) {
		 this.mainAdapter = mainAdapter;
		 this.item = item;
	}

	@Override
	public final void onComplete() {
		 if ((this.item == null) || (this.item.flag)) {
			 return;
		 }
		 
		 this.item.fileName = this.item.fileName.replace(".ngjdownload", ".ngj");
		 int pos = this.mainAdapter.getPosition(this.item);
		 this.mainAdapter.remove(this.item);
		 
		 // Removing first shrinks the count, so an item that was last falls through to add, which
		 // puts it back at the end.
		 if ((pos >= 0) && (pos < this.mainAdapter.getCount()))
			 this.mainAdapter.insert(this.item, pos);
		 else
			 this.mainAdapter.add(this.item);
		 
		 this.mainAdapter.notifyDataSetChanged();
	}
}

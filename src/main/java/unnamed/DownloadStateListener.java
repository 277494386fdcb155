/*
 * Three callbacks for the download states ready, complete and failed.
 */
package unnamed;

public interface DownloadStateListener 
{
	public void onReady();
	public void onComplete();
	public void onFail();
}

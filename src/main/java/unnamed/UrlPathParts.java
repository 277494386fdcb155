/*
 * Splits a path at its last slash: "a/b/c.jpg" gives directory "a/b/" and file name "c.jpg", and a
 * path without a slash gives two empty strings.
 */
package unnamed;

public final class UrlPathParts {
	public String directory;
	public String fileName;
	public boolean flag;

	public UrlPathParts(String comicPage) {
		int i = comicPage.lastIndexOf('/');
		if( i == -1 )
		{
			this.directory = "";
			this.fileName = "";
		}
		else
		{
			this.directory = comicPage.substring(0, i + 1);
			this.fileName = comicPage.substring(i + 1);
		}
		
	}
}

package unnamed;

/**
 * One drawer row: a FontAwesome glyph, a title, and whether a line is drawn under it.
 */
public final class NavDrawerItem {
	public String icon;
	public String title;
	public boolean underlined;
}

/*
 * Data holder for one shop theme: background drawable, font file name, label, price, text color
 * and board color, plus the fragment that created it.
 */
package unnamed;

/**
 * Data for one shop theme.
 */
class ThemeItem {
	public ThemeItem(ThemesFragment themesFragment, int drawableId, String fileName, String label, int price,
			int textColor, int boardColor) {
		owner = themesFragment;
		this.drawableId = drawableId;
		color = boardColor;
		this.textColor = textColor;
		this.fileName = fileName;
		this.label = label;
		this.price = price;
	}
	public int drawableId;
	public int color;
	public String fileName;
	public int textColor;
	public int price;
	public String label;
	final ThemesFragment owner;
}

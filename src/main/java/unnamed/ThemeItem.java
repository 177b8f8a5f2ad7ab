package unnamed;

/**
 * Data for one shop theme. Constructor parameter names differ from what they hold; go by the
 * assignments.
 */
class ThemeItem {
	public ThemeItem(ThemesFragment themesFragment, int chalkboard, String chalkdust, String chalkboardtheme, int price,
			int textColor, int boardColor) {
		owner = themesFragment;
		drawableId = chalkboard;
		color = boardColor;
		this.textColor = textColor;
		fileName = chalkdust;
		label = chalkboardtheme;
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

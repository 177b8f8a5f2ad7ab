// Stand-in for the ad network's placement id; there is only the default one.
package unnamed;

public class AdSource {
	public int getValue() {
		return 0;
	}
}

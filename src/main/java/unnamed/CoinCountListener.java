/*
 * Declares a one-method callback that receives an integer coin total.
 */
package unnamed;

/**
 * Told the new coin total after a purchase.
 */
public interface CoinCountListener {
	public void setCoins(int coins);
}

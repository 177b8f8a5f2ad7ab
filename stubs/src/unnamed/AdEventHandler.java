// Stand-in for the ad network's callback interface that NoOpAdHandler implements.
package unnamed;

public interface AdEventHandler {
	boolean onAdEvent(int eventType);

	void onAdClosed();

	void onAdLoaded();
}

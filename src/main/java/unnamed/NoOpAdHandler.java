/*
 * Fills AdEventHandler with empty callbacks, and onAdEvent returns false for every event type.
 */
package unnamed;

public class NoOpAdHandler implements AdEventHandler {

    @Override
    public boolean onAdEvent(int eventType) {
        return false;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

}

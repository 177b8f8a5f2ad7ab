/*
 * Chrome client for an offerwall handler's web view. Once page progress passes 20 it hides the
 * handler's loading view and dismisses its progress dialog. It also answers script alerts at once
 * without showing them.
 */
package unnamed;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    /**
     * Offerwall handler owning the loading view and the progress dialog.
     */
    final OfferwallAdHandler host;

    ProgressChromeClient(OfferwallAdHandler handler) {
        this.host = handler;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {

        // The test is strict: progress 21 or more hides the view, while exactly 20 leaves it
        // visible.
        if (newProgress > 20 && this.host.loadingView.getVisibility() != View.GONE) {
            this.host.loadingView.setVisibility(View.GONE);
        }
        if(newProgress > 20 && this.host.progressDialog.isShowing() && this.host.progressDialog != null && this.host.progressDialog.isShowing()) {
        	// Any exception from dismiss is caught and dropped, so the superclass call below still
        	// runs.
        	try {
            this.host.progressDialog.dismiss();
        	} catch (Exception e) {
        		
        	}
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        // Confirming and returning true tells the WebView the alert is handled, so no dialog shows
        // and page script goes on.
        result.confirm();
        return true;
    }
    
}

/*
 * Sherlock fragment that declares nothing beyond its base class.
 */
package unnamed;

import com.actionbarsherlock.app.SherlockFragment;

public class ColorsFragment extends SherlockFragment {
}

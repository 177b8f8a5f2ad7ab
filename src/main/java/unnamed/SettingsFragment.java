/*
 * Preference screen fragment, for API 11 and up, whose preferences are inflated on creation from
 * the resource id QuickPrefsActivity.getPreferencesResId returns.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.RenleNia.wordhelper.QuickPrefsActivity;

@TargetApi(11)
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(QuickPrefsActivity.getPreferencesResId());

    }

}

/*
 * Dialog button listener that just cancels the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			dialog.cancel(); 
		}

	}

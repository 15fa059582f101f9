/* Stand-in for androidx.appcompat's AppCompatDialog (Google's Maven only): a plain platform dialog. */
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}

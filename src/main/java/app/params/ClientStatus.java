package app.params;

import android.content.Context;

/**
 * Every check takes the caller's Context rather than holding one.
 */
public interface ClientStatus {
    public String getDeviceId(Context context) ;
    public boolean isAvailable(Context context);
    public boolean isEnabled(Context context);
}

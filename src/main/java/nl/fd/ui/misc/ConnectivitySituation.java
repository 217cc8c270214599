/*
 * Observable holder of a connected flag that starts as true; changing it through setConnected
 * notifies data-binding observers with a fixed property id, so bound views re-read the value.
 */
package nl.fd.ui.misc;

import androidx.databinding.BaseObservable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ConnectivitySituation extends BaseObservable {
    private boolean connected = true;

    public void setConnected(boolean connected) {
        this.connected = connected;
        notifyPropertyChanged(11);
    }

    public static class ConnectivityException extends RuntimeException {
    }
}

// Stand-in for Tapjoy's TJConnectListener: the result of Tapjoy.connect, empty by default.
package com.tapjoy;

public abstract class TJConnectListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailure() {
    }
}

/*
 * Its constructor takes a Bundle and ignores it; the class keeps no state.
 */
package com.ralnedor.pms.event;

import android.os.Bundle;

public class BundleReceiver {


    public BundleReceiver(Bundle bundle) {
    }

}

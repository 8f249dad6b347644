// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location, a device service not served by
// any registry): receives each fix a LocationClient makes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

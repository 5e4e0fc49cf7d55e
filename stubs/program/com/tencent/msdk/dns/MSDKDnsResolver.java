// Stand-in for Tencent HttpDNS (com.tencent.msdk.dns): the resolver the app initialises once. It
// looks nothing up (no pre-lookup of the configured domains); the app's connections resolve names
// through the system.
package com.tencent.msdk.dns;

import android.content.Context;

public final class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private MSDKDnsResolver() {
    }

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }
}

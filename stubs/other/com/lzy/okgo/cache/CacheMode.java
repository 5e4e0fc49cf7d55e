// Stand-in for OkGo (com.lzy.okgo, not served by any registry): how a request uses the response cache.
// Only NO_CACHE is used: every request goes to the network and nothing is stored.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

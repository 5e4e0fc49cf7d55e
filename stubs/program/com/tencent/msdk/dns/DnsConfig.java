// Stand-in for Tencent HttpDNS (com.tencent.msdk.dns): the resolver's settings. Nothing is looked up
// here (names resolve through the system as usual), so the settings are not kept.
package com.tencent.msdk.dns;

public final class DnsConfig {

    private DnsConfig() {
    }

    public static final class Builder {

        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}

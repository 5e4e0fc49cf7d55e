// Backend stand-in (see StandInServer): the cicc-server/ area of base/HttpClient.kt (CPCN payments).
// The program's start calls none of it yet. Its payments answer unpaid unless a test marks the
// order paid (markPaid).
package musicbee.standin;

import java.util.HashSet;
import java.util.Set;

public final class CiccServer extends Area {

    private final Set<String> paidOrders = new HashSet<>();

    CiccServer(StandInServer server) {
        super("cicc-server/", server);
    }

    /** For tests: the order with this number counts as paid from now on. */
    public synchronized void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    synchronized boolean isPaid(String orderNo) {
        return paidOrders.contains(orderNo);
    }
}

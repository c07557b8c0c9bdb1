package support;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.ConvData;

import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;
import in.calteria.revampedorderlisting.data.remote.ListingLocation;
import in.calteria.revampedorderlisting.data.remote.PaymentInvoice;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/** An order with its partner chat, stored in the app's order table as the order sync stores one. */
public final class Orders {
    private Orders() {
    }

    public static OrderListing delivered(String taskId, String convId) {
        return stored(taskId, convId, "COMPLETED");
    }

    /** An order in the given state whose partner chat takes free text; a completed one awaits its rating for a day. */
    public static OrderListing stored(String taskId, String convId, String state) {
        ConvData chat = new ConvData("conversations/" + convId, 0L, "", "", true, false, true, true, false, convId,
                null, null, 0, false);
        OrderListing order = new OrderListing(taskId, null, "Groceries", System.currentTimeMillis(),
                Collections.singletonList(new ListingLocation("12 Lake Road", "Fresh Mart", "12.9716", "77.5946")),
                Collections.singletonList(new ListingLocation("4 Hill Street", "Home", "12.9352", "77.6245")),
                "BUY", "GROCERY", false, state, "ORDER_DETAILS", null, null, 3, "PAID",
                new PaymentInvoice("PAID", null, 120f, null), convId, 0, null, null, chat, false, null,
                "COMPLETED".equals(state) ? System.currentTimeMillis() + 86_400_000L : null,
                null, false, null, 1, "groceries", null, null, false);
        new OrderLocalDSImpl(CalteriaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).orderDao())
                .saveOrder(order).subscribeOn(Schedulers.io()).blockingGet();
        return order;
    }

    /** A message of the order's partner, of the given type, as it stands in the conversation in Firebase. */
    public static Map<String, Object> partnerMessage(String type, String content) {
        Map<String, Object> message = new HashMap<>();
        message.put("content", content);
        message.put("type", type);
        message.put("mid", UUID.randomUUID().toString());
        message.put("timestamp", System.currentTimeMillis());
        message.put("server_timestamp", System.currentTimeMillis());
        message.put("sender", Map.of("id", "p-7", "name", "Ravi"));
        return message;
    }
}

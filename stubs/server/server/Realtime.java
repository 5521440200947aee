/* Stand-in of the game's realtime server: the support chat over socket.io (netty-socketio), on its own
 * free port of 127.0.0.1. A client joins with its session token; it lists, opens and writes to its
 * support tickets, and gets the support's answers (answer(), which a test calls as the support agent)
 * as support_ticket_answer and support_ticket_notification events. The tickets live in
 * GameServers.tickets; the socket server starts with the first GameServers.start() and stays up. */
package server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public final class Realtime {
    /** Ticket statuses (the app's question status, 0-based). */
    public static final int OPEN = 0, REVIEW = 1, ANSWERED = 2, CLOSED = 3;

    private static SocketIOServer server;
    /** "http://127.0.0.1:PORT" once started. */
    public static String url;

    private Realtime() {}

    /** One event of a signed-in client: the client, its account id, the event's data and the ack. */
    private interface Event {
        void on(SocketIOClient client, int account, Map<String, Object> data, AckRequest ack);
    }

    static synchronized void start() throws IOException {
        if (server != null) return;
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        // The account's room gets its answers
        on("join", (client, account, data, ack) -> client.joinRoom(room(account)));
        on("support_tickets", (client, account, data, ack) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ticket : GameServers.tickets.values()) {
                if ((int) ticket.get("account") == account) list.add(0, summary(ticket));
            }
            ack.sendAckData(new Object[]{list});
        });
        on("support_ticket_add", (client, account, data, ack) -> {
            String question = (String) data.get("question");
            if (question == null || question.isEmpty()) throw new IllegalArgumentException("question");
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("id", GameServers.nextId++);
            ticket.put("account", account);
            ticket.put("server", ((Number) data.get("server")).intValue());
            ticket.put("user_name", data.get("user_name"));
            ticket.put("device", data.get("device"));
            ticket.put("client_version", data.get("client_version"));
            ticket.put("status", OPEN);
            ticket.put("messages", new ArrayList<Map<String, Object>>());
            addMessage(ticket, question, "USER");
            GameServers.tickets.put((Integer) ticket.get("id"), ticket);
            ack.sendAckData(Map.of("id", ticket.get("id")));
        });
        on("support_ticket_message_all", (client, account, data, ack) ->
                ack.sendAckData(new Object[]{ticket(account, data).get("messages")}));
        on("support_ticket_message", (client, account, data, ack) -> {
            Map<String, Object> ticket = ticket(account, data);
            ticket.put("status", REVIEW);
            ack.sendAckData(addMessage(ticket, (String) data.get("message"), "USER"));
        });
        server.start();
        url = "http://127.0.0.1:" + port;
    }

    /** The support agent answers a ticket: its owner gets the answer and a notification of it. */
    public static void answer(int ticketId, String text) {
        Map<String, Object> message;
        int account;
        synchronized (GameServers.class) {
            Map<String, Object> ticket = GameServers.tickets.get(ticketId);
            ticket.put("status", ANSWERED);
            message = addMessage(ticket, text, "SUPPORT");
            account = (int) ticket.get("account");
        }
        server.getRoomOperations(room(account)).sendEvent("support_ticket_answer", message);
        server.getRoomOperations(room(account)).sendEvent("support_ticket_notification", ticketId);
    }

    /** Listens to an event of a signed-in client; the event and its data go to the request log. */
    private static void on(String event, Event handler) {
        server.addEventListener(event, Map.class, (DataListener<Map>) (client, data, ack) -> {
            GameServers.record(new GameServers.Call("EMIT", event, new JSONObject(data)));
            synchronized (GameServers.class) {
                Integer account = Tokens.verify((String) data.get("token"), false);
                if (account == null || !GameServers.accounts.containsKey(account)) {
                    ack.sendAckData(Map.of("error", "token"));
                    return;
                }
                handler.on(client, account, data, ack);
            }
        });
    }

    /** The account's ticket the data names. */
    private static Map<String, Object> ticket(int account, Map<String, Object> data) {
        Map<String, Object> ticket = GameServers.tickets.get(((Number) data.get("ticket_id")).intValue());
        if (ticket == null || (int) ticket.get("account") != account) throw new IllegalArgumentException("ticket_id");
        return ticket;
    }

    private static Map<String, Object> summary(Map<String, Object> ticket) {
        Map<String, Object> summary = new LinkedHashMap<>();
        for (String key : new String[]{"id", "server", "user_name", "updatedAt", "status"}) summary.put(key, ticket.get(key));
        return summary;
    }

    private static Map<String, Object> addMessage(Map<String, Object> ticket, String text, String type) {
        Date now = new Date();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message", text);
        message.put("date", new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss", Locale.ROOT).format(now));
        message.put("type", type);
        ((List<Map<String, Object>>) ticket.get("messages")).add(message);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        ticket.put("updatedAt", iso.format(now));
        return message;
    }

    private static String room(int account) {
        return "account-" + account;
    }
}

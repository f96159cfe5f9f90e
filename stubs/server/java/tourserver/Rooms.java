/*
 * The group-tour socket.io server the app's socket client (socket.io-client 0.6.0) talks to,
 * standing in for the tour backend's own, which cannot be reached here. Runs on netty-socketio.
 * A host makes a room, users near the tour find and join it, the host's start and player actions
 * reach everyone else in the room, and closing the room or removing a user tells the others.
 */
package tourserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Rooms {

    static final class Member {
        UUID session;
        String userId, userName, role;
    }

    static final class Room {
        String id, tourId, tourName, createdBy, tenantId;
        double lat, lng;
        boolean started;
        UUID host;
        final Map<UUID, Member> members = new LinkedHashMap<>();
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final SocketIOServer server;
    private final Api api;
    private int nextRoom = 1;

    Rooms(String host, int port, Api api) {
        this.api = api;
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        // a run right after another finds the last run's closed connections still on the port
        config.getSocketConfig().setReuseAddress(true);
        // long polling only: now and then a client's websocket upgrade does not finish, and this
        // server closes an upgrade left unfinished after 10 s, which drops the client (its emits
        // are lost) and ends the rooms it hosts
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addEventListener("make_room", Map.class, (client, data, ack) -> makeRoom(client, data));
        server.addEventListener("find_user", Map.class, (client, data, ack) -> findRooms(client, data));
        server.addEventListener("join_room", Map.class, (client, data, ack) -> join(client, data));
        server.addEventListener("start_tour", Map.class, (client, data, ack) -> startTour(client, data));
        server.addEventListener("player_action", Map.class, (client, data, ack) -> playerAction(client, data));
        server.addEventListener("room_close", Map.class, (client, data, ack) -> close(client, str(data, "room_id")));
        server.addEventListener("remove_user", Map.class, (client, data, ack) -> remove(client, data));
        server.addEventListener("disconnect_user", Map.class, (client, data, ack) -> leave(client, str(data, "room_id")));
        server.addDisconnectListener(this::disconnected);
    }

    void start() {
        server.start();
    }

    private static String str(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Map<?, ?> data, String key) {
        try {
            return Double.parseDouble(str(data, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (message != null) {
            m.put("message", message);
        }
        return m;
    }

    private synchronized void makeRoom(SocketIOClient client, Map<?, ?> data) {
        if (str(data, "tour_id").isEmpty() || str(data, "user_id").isEmpty()) {
            client.sendEvent("room_created", status("failure", "Tour and user are required."));
            return;
        }
        Room room = new Room();
        room.id = String.valueOf(nextRoom++);
        room.tourId = str(data, "tour_id");
        room.tourName = str(data, "tour_name");
        room.createdBy = str(data, "created_by");
        room.tenantId = str(data, "tenant_id");
        room.lat = num(data, "lat");
        room.lng = num(data, "lng");
        room.host = client.getSessionId();
        Member host = new Member();
        host.session = client.getSessionId();
        host.userId = str(data, "user_id");
        host.userName = room.createdBy;
        host.role = "Host";
        room.members.put(host.session, host);
        rooms.put(room.id, room);
        client.joinRoom(room.id);
        Map<String, Object> reply = status("success", null);
        reply.put("room_id", room.id);
        client.sendEvent("room_created", reply);
        System.out.println("Room " + room.id + " made for tour " + room.tourId + " by " + room.createdBy);
    }

    /** Open rooms of the tour the user asks about, nearest first. */
    private synchronized void findRooms(SocketIOClient client, Map<?, ?> data) {
        String tourId = str(data, "tour_id"), userId = str(data, "user_id");
        double lat = num(data, "lat"), lng = num(data, "lng");
        List<Room> found = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.tourId.equals(tourId) && !r.started && r.host != null) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Room r : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("room_id", r.id);
            m.put("tour_id", r.tourId);
            m.put("tour_name", r.tourName);
            m.put("created_by", r.createdBy);
            m.put("invited", api.invited(userId, r.id));
            list.add(m);
        }
        Map<String, Object> reply = status("success", null);
        reply.put("data", list);
        client.sendEvent("find_user", reply);
    }

    private static double distance(Room r, double lat, double lng) {
        if (Double.isNaN(r.lat) || Double.isNaN(r.lng) || Double.isNaN(lat) || Double.isNaN(lng)) {
            return Double.MAX_VALUE;
        }
        return Directions.haversine(r.lat, r.lng, lat, lng);
    }

    private synchronized void join(SocketIOClient client, Map<?, ?> data) {
        Room room = rooms.get(str(data, "room_id"));
        if (room == null) {
            client.sendEvent("greeting", status("failure", "This group tour has ended."));
            return;
        } else if (room.started) {
            client.sendEvent("greeting", status("failure", "This group tour has already started."));
            return;
        }
        room.members.values().removeIf(m -> m.userId.equals(str(data, "user_id")) && !m.session.equals(room.host));
        Member m = new Member();
        m.session = client.getSessionId();
        m.userId = str(data, "user_id");
        m.userName = str(data, "user_name");
        m.role = "User";
        room.members.put(m.session, m);
        client.joinRoom(room.id);
        Map<String, Object> reply = status("success", "You have joined " + room.createdBy + "'s group.");
        reply.put("room_id", room.id);
        client.sendEvent("greeting", reply);
        sendUserList(room);
    }

    /** The joined users (not the host) to everyone in the room. */
    private void sendUserList(Room room) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : room.members.values()) {
            if (!m.session.equals(room.host)) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("user_id", m.userId);
                u.put("user_name", m.userName);
                u.put("user_role", m.role);
                list.add(u);
            }
        }
        Map<String, Object> reply = status("success", null);
        reply.put("room_id", room.id);
        reply.put("data", list);
        server.getRoomOperations(room.id).sendEvent("user_list", reply);
    }

    private Room hostedBy(SocketIOClient client, String roomId) {
        Room room = rooms.get(roomId);
        return room != null && client.getSessionId().equals(room.host) ? room : null;
    }

    private synchronized void startTour(SocketIOClient client, Map<?, ?> data) {
        Room room = hostedBy(client, str(data, "room_id"));
        if (room == null) {
            return;
        }
        room.started = true;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : data.entrySet()) {
            out.put(String.valueOf(e.getKey()), e.getValue());
        }
        out.put("status", "success");
        server.getRoomOperations(room.id).sendEvent("tour_started", client, out);
    }

    private synchronized void playerAction(SocketIOClient client, Map<?, ?> data) {
        Room room = rooms.get(str(data, "room_id"));
        if (room != null && room.members.containsKey(client.getSessionId())) {
            server.getRoomOperations(room.id).sendEvent("player_action", client, data);
        }
    }

    private synchronized void close(SocketIOClient client, String roomId) {
        Room room = hostedBy(client, roomId);
        if (room == null) {
            return;
        }
        server.getRoomOperations(room.id).sendEvent("room_close_ack", client, status("success", "The host has ended the group tour."));
        end(room);
    }

    private void end(Room room) {
        for (UUID session : room.members.keySet()) {
            SocketIOClient c = server.getClient(session);
            if (c != null) {
                c.leaveRoom(room.id);
            }
        }
        rooms.remove(room.id);
        System.out.println("Room " + room.id + " closed");
    }

    private synchronized void remove(SocketIOClient client, Map<?, ?> data) {
        Room room = hostedBy(client, str(data, "room_id"));
        if (room == null) {
            return;
        }
        String userId = str(data, "user_id");
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("room_id", room.id);
        notice.put("user_id", userId);
        server.getRoomOperations(room.id).sendEvent("remove_user", notice);
        for (Member m : new ArrayList<>(room.members.values())) {
            if (m.userId.equals(userId) && !m.session.equals(room.host)) {
                room.members.remove(m.session);
                SocketIOClient c = server.getClient(m.session);
                if (c != null) {
                    c.leaveRoom(room.id);
                }
            }
        }
        sendUserList(room);
    }

    private synchronized void leave(SocketIOClient client, String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        if (client.getSessionId().equals(room.host)) {
            close(client, roomId);
            return;
        }
        if (room.members.remove(client.getSessionId()) != null) {
            client.leaveRoom(room.id);
            sendUserList(room);
        }
    }

    /** A lost host ends its rooms; a lost user leaves them. */
    private synchronized void disconnected(SocketIOClient client) {
        for (Room room : new ArrayList<>(rooms.values())) {
            if (room.members.containsKey(client.getSessionId())) {
                leave(client, room.id);
            }
        }
    }
}

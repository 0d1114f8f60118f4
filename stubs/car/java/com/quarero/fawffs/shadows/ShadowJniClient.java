// Stands in for the device's native library libVelsabex_TSP, the body of com.velsabex.tsp.JniClient's
// native methods, which cannot load here. A Robolectric shadow, named in robolectric.properties for
// every run: that also has Robolectric instrument JniClient, which turns its System.loadLibrary into
// a no-op. Each answer is computed from the arguments and the share ticket set; the frames are the
// protocol the stand-in car module (CarModule) speaks:
//   SetShareTicket(ticket)  the ticket the car server issues (Base64 JSON with the car's ble_ssid and
//                           ble_pass): {"result":true,...} once it reads, else {"result":false,"msg":...}
//   GetBLEInfo()            {"result":true,"data":"{\"ble_ssid\":...,\"ble_pass\":...}"} of that ticket
//   ProtocolEncode(type)    the frame of a request: 1 start, 2 stop, 3 lock, 4 unlock, 5 find the car
//                           (horn), 6 flash, 7 handshake (carries the ticket's ble_pass), 8 read status
//   BuildResponse(n)        the acknowledgement of the car's message number n
// Frame: "RG,<length of the rest>,<kind>,<number>,<ack wanted>,<Base64 payload>,<CRC16 of the four
// fields before it>". Payload bytes: 'V', 'X', ack wanted (1/0), number, kind, 0, 0, topic (1
// authentication, 8 car status), result (5 ok), then the body.
package com.quarero.fawffs.shadows;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsabex.tsp.JniClient;
import com.velsabex.utils.CRC16Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(value = JniClient.class, isInAndroidSdk = false)
public class ShadowJniClient {

    public static final int HANDSHAKE = 7, STATUS = 8, ACK = 9;

    private static JsonObject ticket;
    private static int number;

    /** Forgets the ticket and the numbering, as a new process would. */
    public static void reset() {
        ticket = null;
        number = 0;
    }

    @Implementation
    protected static String SetShareTicket(String input) {
        JsonObject answer = new JsonObject();
        try {
            JsonObject read = new JsonParser().parse(new String(Base64.decode(input, Base64.DEFAULT), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!read.has("ble_ssid") || !read.has("ble_pass")) throw new IllegalArgumentException("no car in the ticket");
            ticket = read;
            answer.addProperty("result", true);
            answer.addProperty("msg", "ok");
        } catch (RuntimeException e) {
            answer.addProperty("result", false);
            answer.addProperty("msg", "授权码无效");
        }
        return answer.toString();
    }

    @Implementation
    protected static String GetBLEInfo() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", ticket != null);
        if (ticket == null) {
            answer.addProperty("msg", "未设置授权码");
        } else {
            JsonObject info = new JsonObject();
            info.add("ble_ssid", ticket.get("ble_ssid"));
            info.add("ble_pass", ticket.get("ble_pass"));
            answer.addProperty("data", info.toString());
        }
        return answer.toString();
    }

    @Implementation
    protected static synchronized String ProtocolEncode(int type) {
        byte[] body = type == HANDSHAKE && ticket != null
                ? ticket.get("ble_pass").getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        return frame(payload(true, ++number, type, 0, 0, body));
    }

    @Implementation
    protected static String BuildResponse(int length) {
        return frame(payload(false, length, ACK, 0, 0, new byte[0]));
    }

    /** The payload bytes of a message. */
    public static byte[] payload(boolean ackWanted, int number, int kind, int topic, int result, byte[] body) {
        byte[] bytes = new byte[9 + body.length];
        byte[] head = {'V', 'X', (byte) (ackWanted ? 1 : 0), (byte) number, (byte) kind, 0, 0, (byte) topic, (byte) result};
        System.arraycopy(head, 0, bytes, 0, head.length);
        System.arraycopy(body, 0, bytes, head.length, body.length);
        return bytes;
    }

    /** The frame carrying a payload. */
    public static String frame(byte[] payload) {
        String fields = String.format("%d,%d,%d,%s", payload[4], payload[3] & 0xFF, payload[2],
                Base64.encodeToString(payload, Base64.NO_WRAP));
        String rest = fields + "," + CRC16Util.crc(fields.getBytes(StandardCharsets.UTF_8));
        return "RG," + rest.length() + "," + rest;
    }

    /** The length of the frame that starts the text, or -1 while its header is incomplete. */
    public static int frameLength(String text) {
        int comma = text.indexOf(',', 3);
        return text.startsWith("RG,") && comma > 0 ? comma + 1 + Integer.parseInt(text.substring(3, comma)) : -1;
    }

    /** The payload of a whole frame, or null when its check sum does not match. */
    public static byte[] payloadOf(String frame) {
        String[] parts = frame.split(",");
        String fields = String.join(",", parts[2], parts[3], parts[4], parts[5]);
        if (CRC16Util.crc(fields.getBytes(StandardCharsets.UTF_8)) != Integer.parseInt(parts[6])) return null;
        return Base64.decode(parts[5], Base64.DEFAULT);
    }
}

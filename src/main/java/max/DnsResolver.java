/*
 * Sends a DNS query to one server and wraps the reply with that server's address. query tries UDP
 * first. If that throws an IOException or the reply is marked truncated, it retries over TCP,
 * where the message and reply each carry a two-byte length prefix. Both transports use 5000 ms
 * timeouts, reject a reply whose id differs from the query's, and close their socket whether they
 * succeed or throw. Exceptions from both attempts are collected together and passed to
 * MultipleIoException.throwIfRequired.
 */
package max;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.minidns.dnsmessage.DnsMessage;

public final class DnsResolver extends DnsDataSourceBase {
    public static final Logger LOG = Logger.getLogger(DnsResolver.class.getName());

    public static DnsMessage queryUdp(DnsMessage message, InetAddress inetAddress, int port) throws IOException {
        byte[] bytes = message.toBytes();
        DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, port);
        // The receive buffer holds 1024 bytes, and a longer datagram is cut to that length.
        byte[] buffer = new byte[1024];
        DatagramSocket datagramSocket = null;
        DnsMessage response;
        try {
            datagramSocket = new DatagramSocket();
            // receive waits at most 5000 ms and then throws SocketTimeoutException, an
            // IOException, which sends query to the TCP path.
            datagramSocket.setSoTimeout(5000);
            datagramSocket.send(datagramPacket);
            DatagramPacket datagramPacket2 = new DatagramPacket(buffer, 1024);
            datagramSocket.receive(datagramPacket2);
            response = new DnsMessage(datagramPacket2.getData());
            // A reply whose id differs from the query id is rejected with an IdMismatch exception.
            if (response.id != message.id) {
                throw new org.torvavo.TorvaVoException.IdMismatch(message, response);
            }
        } catch (Throwable th) {
            if (datagramSocket != null) {
                datagramSocket.close();
            }
            throw th;
        }
        datagramSocket.close();
        return response;
    }

    // Tries UDP first and falls back to TCP when UDP fails or the answer is truncated
    public final ResolvedHost query(DnsMessage message, InetAddress inetAddress, int port) {
        // Collects at most two IOExceptions, one for each transport.
        ArrayList arrayList = new ArrayList(2);
        DnsMessage response;
        try {
            response = queryUdp(message, inetAddress, port);
        } catch (IOException e) {
            arrayList.add(e);
            response = null;
        }
        ResolvedHost resolvedHost;
        // A truncated UDP reply holds only part of the answer, so it is treated like a failure and
        // TCP is tried.
        if (response != null && !response.truncated) {
            resolvedHost = new ResolvedHost(response, inetAddress);
        } else {
            // When UDP threw, the reason logged is that exception, which is then the only list
            // entry.
            Object reason = response != null ? "response is truncated" : arrayList.get(0);
            LOG.log(Level.FINE, "Fallback to TCP because {0}", new Object[]{reason});
            try {
                response = queryTcp(message, inetAddress, port);
            } catch (IOException e2) {
                arrayList.add(e2);
                // The collected UDP and TCP exceptions are handed on together.
                MultipleIoException.throwIfRequired(arrayList);
            }
            resolvedHost = new ResolvedHost(response, inetAddress);
        }
        return resolvedHost;
    }

    public static DnsMessage queryTcp(DnsMessage message, InetAddress inetAddress, int port) throws IOException {
        Socket socket = null;
        DnsMessage response;
        try {
            socket = new Socket();
            // Both the connect and each later read are bounded by 5000 ms.
            socket.connect(new InetSocketAddress(inetAddress, port), 5000);
            socket.setSoTimeout(5000);
            DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
            byte[] bytes = message.toBytes();
            DataOutputStream dataOutputStream2 = new DataOutputStream(dataOutputStream);
            // Writes the message length as a 16-bit big-endian prefix before the message bytes.
            dataOutputStream2.writeShort(bytes.length);
            dataOutputStream2.write(bytes);
            dataOutputStream.flush();
            DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
            // Reads the reply length as unsigned, so 0 to 65535, then loops because read may
            // return fewer bytes than requested.
            int readUnsignedShort = dataInputStream.readUnsignedShort();
            byte[] data = new byte[readUnsignedShort];
            for (int offset = 0; offset < readUnsignedShort; ) {
                int read = dataInputStream.read(data, offset, readUnsignedShort - offset);
                // A negative read means the stream ended before the announced length arrived.
                if (read < 0) {
                    throw new IOException("Connection closed before the full reply was received");
                }
                offset += read;
            }
            response = new DnsMessage(data);
            if (response.id != message.id) {
                throw new org.torvavo.TorvaVoException.IdMismatch(message, response);
            }
        } catch (Throwable th) {
            if (socket != null) {
                socket.close();
            }
            throw th;
        }
        socket.close();
        return response;
    }
}

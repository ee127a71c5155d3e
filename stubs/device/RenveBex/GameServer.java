// Stand-in for the game's server (SocketNetwork's BP_IP/BP_PORT), which can't be had here. It
// listens on a loopback port, one daemon thread a client, and speaks the protocol as the client
// does (header: length, 0, message id, 0), knowing each player by the connect packet's device-id
// field: a nickname on connect (from the hub uid), a notice text, the player's queued presents
// then "none", rankings computed from the scores sent (players by score, nations by the points
// sent under their language), a backup stored whole from its chunks and sent back in chunks,
// deleted on request, and an ERROR reply to anything else.
// Alone: java stubs/device/RenveBex/GameServer.java [port]
package RenveBex;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	static class Player {
		String nick, nation;
		int score = -1, points;
		byte[] save;
		ArrayDeque<int[]> presents = new ArrayDeque<>();
	}

	public String notice = "Stand-in server: welcome!";
	final Map<String, Player> players = new HashMap<>();
	final ServerSocket socket;
	int keys;

	/** Listens on 127.0.0.1 at the port (0: a free one). */
	public GameServer(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			try {
				while(true) {
					Socket c = socket.accept();
					daemon(() -> serve(c));
				}
			} catch(IOException e) {
				// closed
			}
		});
	}

	public static void main(String[] args) throws Exception {
		GameServer s = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 39000);
		System.out.println("game server stand-in on 127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Queues count of present id for the player with this device id. */
	public synchronized void present(String device, int id, int count) {
		player(device).presents.add(new int[] {++keys, id, count});
	}

	/** The backup held for this device id, or null. */
	public synchronized byte[] save(String device) {
		return player(device).save;
	}

	/** Forgets every player. */
	public synchronized void clear() {
		players.clear();
	}

	Player player(String device) {
		return players.computeIfAbsent(device, k -> new Player());
	}

	static String text(byte[] m, int at, int n) {
		return new String(m, at, n).trim();
	}

	static byte[] pad(String s, int n) {
		return Arrays.copyOf(s.getBytes(), n);
	}

	void serve(Socket c) {
		Player p = null;
		ByteArrayOutputStream up = new ByteArrayOutputStream();
		int down = 0;
		try(c) {
			DataInputStream in = new DataInputStream(c.getInputStream());
			while(true) {
				byte[] m = new byte[in.readUnsignedShort()];
				in.readFully(m, 2, m.length - 2);
				ByteBuffer b = ByteBuffer.wrap(m), r = ByteBuffer.allocate(4096);
				r.position(5);
				int id = p == null && m[3] != 0 ? -1 : m[3];
				synchronized(this) {
					switch(id) {
					case 0: // connect: device id and language after the app id and three fields
						int at = 7 + m[6];
						p = player(text(m, at + 70, 50));
						p.nation = text(m, at + 120, 10);
						String uid = "" + b.getLong(at + 131);
						p.nick = "Player" + uid.substring(Math.max(0, uid.length() - 4));
						r.position(4);
						r.put((byte)0).put(pad(p.nick, 50));
						break;
					case 50:
						byte[] t = notice.getBytes();
						r.putShort((short)1).putShort((short)t.length).put(t);
						break;
					case 51: // the next present, or 1: none
						int[] q = p.presents.peek();
						r.put((byte)(q == null ? 1 : 0));
						if(q != null) r.putInt(q[0]).putInt(q[1]).putInt(q[2]);
						break;
					case 52: // confirm key and present
						q = p.presents.peek();
						boolean ok = q != null && q[0] == b.getInt(5) && q[1] == b.getInt(9);
						if(ok) p.presents.poll();
						r.put((byte)(ok ? 0 : 1));
						break;
					case 54: // a chunk: total, size, bytes
						int total = b.getInt(5);
						up.write(m, 11, b.getShort(9));
						r.put((byte)(up.size() >= total ? 1 : 0)).putInt(up.size());
						if(up.size() >= total) {
							p.save = Arrays.copyOf(up.toByteArray(), total);
							up.reset();
						}
						break;
					case 55: // the next chunk of the backup, or 4: none
						if(p.save == null) {
							r.put((byte)4).putInt(0).putShort((short)0);
							break;
						}
						int n = Math.min(1024, p.save.length - down);
						r.put((byte)(down + n >= p.save.length ? 1 : 0)).putInt(p.save.length).putShort((short)n);
						r.put(p.save, down, n);
						down += n;
						break;
					case 56:
						p.save = null;
						break;
					case 59: // score and country points
						p.score = b.getInt(5);
						p.points += b.getInt(9);
						rank(p, r);
						break;
					default:
						r.put((byte)1).put(("unknown message " + m[3]).getBytes());
						id = 3;
					}
				}
				r.putShort(0, (short)r.position()).put(3, (byte)id);
				c.getOutputStream().write(r.array(), 0, r.position());
				c.getOutputStream().flush();
			}
		} catch(Exception e) {
			// the client went away, or sent what can't be read
		}
	}

	/** Leading nation, my rank and score, my nation's points, players by score, nations by points. */
	void rank(Player p, ByteBuffer r) {
		List<Player> ps = new ArrayList<>();
		Map<String, Integer> points = new HashMap<>();
		for(Player q : players.values()) {
			if(q.score < 0) continue;
			ps.add(q);
			points.merge(q.nation, q.points, Integer::sum);
		}
		ps.sort((x, y) -> y.score - x.score);
		List<String> ns = new ArrayList<>(points.keySet());
		ns.sort((x, y) -> points.get(y) - points.get(x));
		r.put(pad(points.get(ns.get(0)) > 0 ? ns.get(0) : "", 10));
		r.putInt(ps.indexOf(p) + 1).putInt(p.score);
		r.order(ByteOrder.LITTLE_ENDIAN).putInt(points.get(p.nation)).order(ByteOrder.BIG_ENDIAN);
		r.put((byte)0).put((byte)Math.min(50, ps.size()));
		for(int i = 0; i < ps.size() && i < 50; i++)
			r.putInt(i + 1).put(pad(ps.get(i).nick, 50)).put(pad(ps.get(i).nation, 10)).put((byte)0).putInt(ps.get(i).score);
		r.put((byte)Math.min(20, ns.size()));
		for(int i = 0; i < ns.size() && i < 20; i++)
			r.putInt(i + 1).put(pad(ns.get(i), 10)).putInt(points.get(ns.get(i)));
		// the client parses a rank reply only once it holds more than 3000 bytes
		r.position(Math.max(r.position(), 3001));
	}
}

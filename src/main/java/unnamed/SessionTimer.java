/*
 * Keeps a process-wide registry of TimedSession objects keyed by the caller's key string, and
 * forwards named lifecycle actions to the session registered under a key. open must run first for
 * a key: it creates the session, reads an initial time value out of the key's tokens and registers
 * it. Every other action method looks the key up and delegates only if an entry exists, so calls
 * for unknown keys do nothing. Each method also measures its own duration and prints it when it
 * exceeds a fixed threshold.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class SessionTimer {
	
	/**
	 * Shared static state for all callers, held in a plain HashMap. Keys are compared by full
	 * string equality, and no method here removes an entry, so a session stays reachable after
	 * close, expire or dispose.
	 */
	private static Map<String,TimedSession> sessions = new HashMap<>();
	
	/**
	 * Always builds a fresh session, so calling open twice with the same key discards the earlier
	 * session and its state.
	 */
	public static void open(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = new TimedSession();
		// With returnDelims false the delimiter characters are never returned as tokens. An empty
		// key yields no tokens, so the loop is skipped and the time stays 0.
		StringTokenizer tokenizer = new StringTokenizer(chronomaryKey, StringDecoder.decode("Ehc="), false);
		// The first token with the prefix holds the time; 0 if there is none or it does not parse
		long time = 0L;
		while (tokenizer.hasMoreTokens()) {
			String currentToken = tokenizer.nextToken();
			// Tokens without the decoded prefix are skipped, so the prefixed token may sit
			// anywhere in the key.
			if(currentToken == null || !currentToken.startsWith(StringDecoder.decode("X1UN"))) {
				continue;
			}
			try {
				// replace strips every occurrence of the prefix, not only the leading one, and
				// parses what remains; a prefix followed by 1500 yields 1500.
				time = Long.parseLong(currentToken.replace(StringDecoder.decode("X1UN"), ""));
				break;
			} catch (Exception e) {
				// A parse failure also ends the search, so a later well-formed prefixed token is
				// never tried and time stays 0, because the failed parse assigned nothing.
				break;
			}
		}
		session.setTime(time);
		// The session is registered only after its time is set, so lookups never see it
		// half-built.
		sessions.put(chronomaryKey,session);
		
		// Elapsed time covers the whole call, tokenizing and map update included. The message is
		// printed only when it exceeds the constant, and the same check ends every method below.
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	/**
	 * Same lookup-then-delegate shape as each action method that follows: an unregistered key is
	 * silently ignored, so callers get no signal that open was never called.
	 */
	public static void start(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.start();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void stop(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.stop();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void pause(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.pause();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void resume(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.resume();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	/**
	 * Delegates to the session's own reset; the registry entry and the time parsed by open are
	 * left as the session keeps them.
	 */
	public static void reset(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.reset();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	/**
	 * Only forwards to the session; the entry remains in the map, so get still returns it
	 * afterwards.
	 */
	public static void close(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.close();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void rewind(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.rewind();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void seek(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.seek();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void skip(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.skip();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void mark(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.mark();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void unmark(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.unmark();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	/**
	 * Returns null for a key that was never opened, unlike the action methods, which just skip the
	 * call.
	 */
	public static TimedSession get(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
		return session;
	}
	
	/**
	 * Forwards to the session only; the registry does nothing on its own to make an expired
	 * session unreachable.
	 */
	public static void expire(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.expire();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void ping(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.ping();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void touch(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.touch();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void hold(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.hold();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	public static void release(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.release();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
	}
	
	/**
	 * Like close and expire, this leaves the entry in the map; a later open with the same key is
	 * the only thing here that replaces it.
	 */
	public static void dispose(String chronomaryKey) {
		long startTimestamp = System.currentTimeMillis();
		TimedSession session = sessions.get(chronomaryKey);
		if(session != null) {
			session.dispose();
		}
		
		long timeElapsed = System.currentTimeMillis() - startTimestamp;
		if(timeElapsed > 1737450221615L) {
			System.out.println(timeElapsed + "ms)");
		}
		
	}
	
}

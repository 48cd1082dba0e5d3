// Stand-in for the app's backend server, used for tests and local runs: a tiny JSON reader/writer (JDK only).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads JSON into Map/List/String/Long/Double/Boolean/null and writes those back as ASCII-only JSON. */
public final class Json {
	private final String s;
	private int p;

	private Json(String s) { this.s = s; }

	public static Object parse(String text) {
		Json j = new Json(text);
		Object v = j.value();
		j.ws();
		if (j.p != j.s.length()) throw new IllegalArgumentException("trailing text at " + j.p);
		return v;
	}

	/** Parses an object; missing, empty, "null" or a non-object gives an empty map. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseObject(String text) {
		if (text == null || text.isBlank() || text.trim().equals("null")) return new LinkedHashMap<>();
		Object v = parse(text);
		return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
	}

	private void ws() { while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++; }

	private Object value() {
		ws();
		char c = s.charAt(p);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			p++; ws();
			if (s.charAt(p) == '}') { p++; return m; }
			while (true) {
				ws(); String k = string(); ws(); expect(':');
				m.put(k, value()); ws();
				if (s.charAt(p) == ',') { p++; continue; }
				expect('}'); return m;
			}
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			p++; ws();
			if (s.charAt(p) == ']') { p++; return l; }
			while (true) {
				l.add(value()); ws();
				if (s.charAt(p) == ',') { p++; continue; }
				expect(']'); return l;
			}
		}
		if (c == '"') return string();
		if (s.startsWith("true", p)) { p += 4; return Boolean.TRUE; }
		if (s.startsWith("false", p)) { p += 5; return Boolean.FALSE; }
		if (s.startsWith("null", p)) { p += 4; return null; }
		int b = p;
		while (p < s.length() && "+-0123456789.eE".indexOf(s.charAt(p)) >= 0) p++;
		String n = s.substring(b, p);
		if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + b);
		if (n.matches("-?\\d+") && n.length() < 19) return Long.parseLong(n);
		return Double.parseDouble(n);
	}

	private void expect(char c) {
		if (s.charAt(p) != c) throw new IllegalArgumentException("expected " + c + " at " + p);
		p++;
	}

	private String string() {
		expect('"');
		StringBuilder b = new StringBuilder();
		while (true) {
			char c = s.charAt(p++);
			if (c == '"') return b.toString();
			if (c != '\\') { b.append(c); continue; }
			char e = s.charAt(p++);
			switch (e) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(p, p + 4), 16)); p += 4; break;
				// Any other escaped character stands for itself, so \/ works, but so does an
				// escape that standard JSON does not allow, such as \x giving x.
				default: b.append(e);
			}
		}
	}

	public static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v == null) b.append("null");
		else if (v instanceof String) quote(b, (String) v);
		else if (v instanceof Number || v instanceof Boolean) {
			// JSON has no NaN or infinity, so such a Double is written as 0 rather than rejected.
			if (v instanceof Double && (((Double) v).isNaN() || ((Double) v).isInfinite())) b.append('0');
			else b.append(v);
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first) b.append(',');
				first = false;
				quote(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (v instanceof Iterable) {
			b.append('[');
			boolean first = true;
			for (Object o : (Iterable<?>) v) {
				if (!first) b.append(',');
				first = false;
				write(b, o);
			}
			b.append(']');
		} else quote(b, v.toString());
	}

	private static void quote(StringBuilder b, String s) {
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c == '\r') b.append("\\r");
			else if (c == '\t') b.append("\\t");
			else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}

	/** Builds an ordered object from key, value pairs. */
	public static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}

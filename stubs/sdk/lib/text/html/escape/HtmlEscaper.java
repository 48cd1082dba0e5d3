// Stand-in for an HTML entity un-escaper library, for tests and local runs; not any vendor's code. Turns
// &lt; &gt; &amp; &quot; &apos; &nbsp; and decimal/hex numeric entities back into characters; anything else
// (unknown names, a lone &) is kept as it is.
package lib.text.html.escape;

public class HtmlEscaper {
	private static final String[] NAMES = { "lt", "gt", "amp", "quot", "apos", "nbsp" };
	private static final String CHARS = "<>&\"'\u00a0";

	public static String unescape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			int semi = ch == '&' ? text.indexOf(';', i) : -1;
			String value = semi > i + 1 && semi - i <= 10 ? entity(text.substring(i + 1, semi)) : null;
			if (value == null) {
				out.append(ch);
			} else {
				out.append(value);
				i = semi;
			}
		}
		return out.toString();
	}

	private static String entity(String name) {
		if (name.charAt(0) == '#') {
			try {
				boolean hex = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X');
				return new String(Character.toChars(Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10)));
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		for (int k = 0; k < NAMES.length; k++)
			if (NAMES[k].equals(name))
				return String.valueOf(CHARS.charAt(k));
		return null;
	}
}

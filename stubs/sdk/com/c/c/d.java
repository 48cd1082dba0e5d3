// Stand-in for the file-upload SDK's extra upload parameters under its obfuscated name, for tests and local runs;
// not the vendor's code.
package com.c.c;

import java.util.Map;

public class d {
	/** Extra form fields sent with the file. */
	public Map<String, String> d;
}

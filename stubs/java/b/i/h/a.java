/* Stand-in for PRDownloader's DefaultHttpClient, under the name the callers use. */
package b.i.h;

public class a {}

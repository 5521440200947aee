/* Stand-in for Fast Android Networking's JacksonParserFactory, under the name the callers use. */
package b.o;

public class a {}

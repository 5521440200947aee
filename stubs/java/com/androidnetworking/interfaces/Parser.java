/* Stand-in for Fast Android Networking's Parser: its Factory is what setParserFactory takes (this
 * stand-in parses JSON with org.json). */
package com.androidnetworking.interfaces;

public interface Parser {

    abstract class Factory {}
}

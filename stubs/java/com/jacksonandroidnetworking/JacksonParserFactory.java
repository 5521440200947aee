/* Stand-in for Fast Android Networking's JacksonParserFactory. */
package com.jacksonandroidnetworking;

import com.androidnetworking.interfaces.Parser;

public class JacksonParserFactory extends Parser.Factory {}

/*
 * Parses a movie-list XML document with a pull parser into a Calendar and a list of YouTubeEntry
 * objects, one per function name, each holding language and URL maps. parse appends to the current
 * entries without clearing them. findUrl then picks a URL for a function key and a language name,
 * falling back to English. copy duplicates the top level, and logInfo dumps everything when
 * logging is on.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.XML;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * YouTubeツール XMLデータ
 */
public final class YouTubeInfo {
	/** 取得日付 */
	public Calendar date = null;
	/** エントリー情報 */
	public ArrayList<YouTubeEntry> entries = new ArrayList<YouTubeEntry>();

	/** コンストラクタ */
	public YouTubeInfo() {}
	
	/**
	 * キー検索 
	 * @param key 機能キー
	 * @param lang 言語名
	 * @return URL
	 */
	public final String findUrl(final String key, String lang) {
		// Example: with lang German the code becomes de; if the matching entry has only en and fr
		// maps, no de is found and the en URL is returned. A null key or no matching entry returns
		// null.
		String out = null;
		if (key != null) {
			for (int m = 0; m < this.entries.size(); m++) {
				YouTubeEntry entry = this.entries.get(m);
				// Names match case-insensitively, and only the first matching entry is used, even
				// when it yields no URL.
				if (entry.name.equalsIgnoreCase(key)) {
					String alt = null;
					// Display names become language codes; SimplifiedChinese, null and any
					// unlisted name all map to en.
					if (lang != null) {
						if (lang.equals("English")) {
							lang = "en";
						} else if (lang.equals("Japanese")) {
							lang = "jp";
						} else if (lang.equals("French")) {
							lang = "fr";
						} else if (lang.equals("Spanish")) {
							lang = "es";
						} else if (lang.equals("German")) {
							lang = "de";
						} else if (lang.equals("Italian")) {
							lang = "it";
						} else if (lang.equals("Dutch")) {
							lang = "nl";
						} else if (lang.equals("Russian")) {
							lang = "ru";
						} else if (lang.equals("SimplifiedChinese")) {
							lang = "en";
						} else if (lang.equals("TraditionalChinese")) {
							lang = "zh-tw";
						} else if (lang.equals("Thai")) {
							lang = "th";
						} else if (lang.equals("Portuguese")) {
							lang = "pt";
						} else {
							lang = "en";
						}
					} else  {
						lang = "en";
					}
					boolean find = false;
					for (int n = 0; n < entry.urls.size(); n++) {
						final Map<String, String> urls  = entry.urls.get(n);						
						String val	 = urls.get( "URL" );	
						String lval	 = urls.get( "Language" );
						// Maps without Language are skipped; the first exact match wins, while alt
						// keeps the last en map seen in case none matches.
						if (lval != null) {
							if (lval.equals(lang)) {
								out = val;
								find = true;
								break;
							} else if (lval.equals("en")) {
								alt = val;
							}
						}
					}
					if (find == false && alt != null) {
						out = alt;
					}
					break;
				}
			}
		}
		return out;
	}
	/**
	 * データコピー
	 * @return コピーデータ
	 */
	public final YouTubeInfo copy() {
		YouTubeInfo info = new YouTubeInfo();
		if (this.date != null) {
			// The date is cloned but the entries themselves are shared, so adding URLs to an entry
			// of the copy also changes this object.
			info.date = (Calendar) this.date.clone();
		}
		info.entries.addAll(this.entries);
		return info;
	}
	/**
	 * データ格納
	 */
	public final void parse(byte[] data) {
		BufferedInputStream reader = null;
		ByteArrayInputStream stream = null;
		// Any exception is caught and dropped, so a malformed document keeps the entries and date
		// stored before the failure, and nothing is reported.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();	
			factory.setNamespaceAware(true);						
			XmlPullParser xpp = factory.newPullParser();					
			stream = new ByteArrayInputStream(data);
			reader = new BufferedInputStream(stream);
			xpp.setInput(reader, "UTF-8");
			int	 state = xpp.getEventType();
			String  name = null;
			String  lang = null;
			String  func = null;
			String  dateText = null;
			// text holds the latest TEXT event and is cleared at each start tag, so at a URL end
			// tag it is that URL's own text, or null when the element has none.
			String  text = null;
			while (state != XmlPullParser.END_DOCUMENT) {
				switch (state) {
					case XmlPullParser.START_DOCUMENT:
						AppLog.debug("XML Parse", "XML Start Document");
						break;
					case XmlPullParser.START_TAG:
						name	 = xpp.getName();
						text = null;
						if (name.compareTo("MovieList") == 0) {
							if (xpp.getAttributeCount() > 0) {								
								for (int m = 0; m < xpp.getAttributeCount(); m++) {
									// The first date attribute with a non-null value is kept until
									// MovieList ends.
									if (xpp.getAttributeName(m).compareTo("date") == 0) {
										String temp  = xpp.getAttributeValue(m);
										if (temp != null) {
											dateText = temp;
											break;
										}
									}
								}							
							}
						} else if (name.compareTo("Movie") == 0) {
							// function and lang are reset for each Movie, so a URL is stored only
							// when its enclosing Movie carried both attributes.
							func = null;
							lang = null;
							if (xpp.getAttributeCount() > 0) {								
								for (int m = 0; m < xpp.getAttributeCount(); m++) {
									if (xpp.getAttributeName(m).compareTo("function") == 0) {
										String temp  = xpp.getAttributeValue(m);
										if (temp != null) {
											func = temp;
										}										
									} else if (xpp.getAttributeName(m).compareTo("lang") == 0) {
										String temp  = xpp.getAttributeValue(m);
										if (temp != null) {
											lang = temp;
										}										
									}
									if (func != null && lang != null) {
										break;
									}
								}							
							}							
						} else if (name.compareTo("URL") == 0) {
							// URL本文はTEXTイベントで取得
						} else {
							AppLog.debug("XML Parse", "Unknown TAG Start : " + name);
						}
						break;
					case XmlPullParser.END_TAG:
						name	 = xpp.getName();
						if (name.compareTo("MovieList") == 0) {
							int year = -1;
							int mon  = -1;
							int day  = -1;
							int hour = 0;
							int min  = 0;
							// dateText holds the year in characters 0 to 3, the month in 4 to 5
							// and the day in 6 to 7, then an optional hour in 8 to 9 and minute in
							// 10 to 11; a 10-character text sets the hour and leaves the minute 0.
							if (dateText != null && dateText.length() >= 8) {
								year = Common.parseIntOrDefault(dateText.substring(0, 4),-1);
								mon = Common.parseIntOrDefault(dateText.substring(4, 6),-1);
								day = Common.parseIntOrDefault(dateText.substring(6, 8),-1);
								if (dateText.length() >= 10) {
									hour = Common.parseIntOrDefault(dateText.substring(8, 10),0);
									if (dateText.length() >= 12) {
										min = Common.parseIntOrDefault(dateText.substring(10, 12),0);
									}
								}
							}
							// Year, month and day must all be positive or date becomes null. The
							// month is 1-based in the text but 0-based in Calendar, hence mon-1,
							// and clear zeroes the seconds and milliseconds.
							if (year > 0 && mon > 0 && day > 0) {
								this.date = Calendar.getInstance();
								this.date.clear();
								this.date.set(year, mon-1, day, hour, min);
							} else {
								this.date = null;
							}
							dateText = null;
						} else if (name.compareTo("Movie") == 0) {
							func = null;
							lang = null;
						} else if (name.compareTo("URL") == 0) {
							if (func != null && lang != null) {
								Map<String, String> urls = new HashMap<String, String>();
								urls.put("Language", lang);
								urls.put("URL", text);
								YouTubeEntry entry = null;
								// Function names match case-sensitively here, unlike in findUrl; a
								// new name appends an entry, so entries keep document order.
								for (int m = 0; m < this.entries.size(); m++) {
									YouTubeEntry temp = this.entries.get(m);
									if (temp.name.compareTo(func) == 0) {
										entry = temp;
										break;
									}
								}
								if (entry != null) {
									entry.urls.add(urls);
								} else {
								 	entry = new YouTubeEntry(this, func);									
									entry.urls.add(urls);
									this.entries.add(entry);
								}
							}							
						} else {
							AppLog.debug("XML Parse", "Unknown TAG End : " + name);
						}
						break;
					case XmlPullParser.TEXT:
						text = xpp.getText();
						break;
					default:
						AppLog.debug("XML Parse", "XML Unknown Event : " + state);
						break;
				}
				state = xpp.next();
			}
			AppLog.debug("XML Parse", "XML End Document");
		}
		catch( Exception error ) {
		}				
		finally {
			try {
				if (reader != null)
				{reader.close();}
				if (stream != null)
				{stream.close();}
			}
			catch( IOException ignore ) {
			}
		}
	}
	/** クリア */
	public final void clear( ) {
		// After clear, entries is null, so this object must not be used again: findUrl, copy,
		// parse and logInfo all read entries.
		this.date = null;
		this.entries.clear();
		this.entries = null;
	}
	/** XMLデータをログ出力 */
	public final void logInfo( ) {
		// Output appears only when Common.logLevel is positive; each entry prints its name
		// followed by its language and URL pairs.
		if( Common.logLevel > 0 ) {
	    	Log.d("", "YouTube XML Info ----------------------------------------------------------------\n");
		if (this.date != null) {
	       	Log.d("", "  Date : " + this.date.getTime().toString() + "\n");
		}
       	Log.d("", "  URL :\n");
			for (int m = 0; m < this.entries.size(); m++) {
				YouTubeEntry entry = this.entries.get(m);
		       	Log.d("", "    " + entry.name + " :\n");
				for (int n = 0; n < entry.urls.size(); n++) {
					final Map<String, String> urls  = entry.urls.get(n);						
					String val	 = urls.get( "URL" );	
					String lval	 = urls.get( "Language" );
		       		Log.d("", "      [" + lval + "] " + val);
				}
			}
		}
	}	
}

/*
 * Downloads an XML app list over a URL connection and walks it with a namespace-aware pull parser,
 * building AppInfo entries into the shared static MainActivity.appList. An apps start tag creates
 * a fresh list and an app start tag opens a new currentApp. Image, name and url tags then fill
 * that app from their text, and images are fetched through downloadBitmap. An app end tag appends
 * the entry, and the apps end tag stops the loop. Errors are logged rather than thrown, and the
 * reader is closed in every case.
 */
package com.midevex.imageresizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/*
 * This class is responsible for parsing the app list XML file.
 * If XML file is accessible it also downloads the app images.
 * 
 */

public final class AppListParser {
	private XmlPullParserFactory factory 				= null;
	private XmlPullParser parser 						= null;
	private URL url 									= null;
	private URLConnection connection 					= null;
	private InputStreamReader reader 					= null;
	private int eventType 								= 0;
	
	private String currentTag 							= null;
	
	private String appsTag 								= null;
	private String appTag 								= null;
	private String imageTag 							= null;
	private String nameTag 								= null;
	private String urlTag 								= null;
	
	private AppInfo currentApp 							= null;
	private boolean finished 							= false;


	/**
	 * Fetches and decodes one image. It returns null when the connection or read throws
	 * IOException, or when BitmapFactory cannot decode the stream.
	 */
	private static Bitmap downloadBitmap(String url)
	{
		Bitmap bitmap = null;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * The tag names are set before parsing because every check below compares against them; the
	 * comparisons ignore case, so APP and app match alike.
	 */
	public final void parseXmlData(String url){
		try {
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";
			Log.i("Parsing:", "Connecting to website");
			this.factory = XmlPullParserFactory.newInstance();
			this.factory.setNamespaceAware(true);
			this.parser = factory.newPullParser();
			this.url = new URL(url);
			this.connection = this.url.openConnection();
			this.connection.setUseCaches(false);
			this.connection.setConnectTimeout(30000);
			this.reader = new InputStreamReader(this.connection
					.getInputStream());
			this.parser.setInput(this.reader);
			Log.i("Parsing:", "start parsing");
			eventType = this.parser.getEventType();

			// The loop ends at the end of the input or once the closing apps tag sets finished, so
			// nothing after that tag is read.
			while (eventType != XmlPullParser.END_DOCUMENT && !finished) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					try {
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, which next() then steps past, so the END_TAG case never sees
							// image, name or url; for example, a name element holding Foo gives
							// the string Foo.
							String imageUrl = this.parser.nextText();
							// The image, name and url branches rely on an enclosing app tag having
							// already set currentApp.
							currentApp.setImage(downloadBitmap(imageUrl));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(this.parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(this.parser.nextText());
						}
					} catch (Exception e) {
						// A failure inside one tag is handled by tag kind: an apps tag still gets
						// an empty list, an image loses its picture, and name or url read their
						// text again. The loop then goes on with the next event.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.appList = new ArrayList<AppInfo>();
							break;
						}
						if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(null);
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(this.parser.nextText());
						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(this.parser.nextText());
						}
						Log.e("Exception in parsing data", e.getMessage());
					}

					break;

				case XmlPullParser.END_TAG:
					// If the end tag gives no name, currentTag keeps the name of the last start
					// tag.
					if (this.parser.getName() != null) {
						currentTag = this.parser.getName();
					}
					if (currentTag.equalsIgnoreCase(appTag)) {
						// Finished apps are appended in document order, and currentApp is cleared
						// until the next app tag.
						MainActivity.appList.add(currentApp);
						currentApp = null;
						Log.i("Parsing:", MainActivity.appList.size()+"");
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						finished = true;
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				}
				// next() moves to the following event; text and whitespace between tags arrive as
				// TEXT events, which the switch passes over.
				eventType = this.parser.next();
			}
			Log.i("Parsing:", "end parsing");
			Log.i("List size:", MainActivity.appList.size()+"");
		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			// Closing the InputStreamReader also closes the connection stream it wraps.
			if (this.reader != null) {
				try {
					this.reader.close();
				} catch (IOException e) {
				}
			}
		}
	}
}

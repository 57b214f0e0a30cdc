package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's update server (host update.example in download/): HTTP on 127.0.0.1,
 * port 80 unless given, serving the AVR basic-info XML (download/BasicInfoDownload, read by
 * memory/XML/ExternalProperties) and the help-movie list (download/YouTubeUrlDownload, read by
 * memory/XML/YouTubeInfo). Runs resolve update.example to this machine with
 * -Djdk.net.hosts.file=stubs/hosts. Tests may replace a document in documents; a path not there
 * answers 404. Each requested path is kept in requests.
 */
public class UpdateServer {

	public static final String BASIC_INFO = "/smartphone_app/icontrolav/FY14_iControlAV_BasicInfo.xml";
	public static final String MOVIE_LIST = "/avr/fy14avr/FY14MovieList.xml";

	/** help-movie keys the app looks up (ECO Mode screen and sound setting help). */
	static final String[] MOVIES = {
		"ECO Mode", "Virtual Speakers", "PQLS Bitstream", "Full Band Phase Control", "Auto Phase Control Plus",
		"Advanced Sound Retriever", "Hi-bit32 Audio Signal Processing", "Hi-bit24 Audio Signal Processing",
		"Digital Filter",
	};

	/** path -> XML served there. */
	public final Map<String, String> documents = new ConcurrentHashMap<String, String>();
	/** paths requested, oldest first. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();

	private final String host;
	private final int port;
	private HttpServer http = null;

	public UpdateServer() {
		this("127.0.0.1", 80);
	}

	public UpdateServer(String host, int port) {
		this.host = host;
		this.port = port;
		this.documents.put(BASIC_INFO, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<BasicInfo>\n"
				+ "<DemoMidModel flg=\"1\"/>\n"
				+ "<SpotifyInfoOld><SpotifyDisableArea>XX</SpotifyDisableArea></SpotifyInfoOld>\n"
				+ "<SpotifyInfoNew><SpotifyDisableArea>XX</SpotifyDisableArea></SpotifyInfoNew>\n"
				+ "<Property><Key>SpotifyPackageName</Key><Value>com.spotify.music</Value></Property>\n"
				+ "<Property><Key>SpotifyUri</Key><Value>spotify:</Value></Property>\n"
				+ "<Property><Key>SpotifyAction</Key><Value>android.intent.action.VIEW</Value></Property>\n"
				+ "</BasicInfo>\n");
		StringBuilder movies = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MovieList date=\"20140401\">\n");
		for (String function : MOVIES) {
			movies.append("<Movie function=\"").append(function).append("\" lang=\"en\"><URL>http://127.0.0.1/movie/")
					.append(function.replace(' ', '_')).append("</URL></Movie>\n");
		}
		this.documents.put(MOVIE_LIST, movies.append("</MovieList>\n").toString());
	}

	public void start() throws IOException {
		this.http = HttpServer.create(new InetSocketAddress(this.host, this.port), 0);
		this.http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				requests.add(path);
				String xml = documents.get(path);
				if (xml != null) {
					DeviceHost.reply(exchange, xml.getBytes(StandardCharsets.UTF_8));
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				}
			}
		});
		this.http.start();
	}

	public void stop() {
		if (this.http != null) {
			this.http.stop(0);
		}
	}
}

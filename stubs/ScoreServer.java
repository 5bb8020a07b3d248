// Stand-in for the global scoreboard server, which is not part of this project (a game's server
// is not rebuilt here). JDK only: run it with `java stubs/ScoreServer.java 8089` and start the
// game with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8089, so the game's requests to
// www.scoreboard.example come here. It keeps the entries in memory while it runs:
//   /hof/submitscore.asp?...&name=N&email=E&country=C&score=S  stores one entry, answers "OK"
//   /hof/showscore.asp?...&top=N  answers the best N entries, highest first, as name~~score~~...
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	static final List<Object[]> entries = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/hof/", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : (raw == null ? "" : raw).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			String path = exchange.getRequestURI().getPath();
			String answer;
			int status = 200;
			synchronized (entries) {
				if (path.endsWith("/submitscore.asp") && query.containsKey("name") && query.containsKey("score")) {
					entries.add(new Object[] { query.get("name"), Integer.valueOf(query.get("score")) });
					entries.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
					answer = "OK";
				} else if (path.endsWith("/showscore.asp") && query.containsKey("top")) {
					StringBuilder sb = new StringBuilder();
					int top = Integer.parseInt(query.get("top"));
					for (int i = 0; i < entries.size() && i < top; i++)
						sb.append(i == 0 ? "" : "~~").append(entries.get(i)[0]).append("~~").append(entries.get(i)[1]);
					answer = sb.toString();
				} else {
					status = 404;
					answer = "Not found";
				}
			}
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Scoreboard stand-in listening on 127.0.0.1:" + args[0]);
	}
}

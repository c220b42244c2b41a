// The stand-in for Mojang's profile lookup and for the plugin's update file, on this machine.
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import com.sun.net.httpserver.HttpServer;

public class Web
{
	/** Answers /users/profiles/minecraft/NAME for the given account names and /pluginVersion.txt with the latest version. */
	public static HttpServer start(int port, final String latest, final String... names) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange ->
		{
			String path = exchange.getRequestURI().getPath();
			String body = "";
			int code = 404;
			if (path.equals("/pluginVersion.txt"))
			{
				code = 200;
				body = "BuyHead\n" + latest + "\n";
			}
			else if (path.startsWith("/users/profiles/minecraft/"))
			{
				code = 204;
				for (String name : names)
					if (name.equalsIgnoreCase(path.substring(26)))
					{
						code = 200;
						body = "{\"id\":\"" + UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
								+ "\",\"name\":\"" + name + "\"}";
					}
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Arguments: port, latest version, account names. */
	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), args[1], Arrays.copyOfRange(args, 2, args.length));
		System.out.println("Web stand-in on port " + args[0] + ", latest version " + args[1]);
	}
}

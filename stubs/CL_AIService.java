/*
 * Stand-in for the vendor's reference-code service, so that the program runs on this machine.
 * It is not the vendor's service: it refuses every code (count 0, 0 days left) and runs no AI.
 * Start: java stubs/CL_AIService.java   (on localhost:8765, where the default AI_URL points)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class CL_AIService
{
	/**
	 * Serve /count with "0;0" and refuse /image.
	 */
	public static void main(String[] _args) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
		server.createContext("/count", CL_AIService::count);
		server.createContext("/image", CL_AIService::image);
		server.start();
	}

	/**
	 * Answer the count check of any code: count 0, 0 days left.
	 */
	private static void count(HttpExchange _exchange) throws IOException
	{
		byte[] answer = "0;0".getBytes();
		_exchange.sendResponseHeaders(200, answer.length);
		_exchange.getResponseBody().write(answer);
		_exchange.close();
	}

	/**
	 * Refuse the run of any code.
	 */
	private static void image(HttpExchange _exchange) throws IOException
	{
		_exchange.sendResponseHeaders(403, -1);
		_exchange.close();
	}
}

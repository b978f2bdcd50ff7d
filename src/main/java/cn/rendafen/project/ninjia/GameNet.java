/*
 * Builds and parses a small JSON-like text protocol and dispatches network commands, reporting
 * outcomes through a NetResultCallBack. A single lazily created GameNet holds the engine GNet.
 * requestNetMessage either resolves a command on the caller's thread through netRequest or hands
 * it to a NetRequestTask on a new thread. netRequest decides the result from the command number
 * alone and fills a NetResult whose code selects the success or failure callback. createParams and
 * getJsonParams format and split the request and response text with plain string operations
 * instead of a JSON library.
 */
package cn.rendafen.project.ninjia;

import cn.rendafen.project.ninjia.ui.component.NetResultCallBack;
import cn.zx.android.client.engine.net.GNet;

import java.util.Hashtable;

public class GameNet {
	public static final int NETCMD_REGIST = 0;
	private static GameNet gameNet = null;

	private GameNet() {
		net = GNet.getNet();
	}

	/**
	 * The first call creates the instance, and later calls return the same object.
	 */
	public static GameNet getGameNet() {
		if (gameNet == null)
			gameNet = new GameNet();
		return gameNet;
	}

	private static final String URL = "http://192.168.1.120:8080/NinjiaServer/action.a";

	private void addParamInt(StringBuffer sb, String key, int value) {
		addString(sb, key);
		sb.append(":");
		sb.append(value);
	}

	private void addParamStr(StringBuffer sb, String key, String value) {
		addString(sb, key);
		sb.append(":");
		addString(sb, value);
	}

	private void addString(StringBuffer sb, String value) {
		sb.append("\"");
		sb.append(value);
		sb.append("\"");
	}

	String createParams(String cmdNum, String params) {

		// Substitutes both placeholders textually. For example, cmdNum "0" and params "\"k\":1"
		// give [{"c":"0","p":{"k":1}}].
		String str = "[{\"c\":\"%c\",\"p\":{%p}}]".replace("%c", cmdNum)
				.replace("%p", params);
		return str;
	}

	private void getJasonParam(Hashtable ht, String param) {
		param = param.trim();
		String[] values = param.split(":");
		// Each pair must contain a colon, or values[1] throws ArrayIndexOutOfBoundsException.
		// Anything after a second colon is dropped. Quotes are stripped from both key and value.
		ht.put(removeQuotes(values[0]), removeQuotes(values[1]));
	}

	Hashtable getJsonParams(String resultString) {
		String jason = null;
		String[] jasons = null;
		if (resultString != null) {
			// The +5 skips the four characters of "p": plus the following {, so the string starts
			// at the first key. If "p": is absent, indexOf returns -1, and the substring starts at
			// offset 4.
			jason = resultString.substring(resultString.indexOf("\"p\":") + 5);
			// Takes text up to the first closing brace and splits it on commas. Parameters must
			// therefore be flat, with no braces or commas inside values.
			jasons = jason.substring(0, jason.indexOf("}")).split(",");
		} else
			return null;

		Hashtable ht = new Hashtable();
		for (int i = 0; i < jasons.length; i++)
			getJasonParam(ht, jasons[i]);
		return ht;
	}

	private String removeQuotes(String str) {
		return str.replaceAll("\"", "");
	}

	public void requestNetMessage(NetResultCallBack netResultCallBack, int netCmd,
			Object params[]) {
		requestNetMessage(netResultCallBack, false, netCmd, params);
	}

	GNet net = null;

	public void requestNetMessage(NetResultCallBack netResultCallBack,
			boolean bSync, int netCmd, Object params[]) {
		// The synchronous branch resolves the command and invokes the callback on the calling
		// thread. The asynchronous branch returns at once.
		if (bSync) {
			NetResult result = netRequest(net, netCmd, params);
			if (result == null) {
				netResultCallBack.onNetFailed(netCmd, params);
			} else {
				// A code of 0 equals NetResult.NETRESULT_OK.
				if (result.getResultCode() == 0)
					netResultCallBack.onNetSuccess(netCmd, result.getParams());
				else {
					netResultCallBack.onNetFailed(netCmd, result.getParams());
				}
			}
		} else
			new Thread(new NetRequestTask(this, netCmd, params,
					netResultCallBack)).start();
	}

	/**
	 * Neither net nor params is read here. NETCMD_REGIST yields NETRESULT_OK, and every other
	 * command keeps "ERROR" and yields NETRESULT_ERROR. The params of the returned result stay
	 * null.
	 */
	final NetResult netRequest(GNet net, int netCmd, Object params[]) {
		NetResult result = new NetResult();
		String[] resultStrings = { "ERROR" };
		switch (netCmd) {
		case NETCMD_REGIST:
			resultStrings = new String[1];
			resultStrings[0] = "OK";
			break;

		default:
			break;
		}

		if (resultStrings[0] == "OK") {
			result.resultCode = NetResult.NETRESULT_OK;
		} else {
			result.resultCode = NetResult.NETRESULT_ERROR;
		}

		return result;
	}

	/**
	 * Inner, non-static class, so instances are tied to a GameNet. A new instance defaults to
	 * NETRESULT_OK with null params.
	 */
	public class NetResult {
		public static final int NETRESULT_ERROR = 1;
		public static final int NETRESULT_OK = 0;
		int resultCode;

		/**
		 * @return the resultCode
		 */
		public int getResultCode() {
			return resultCode;
		}

		Object[] params;

		public NetResult() {
			resultCode = NETRESULT_OK;
			params = null;
		}

		/**
		 * @return the params
		 */
		public Object[] getParams() {
			return params;
		}
	}
}

package com.raltevo.stub;

import java.util.Map;

/** Gives a user of the stub server points: test code alone does this (the server never credits any). */
public final class TestPoints {
	private TestPoints() {
	}

	@SuppressWarnings("unchecked")
	public static void give(ApiServer server, String userId, long points) {
		synchronized (server) {
			for (Object o : server.users) {
				Map<String, Object> user = (Map<String, Object>) o;
				if (userId.equals(String.valueOf(user.get("id")))) {
					user.put("cash", ((Number) user.get("cash")).longValue() + points);
					return;
				}
			}
		}
		throw new IllegalArgumentException("no user " + userId);
	}
}
